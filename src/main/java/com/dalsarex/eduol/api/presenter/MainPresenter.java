/*
 * Loads the main screen's data for an IMainView. Each public method subscribes a CommonSubscriber
 * to the matching MainModel Flowable, registers it through addSubscribe and passes the typed
 * result to a request-specific success callback. The requests share no state beyond mModel and
 * mView, and nothing here orders them, so each reply reaches the view independently. Where
 * failures go differs by request, as the comment inside getDaysRemaining records.
 */
package com.dalsarex.eduol.api.presenter;

import android.annotation.SuppressLint;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.dalsarex.eduol.api.model.MainModel;
import com.dalsarex.eduol.api.view.IMainView;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.entity.home.DaysRemainingBean;
import com.dalsarex.eduol.entity.home.HotPoint;
import com.dalsarex.eduol.entity.home.MajorCourseInfo;
import com.dalsarex.eduol.entity.home.ProvinceInfoRsBean;

import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainModel, IMainView> {
    /**
     * Stores the view and a new MainModel in the inherited mView and mModel fields that every
     * request below uses.
     */
    public MainPresenter(IMainView mView) {
        initPresenter(mView, new MainModel());
    }

    /**
     * Delivers the DaysRemainingBean unchanged to getDaysRemainingSuc.
     */
    @SuppressLint("CheckResult")
    public void getDaysRemaining(Map<String, String> options) {
        addSubscribe(mModel.getDaysRemaining(options).subscribeWith(new CommonSubscriber<DaysRemainingBean>() {
            @Override
            protected void onSuccess(DaysRemainingBean rsBean) {
                mView.getDaysRemainingSuc(rsBean);
            }

            // Only getDaysRemaining, getCouponsList and getExamDate use the shared onFail. The other
            // requests have their own failure callbacks.
            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.onFail(error, errorCode);
            }
        }));
    }

    /**
     * The model's Flowable already emits List<CouponsRsBean.VBean>, so the view receives the list
     * of entries rather than the CouponsRsBean wrapper.
     */
    @SuppressLint("CheckResult")
    public void getCouponsList(Map<String, String> options) {
        addSubscribe(mModel.getCouponsList(options).subscribeWith(new CommonSubscriber<List<CouponsRsBean.VBean>>() {
            @Override
            protected void onSuccess(List<CouponsRsBean.VBean> rsBean) {
                mView.getCouponsListSuc(rsBean);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.onFail(error, errorCode);
            }
        }));
    }

    /**
     * Has its own failure callback, so a failed item load is reported apart from the shared onFail
     * path. Success hands the MajorCourseInfo to getItemsByProvinceAndCourseAttrNoLoginSuc.
     */
    @SuppressLint("CheckResult")
    public void getItemsByProvinceAndCourseAttrNoLogin(Map<String, String> options) {
        addSubscribe(mModel.getItemsByProvinceAndCourseAttrNoLogin(options).subscribeWith(new CommonSubscriber<MajorCourseInfo>() {
            @Override
            protected void onSuccess(MajorCourseInfo infoBean) {
                mView.getItemsByProvinceAndCourseAttrNoLoginSuc(infoBean);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.getItemsByProvinceAndCourseAttrNoLoginFail(error, errorCode);
            }
        }));
    }

    /**
     * The List<HotPoint> emitted by the model is forwarded as is; errors go to
     * getHotNewsByProvinceIdAndPageNoLoginFail.
     */
    @SuppressLint("CheckResult")
    public void getHotNewsByProvinceIdAndPageNoLogin(Map<String, String> options) {
        addSubscribe(mModel.getHotNewsByProvinceIdAndPageNoLogin(options).subscribeWith(new CommonSubscriber<List<HotPoint>>() {
            @Override
            protected void onSuccess(List<HotPoint> infoBean) {
                mView.getHotNewsByProvinceIdAndPageNoLoginSuc(infoBean);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.getHotNewsByProvinceIdAndPageNoLoginFail(error, errorCode);
            }
        }));
    }

    /**
     * Needs no options because MainModel.getProvinceListNoLogin builds its own map, including the
     * token.
     */
    @SuppressLint("CheckResult")
    public void getProvinceListNoLogin() {
        addSubscribe(mModel.getProvinceListNoLogin().subscribeWith(new CommonSubscriber<ProvinceInfoRsBean.VBean>() {
            @Override
            protected void onSuccess(ProvinceInfoRsBean.VBean infoBean) {
                mView.getProvinceListNoLoginSuc(infoBean);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.getProvinceListNoLoginFail(error, errorCode);
            }
        }));
    }

    /**
     * The view receives the String emitted by handleStringResult() in the model, with a dedicated
     * failure callback.
     */
    @SuppressLint("CheckResult")
    public void getHomeRecommendBook(Map<String, String> options) {
        addSubscribe(mModel.getHomeRecommendBook(options).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                mView.getHomeRecommendBookSuccess(s);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.getHomeRecommendBookFail(error, errorCode);
            }
        }));
    }


    /**
     * Like getHomeRecommendBook, the result is a String, but failures fall back to the shared
     * mView.onFail.
     */
    @SuppressLint("CheckResult")
    public void getExamDate(Map<String, String> options) {
        addSubscribe(mModel.getExamDate(options).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                mView.getExamDateSuccess(s);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.onFail(error, errorCode);
            }
        }));
    }
}
