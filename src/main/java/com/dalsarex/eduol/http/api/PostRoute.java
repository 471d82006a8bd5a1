/*
 * Declares a single POST to api/uploadActiveData that takes a raw RequestBody. It returns a plain
 * Call, so the caller must execute or enqueue it.
 */
package com.dalsarex.eduol.http.api;

import com.dalsarex.eduol.entity.ResultBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * OPPO 广告激活数据上报（MyUtils.initOppoData）
 */
public interface PostRoute {
    @POST("api/uploadActiveData")
    Call<ResultBean> postFlyRoute(@Body RequestBody body);
}
