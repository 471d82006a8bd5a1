/*
 * Supplies the home-screen data requests: each method forwards its map to one Api endpoint and
 * composes the Flowable with an RxSchedulerHepler transformer. getProvinceListNoLogin is the only
 * method that builds its own parameters, and it encrypts them first. The two String-returning
 * methods hand back the raw reply body through handleStringResult().
 */
package com.dalsarex.eduol.mvp.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.entity.home.DaysRemainingBean;
import com.dalsarex.eduol.entity.home.HotPoint;
import com.dalsarex.eduol.entity.home.MajorCourseInfo;
import com.dalsarex.eduol.entity.home.ProvinceInfoRsBean;
import com.dalsarex.eduol.mvp.Api;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainModel extends BaseModel {

    public Flowable<DaysRemainingBean> getDaysRemaining(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getDaysRemaining(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<CouponsRsBean.VBean>> getCouponsList(Map<String, String> map){
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getCouponsList(map)
                .compose(RxSchedulerHepler.handleResult());
    }



    public Flowable<MajorCourseInfo> getItemsByProvinceAndCourseAttrNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getItemsByProvinceAndCourseAttrNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    public Flowable<List<HotPoint>> getHotNewsByProvinceIdAndPageNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getHotNewsByProvinceIdAndPageNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }


    /**
     * Uses RetrofitFactory.getTimeStampToMd5 for the token, where LoginModel uses EduolGetUtil's
     * method of the same name. The map then passes through CommonEncryptionUtils before sending.
     */
    public Flowable<ProvinceInfoRsBean.VBean> getProvinceListNoLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("xkwphone","app");
        map.put("token", RetrofitFactory.getTimeStampToMd5());
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getProvinceListNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RxSchedulerHepler.handleResult(1));
    }


    //首页获取推荐书籍
    public Flowable<String> getHomeRecommendBook(Map<String,String> map) {
         // Recommended books come from Api.getWeixinMaterialListAppNoLogin, so the method name
         // differs from the endpoint; search by the endpoint name when tracing the request.
         return RetrofitFactory.getRetrofit().create(Api.class)
                 .getWeixinMaterialListAppNoLogin(map)
                 .compose(RxSchedulerHepler.handleStringResult());
    }


    //获取考试时间
    public Flowable<String> getExamDate(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getExamDate(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }

}
