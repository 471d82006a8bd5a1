/*
 * Retrofit API interface with a single form-encoded login request.
 */
package com.taltevan.base.sample.http;

import com.taltevan.base.http.ResponseData;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *
 * @Description: 本项目所有网络请求api集合
 *
 */

public interface SampleApi {

    /**
     * Each map entry is sent as one form field in the POST body.
     */
    @FormUrlEncoded
    @POST("/tiku/user/appUserlogin.do")
    Flowable<ResponseData<SampleUserBean>> passwordLogin(@FieldMap Map<String, String> paramMap);

}
