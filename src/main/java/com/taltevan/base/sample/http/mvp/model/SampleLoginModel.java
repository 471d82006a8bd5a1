/*
 * Login model: it calls the login endpoint through a Retrofit-built SampleApi and unwraps the
 * response.
 */
package com.taltevan.base.sample.http.mvp.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.ResponseData;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.sample.http.SampleApi;
import com.taltevan.base.sample.http.SampleUserBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 *
 * @Description:登录的model
 *
 */

public class SampleLoginModel extends BaseModel {

    public Flowable<SampleUserBean> login(Map<String, String> paramMap) {
        // handleResult from RxSchedulerHepler turns the Flowable of ResponseData into a Flowable
        // of the inner SampleUserBean. The presenter subscribes to that result.
        return RetrofitFactory.getRetrofit().create(SampleApi.class).passwordLogin(paramMap)
                .compose(RxSchedulerHepler.<ResponseData<SampleUserBean>,
                        SampleUserBean>handleResult(1000));
    }

}
