/*
 * Builds one shared OkHttpClient when the class loads and hands out Retrofit service proxies bound
 * to it, each factory method pairing an interface with its base URL. The client logs JSON bodies
 * in debug builds, keeps a disk cache in the app cache directory, and runs CacheInterceptor to
 * choose network or cache by a ping before each request. Every createApi call builds a new
 * Retrofit, so services share only the client's cache, pool and timeouts.
 */
package com.dalsarex.eduol.remote;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.remote.api.EmploymentService;
import com.dalsarex.eduol.remote.api.ZKBService;
import com.dalsarex.eduol.remote.api.ZKWService;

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

public class RetrofitHelper {

    /**
     * Set once by the static initializer and reused by every Retrofit built in createApi.
     */
    private static OkHttpClient mOkHttpClient;

    static {
        // Runs on first use of the class, so BaseApplication must already exist, since the cache
        // path reads its cache directory.
        initOkHttpClient();
    }


    /**
     * 获取 ZKB 接口服务
     *
     * @return
     */
    public static ZKBService getZKBService() {

        return createApi(ZKBService.class, ApiConstants.API_BASE_URL);
    }

    /**
     * 获取 ZKW 接口服务
     *
     * @return
     */
    public static ZKWService getZKWService() {

        return createApi(ZKWService.class, "http://bank.studyportal.example/");
    }

    /**
     * 创建相应的Service
     *
     * @param service Service 的 class
     * @param <T>     Service 的类型
     * @return Service
     */
    private static <T> T createApi(Class<T> service, String baseUrl) {

        // Retrofit asks converter factories in the order added, so NullOnEmptyConverterFactory
        // sees each response body before Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加RxJava2适配器
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())//添加Gson转换器
                .build();

        return retrofit.create(service);
    }

    /**
     * 初始化OkHttpClient
     */
    private static void initOkHttpClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Only lines starting with "{" are written, so JSON object bodies appear under the
                // tag xy:response while headers, request lines and array bodies are dropped.
                if (message.startsWith("{")) {
                    Log.i("xy:response", message);
                }
            }
        });
        httpLoggingInterceptor.setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);// 打印网络请求内容(仅调试包)

        // The null checks and lock guard against a second build; the static block is the only
        // caller shown.
        if (mOkHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    // 增加缓存等配置
                    //设置缓存的路径位置和大小
                    String path = BaseApplication.getApplication().getCacheDir() + "/" + "HttpCache";
                    // 1024 * 1024 * 100 = 104,857,600 bytes, a 100 MiB cap.
                    Cache cache = new Cache(new File(path), 1024 * 1024 * 100);

                    // As an application interceptor CacheInterceptor sets the request's cache
                    // policy before the cache is consulted; as a network interceptor it rewrites
                    // the server's response headers before OkHttp stores the entry.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(httpLoggingInterceptor)// 日志,所有请求响应度看到
                            .addInterceptor(new CacheInterceptor())
                            .addNetworkInterceptor(new CacheInterceptor())//添加到拦截器中
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }
    }

    /**
     * 获取就业接口服务
     *
     * @return
     */
    public static EmploymentService getEmploymentService() {
        return createApi(EmploymentService.class, ApiConstants.YZB_BASE_URL);
    }

    /**
     * 缓存过期时间（秒）
     */
    private static final int CACHE_AGE_TIME = 10;

    /**
     * 自定义 缓存 的拦截器
     */
    private static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // Each isAvailableByPing call runs its own check, so the three calls in one pass can
            // disagree if connectivity changes in between.
            LogUtils.i("NetworkUtils", NetworkUtils.isAvailableByPing());
            // 如果有网络,就请求,无网络,就使用缓存
            request = NetworkUtils.isAvailableByPing() ? request.newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build() : request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();

            Response originalResponse = chain.proceed(request);
            // Online, the header becomes "public, max-age=10", so a stored entry counts as fresh
            // for 10 seconds.
            if (NetworkUtils.isAvailableByPing()) {
                //有网络时 设置缓存超时时间
                String cacheControl = "public, max-age=" + CACHE_AGE_TIME;
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")//清除头信息
                        .header("Cache-Control", cacheControl)
                        .build();
            } else {
                //无网络时，设置可使用的过期缓存时长
                int maxStale = CACHE_AGE_TIME;
                // Offline the header reads "public, only-if-cached, max-stale=10"; if FORCE_CACHE
                // finds no entry, OkHttp returns its own 504 response, which is rewritten here as
                // well.
                String cacheControl = "public, only-if-cached, max-stale=" + maxStale;
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", cacheControl)
                        .build();
            }

        }
    }
}
