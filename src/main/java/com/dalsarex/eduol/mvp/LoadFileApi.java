/*
 * Retrofit service that downloads a response body from a full URL supplied on each call.
 */
package com.dalsarex.eduol.mvp;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {
    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);
}
