/*
 * Retrofit interface that fetches an unparsed response body from a full URL supplied per call.
 */
package com.dalsarex.eduol.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {

    //下载PDF文件
    @GET
    Call<ResponseBody> loadPdfFile(
            @Url String url
    );

}
