/*
 * Declares home screen view hooks with empty default bodies. Most results have a Suc and Fail
 * pair, while coupon list, days remaining and exam date have only a success hook.
 */
package com.dalsarex.eduol.api.view;

import com.taltevan.base.common.IBaseView;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.entity.home.DaysRemainingBean;
import com.dalsarex.eduol.entity.home.HotPoint;
import com.dalsarex.eduol.entity.home.MajorCourseInfo;
import com.dalsarex.eduol.entity.home.ProvinceInfoRsBean;
import com.dalsarex.eduol.entity.home.ShopCarRsBean;

import java.util.List;

public interface IMainView extends IBaseView {

    /**
     * General failure hook with the same msg and code parameters as the specific Fail methods. A
     * view receives nothing here unless it overrides it.
     */
    default void onFail(String msg, int code) {
    }

    /**
     * 按省份和分类获取课程
     */
    default void getItemsByProvinceAndCourseAttrNoLoginSuc(MajorCourseInfo data) {
    }

    default void getItemsByProvinceAndCourseAttrNoLoginFail(String msg, int code) {
    }

    /**
     * 获取省份列表
     */
    default void getProvinceListNoLoginSuc(ProvinceInfoRsBean.VBean data) {
    }

    default void getProvinceListNoLoginFail(String msg, int code) {
    }

    /**
     * 获取省份热点动态
     */
    default void getHotNewsByProvinceIdAndPageNoLoginSuc(List<HotPoint> value) {
    }

    default void getHotNewsByProvinceIdAndPageNoLoginFail(String msg, int code) {
    }

    /**
     * 获取用户的优惠券列表
     */
    default void getCouponsListSuc(List<CouponsRsBean.VBean> couponsList) {
    }

    /**
     * home页面获取考试距离的天数
     */
    default void getDaysRemainingSuc(DaysRemainingBean daysRemainingBean) {
    }

    /**
     * Same cart result type as ICourseView's getMyShoppingCartSuc but declared separately, so
     * implementers of each interface override their own copy.
     */
    default void getMyShoppingCartSuc(List<ShopCarRsBean.VBean> value) {
    }

    default void getMyShoppingCartFail(String msg, int code) {
    }

    /**
     * 获取首页推荐书籍
     */
    default void getHomeRecommendBookSuccess(String value) {
    }

    default void getHomeRecommendBookFail(String msg, int code) {
    }

    /**
     * 获取考试日期
     */
    default void getExamDateSuccess(String value) {
    }

}
