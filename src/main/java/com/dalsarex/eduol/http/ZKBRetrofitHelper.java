/*
 * Builds the app's Retrofit service on one shared OkHttp client. The static block creates the
 * client when the class loads, and each getZKBService call builds a new Retrofit bound to
 * API_BASE_URL and that client. Requests pass through logging, cookie capture, header injection
 * and a cache policy. That policy forces the network when a ping succeeds and the disk cache when
 * it fails, and it rewrites responses so the cache keeps them briefly.
 */
package com.dalsarex.eduol.http;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.taltevan.base.util.pass.GsonDecodeConverterFactory;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.http.api.ZKBService;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZKBRetrofitHelper {

    private static OkHttpClient mOkHttpClient;

    static {
        initOkHttpClient();
    }

    public static ZKBService getZKBService() {
        return createApi(ZKBService.class, ApiConstants.API_BASE_URL);
    }

    /**
     * Converter factories are tried in the order added, and the first one that accepts a type
     * wins. GsonConverterFactory accepts any type, so it must stay last.
     */
    private static <T> T createApi(Class<T> clazz, String baseUrl) {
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
        // Every line goes to LogUtils. Lines containing http, and lines starting with {, are also
        // logged under their own tags.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            if (message.contains("http")) {
                Log.i("OkHttp:", message);
            }
            if (message.startsWith("{")) {
                Log.i("xy:response", message);
            }
            LogUtils.i(message);
        });
        // This interceptor is added before AddCookiesInterceptor, so the request it logs lacks the
        // cookie and token headers. Bodies are logged in full in debug builds only.
        interceptor.setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        if (mOkHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    // The disk cache holds 1024 * 1024 * 100 = 104,857,600 bytes in the HttpCache
                    // folder of the app cache directory.
                    Cache cache = new Cache(new File(BaseApplication.getApplication().getCacheDir(), "HttpCache"),
                            1024 * 1024 * 100);
                    // Application interceptors wrap each other in the order added.
                    // CacheInterceptor is added a second time as a network interceptor, which runs
                    // only when a request really reaches the network; there it rewrites
                    // Cache-Control before the cache stores the response.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(interceptor)
                            .addInterceptor(new ReceivedCookiesInterceptor())
                            .addInterceptor(new AddCookiesInterceptor())
                            .addInterceptor(new CacheInterceptor())
                            .addNetworkInterceptor(new CacheInterceptor())
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }
    }

    private static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // isAvailableByPing is called three times in each pass, and a request that reaches the
            // network passes through this interceptor twice.
            LogUtils.i("NetworkUtils", NetworkUtils.isAvailableByPing());
            if (!NetworkUtils.isAvailableByPing()) {
                // Offline, FORCE_CACHE serves only cached data, and OkHttp answers with a 504 when
                // nothing is cached.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            } else {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            }
            Response response = chain.proceed(request);
            if (NetworkUtils.isAvailableByPing()) {
                // max-age=10 lets the cache treat the stored response as fresh for 10 seconds.
                int maxAge = 10;
                // 有网络时, 最大保存时长为10秒
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .header("Connection", "close")
                        .build();
            } else {
                // The split literal joins into only-if-cached, and max-stale=10 accepts a response
                // up to 10 seconds past its freshness.
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only" +
                                "-if-cached, max-stale=" + 10)
                        .header("Connection", "close")
                        .build();
            }
        }
    }
}
