/*
 * Builds typed Retrofit services for four base URLs over one OkHttpClient, which is created when
 * the class loads. Each get call makes a new Retrofit and a new service proxy, so callers that
 * keep the result avoid repeating that work. The cache, interceptors and connection pool are
 * shared through the one client.
 */
package com.dalsarex.eduol.http;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.taltevan.base.util.pass.GsonDecodeConverterFactory;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.http.api.EmploymentService;
import com.dalsarex.eduol.http.api.ZKBService;
import com.dalsarex.eduol.http.api.ZKWService;
import com.dalsarex.eduol.ui.activity.shop.net.UploadService;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ZKW / ZKB / 就业 / 上传 接口服务，共用一个 OkHttpClient
 */
public class RetrofitHelper {

    private static OkHttpClient mOkHttpClient;

    static {
        // Runs on first use of the class, so BaseApplication.getApplication() must already return
        // the application at that point, or the cache directory lookup fails.
        initOkHttpClient();
    }

    public static ZKWService getZKWService() {
        return createApi(ZKWService.class, ApiConstants.API_UPDATE_BASE_URL);
    }

    public static ZKBService getZKBService() {
        return createApi(ZKBService.class, ApiConstants.API_BASE_URL);
    }

    public static EmploymentService getEmploymentService() {
        return createApi(EmploymentService.class, ApiConstants.YZB_BASE_URL);
    }

    public static UploadService getUploadService() {
        return createApi(UploadService.class, ApiConstants.API_UPLOAD_URL);
    }

    private static <T> T createApi(Class<T> clazz, String baseUrl) {
        // Converter factories are tried in the order added. NullOnEmptyConverterFactory comes
        // first and wraps whichever later factory takes the type. GsonDecodeConverterFactory
        // receives the base URL and sits ahead of the plain Gson factory. A new Gson is made on
        // each call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonDecodeConverterFactory.create(new Gson(), baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    private static void initOkHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.i("OkHttp:", message));
        // Debug builds log full request and response bodies; other builds use level NONE, so
        // nothing is logged.
        interceptor.setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        synchronized (RetrofitHelper.class) {
            if (mOkHttpClient == null) {
                // The cache size is 1024 * 1024 * 100 = 104,857,600 bytes, kept under the app
                // cache directory in HttpCache.
                Cache cache = new Cache(new File(BaseApplication.getApplication().getCacheDir(), "HttpCache"),
                        1024 * 1024 * 100);
                // Application interceptors run in the order added, so logging sees each request
                // before the two cookie interceptors and each response after them. Connect, write
                // and read each time out after 10 seconds.
                mOkHttpClient = new OkHttpClient.Builder()
                        .cache(cache)
                        .addInterceptor(interceptor)
                        .addInterceptor(new ReceivedCookiesInterceptor())
                        .addInterceptor(new AddCookiesInterceptor())
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .dns(new ApiDns())
                        .build();
            }
        }
    }
}
