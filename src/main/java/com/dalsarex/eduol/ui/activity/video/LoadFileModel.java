/*
 * Downloads a document by building a fresh Retrofit instance on each call and enqueuing a request
 * for the given url, so the raw response body reaches the callback asynchronously.
 */
package com.dalsarex.eduol.ui.activity.video;

import com.dalsarex.eduol.mvp.LoadFileApi;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * 下载文件（PPT/PDF）：按给出的完整地址请求，原样返回响应体
 */
public class LoadFileModel {

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .build()
                .create(LoadFileApi.class)
                .loadPdfFile(url)
                .enqueue(callback);
    }
}
