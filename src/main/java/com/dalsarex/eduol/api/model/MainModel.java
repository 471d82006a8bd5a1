/*
 * Builds the reactive requests behind the main screen. Each method creates the Api interface from
 * RetrofitFactory's Retrofit instance, calls one endpoint and composes the result through an
 * RxSchedulerHepler transformer. It returns the Flowable for MainPresenter to subscribe to.
 * Callers supply the option map for every request except the province list, which builds its own.
 * Three transformer variants appear: handleResult(), handleResult(1) for the item, hot-news and
 * province calls, and handleStringResult() for the two calls that emit a String.
 */
package com.dalsarex.eduol.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.dalsarex.eduol.api.Api;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.entity.home.DaysRemainingBean;
import com.dalsarex.eduol.entity.home.HotPoint;
import com.dalsarex.eduol.entity.home.MajorCourseInfo;
import com.dalsarex.eduol.entity.home.ProvinceInfoRsBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainModel extends BaseModel {


    /**
     * Uses the no-argument handleResult(), as getCouponsList does, so the emitted value is the
     * DaysRemainingBean itself.
     */
    public Flowable<DaysRemainingBean> getDaysRemaining(Map<String, String> options) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getDaysRemaining(options)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<CouponsRsBean.VBean>> getCouponsList(Map<String, String> options) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getCouponsList(options)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Unlike the two methods above, composes with handleResult(1), the same variant as the
     * hot-news and province requests.
     */
    public Flowable<MajorCourseInfo> getItemsByProvinceAndCourseAttrNoLogin(Map<String, String> options) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getItemsByProvinceAndCourseAttrNoLogin(options)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    public Flowable<List<HotPoint>> getHotNewsByProvinceIdAndPageNoLogin(Map<String, String> options) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getHotNewsByProvinceIdAndPageNoLogin(options)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * Takes no arguments because the map is built here from a fixed "xkwphone" entry and a "token"
     * entry. The token comes from RetrofitFactory.getTimeStampToMd5() and is recomputed on every
     * call.
     */
    public Flowable<ProvinceInfoRsBean.VBean> getProvinceListNoLogin() {
        Map<String, String> options = new HashMap<>();
        options.put("xkwphone", "app");
        options.put("token", RetrofitFactory.getTimeStampToMd5());
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getProvinceListNoLogin(options)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * Sends getWeixinMaterialListAppNoLogin, not an endpoint of the same name, and emits the reply
     * as a String via handleStringResult() instead of a typed bean.
     */
    public Flowable<String> getHomeRecommendBook(Map<String, String> options) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getWeixinMaterialListAppNoLogin(options)
                .compose(RxSchedulerHepler.handleStringResult());
    }


    /**
     * Like getHomeRecommendBook, yields a String through handleStringResult().
     */
    public Flowable<String> getExamDate(Map<String, String> options) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getExamDate(options)
                .compose(RxSchedulerHepler.handleStringResult());
    }

}
