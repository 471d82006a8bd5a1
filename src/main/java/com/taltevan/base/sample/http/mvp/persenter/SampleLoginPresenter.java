/*
 * Login presenter. It subscribes to the model's login Flowable and reports success or failure to
 * the view. The subscription is registered through addSubscribe from BasePresenter.
 */
package com.taltevan.base.sample.http.mvp.persenter;

import android.annotation.SuppressLint;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.sample.http.SampleUserBean;
import com.taltevan.base.sample.http.mvp.model.SampleLoginModel;
import com.taltevan.base.sample.http.mvp.view.ISampleLoginView;

import java.util.Map;

/**
 *
 * @Description:登录的P
 *
 */

public class SampleLoginPresenter extends BasePresenter<SampleLoginModel, ISampleLoginView> {

    public SampleLoginPresenter(ISampleLoginView mView) {
        super();
        // The view is attached here, and mModel comes from createModel, so login can be called
        // right after construction.
        initPresenter(mView);
    }

    @SuppressLint("CheckResult")
    public void login(Map<String, String> map) {
        // Adding the subscriber to addSubscribe keeps a handle so that BasePresenter can dispose
        // of it. That handle is why the CheckResult warning is suppressed.
        addSubscribe(mModel.login(map)
                .subscribeWith(new CommonSubscriber<SampleUserBean>() {
                    @Override
                    protected void onSuccess(SampleUserBean sampleUserBean) {
                        mView.loginSuc(sampleUserBean);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean dealed) {
                        // The dealed flag from CommonSubscriber is dropped; the view gets only the
                        // message and code.
                        mView.loginFail(errorMsg, errorCode);
                    }
                }));
    }

    @Override
    protected SampleLoginModel createModel() {
        return new SampleLoginModel();
    }
}
