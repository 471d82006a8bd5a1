/*
 * Loads the home screen's data: days left before the exam, coupons, courses by province and course
 * attribute, hot news, the province list, recommended books and the exam date. Each method passes
 * its argument, if it takes one, to a MainModel and subscribes with a CommonSubscriber registered
 * through addSubscribe. That subscriber hands the typed result to an IMainView callback. The
 * presenter keeps no state besides mModel and mView, and results come back only through callbacks,
 * never as return values.
 */
package com.dalsarex.eduol.mvp.presenter;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.entity.home.DaysRemainingBean;
import com.dalsarex.eduol.entity.home.HotPoint;
import com.dalsarex.eduol.entity.home.MajorCourseInfo;
import com.dalsarex.eduol.entity.home.ProvinceInfoRsBean;
import com.dalsarex.eduol.mvp.model.MainModel;
import com.dalsarex.eduol.api.view.IMainView;

import java.util.List;
import java.util.Map;

/**
 * Presenter for the home screen. Each request is registered via addSubscribe. Only
 * getDaysRemaining, getCouponsList and getExamDate report failures through the shared
 * IMainView.onFail. The province-course, hot-news, province-list and recommended-book requests each have a dedicated
 * failure callback. The presenter never alters the body map it is given.
 */
public class MainPresenter extends BasePresenter<MainModel, IMainView> {
    /**
     * Each presenter builds its own MainModel. The view passed in here receives every success and
     * failure callback this presenter sends.
     */
    public MainPresenter(IMainView mView) {
        initPresenter(mView,new MainModel());
    }

    /**
     * 获取距离考试剩余天数
     */
    public void getDaysRemaining(Map<String, String> body) {
        // The result arrives already typed as a DaysRemainingBean, and the presenter does no date
        // arithmetic itself.
        addSubscribe(mModel.getDaysRemaining(body)
                .subscribeWith(new CommonSubscriber<DaysRemainingBean>() {
                    @Override
                    protected void onSuccess(DaysRemainingBean msg) {
                        mView.getDaysRemainingSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.onFail(errorMsg, code);
                    }
                }));
    }


    /**
     * 获取优惠券列表
     */
    public void getCouponsList(Map<String, String> body) {
        // The success callback gets a List of CouponsRsBean.VBean rather than a whole
        // CouponsRsBean, because the model's stream already emits the list.
        addSubscribe(mModel.getCouponsList(body)
                .subscribeWith(new CommonSubscriber<List<CouponsRsBean.VBean>>() {
                    @Override
                    protected void onSuccess(List<CouponsRsBean.VBean> msg) {
                        mView.getCouponsListSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.onFail(errorMsg, code);
                    }
                }));

    }



    /**
     * byProvinceAndCourseAttrNoLogin
     */

    public void getItemsByProvinceAndCourseAttrNoLogin( Map<String, String> body) {
        // The body goes through unchanged. Failures use the request's own callback, so they never
        // reach the shared onFail.
        addSubscribe(mModel.getItemsByProvinceAndCourseAttrNoLogin(body)
                .subscribeWith(new CommonSubscriber<MajorCourseInfo>() {
                    @Override
                    protected void onSuccess(MajorCourseInfo msg) {
                        mView.getItemsByProvinceAndCourseAttrNoLoginSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getItemsByProvinceAndCourseAttrNoLoginFail(errorMsg, code);
                    }
                }));

    }



    /**
     * 获取省份HotNews
     */
    public void getHotNewsByProvinceIdAndPageNoLogin(Map<String, String> body) {
        // No page counter is kept here, so any paging state belongs to the caller that builds the
        // body.
        addSubscribe(mModel.getHotNewsByProvinceIdAndPageNoLogin(body)
                .subscribeWith(new CommonSubscriber<List<HotPoint>>() {
                    @Override
                    protected void onSuccess(List<HotPoint> msg) {
                        mView.getHotNewsByProvinceIdAndPageNoLoginSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getHotNewsByProvinceIdAndPageNoLoginFail(errorMsg, code);
                    }
                }));

    }

    /**
     * 获取省份信息
     */
    public void getProvinceListNoLogin() {
        // Takes no body. The result is a single ProvinceInfoRsBean.VBean, not a list, and it goes
        // to getProvinceListNoLoginSuc.
        addSubscribe(mModel.getProvinceListNoLogin()
                .subscribeWith(new CommonSubscriber<ProvinceInfoRsBean.VBean>() {
                    @Override
                    protected void onSuccess(ProvinceInfoRsBean.VBean msg) {
                        mView.getProvinceListNoLoginSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getProvinceListNoLoginFail(errorMsg, code);
                    }
                }));

    }

    /**
     * 获取首页推荐书籍
     */
    public void getHomeRecommendBook(Map<String, String> body) {
        // The payload is a raw String that the view must parse. The callback names here end in
        // Success and Fail rather than Suc.
        addSubscribe(mModel.getHomeRecommendBook(body)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        mView.getHomeRecommendBookSuccess(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getHomeRecommendBookFail(errorMsg, code);
                    }
                }));

    }


    /**
     * 考试时间
     */
    public void getExamDate(Map<String, String> body) {
        // The payload is an unparsed String, as with getHomeRecommendBook. Unlike that call, a
        // failure goes to the shared onFail.
        addSubscribe(mModel.getExamDate(body)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        mView.getExamDateSuccess(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.onFail(errorMsg, code);
                    }
                }));

    }



}
