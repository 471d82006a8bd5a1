/*
 * Builds Retrofit instances over one shared OkHttp configuration. The first getRetrofit call
 * creates a 50 MB disk cache and a client builder with three interceptors in order. The first
 * saves the JSESSIONID cookie from successful responses into MMKV, the second logs bodies only in
 * debug builds, and the third adds JSON accept headers, the stored session cookie and two tokens
 * to every request. Each call then builds a new client and Retrofit for the base URL picked by
 * type, with a decoding Gson converter, the RxJava2 call adapter and a string converter. The
 * session saved by the first interceptor is what the third sends back, so login state carries
 * across requests.
 */
package com.dalsarex.eduol.ui.activity.work.http;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltevan.base.http.StringConverterFactory;
import com.taltevan.base.util.ACache;
import com.taltevan.base.util.pass.GsonDecodeConverterFactory;
import com.tencent.mmkv.MMKV;
import com.dalsarex.eduol.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class YzbRetrofitFactory {

    /**
     * Type codes that select the base URL in getUrl and the timeout in getTimeOut.
     */
    public static final int DOMAIN_TYPE_YZB = 1;
    public static final int UPLOAD_TYPE_YZB = 2;
    public static final int DOMAIN_TYPE_AI = 3;

    /**
     * SESSION_KEY is the response header scanned; SessionKey is the cookie name a header value
     * must start with.
     */
    private static final String SessionKey = "JSESSIONID";
    private static final String SESSION_KEY = "Set-Cookie";

    /**
     * Holds the instance built last; every getRetrofit call overwrites it inside the lock.
     */
    private static volatile Retrofit retrofit = null;
    private static Cache cache = null;
    private static final Object lock = new Object();
    private static OkHttpClient.Builder builder = null;


    /**
     * For a header "JSESSIONID=abc; Path=/; HttpOnly", splitting on ";" keeps "JSESSIONID=abc",
     * which is stored under "Session" and later sent as the Cookie header; unsuccessful responses
     * never replace the stored value.
     */
    private static final Interceptor headerControlInterceptor = chain -> {
        Response originResponse = chain.proceed(chain.request());
        if (originResponse.isSuccessful()) {
            for (String header : originResponse.headers().values(SESSION_KEY)) {
                if (header.startsWith(SessionKey)) {
                    String[] splitMessage = header.split(";");
                    if (splitMessage[0] != null) {
                        MMKV.defaultMMKV().encode("Session", splitMessage[0].toString());
                    }
                }
            }
        }
        return originResponse;
    };

    public static Retrofit getRetrofit(int type) {
        // The lock makes the lazy creation of the shared cache and builder happen once even when
        // several threads make their first call together.
        synchronized (lock) {
            if (cache == null) {
                // 1024 * 1024 * 50 = 52,428,800 bytes, kept in HttpCache under the app's cache
                // directory.
                cache = new Cache(new File(BaseApplication.getApplication().getCacheDir(), "HttpCache"),
                        1024 * 1024 * 50);//50Mb 缓存的大小
            }
            if (builder == null) {
                builder = new OkHttpClient.Builder().cache(cache)
                        //配置session
                        .addInterceptor(headerControlInterceptor)
                        .addInterceptor(
                                new HttpLoggingInterceptor().setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                        .addInterceptor(new Interceptor() {// 自定义一个拦截器，目的是将cookie设置为本地存储-》请求时拦截出来-》添加到请求头。

                            @Override
                            public Response intercept(Chain chain)
                                    throws IOException {
                                // Header values are read from MMKV and ACache on each request, so
                                // a new session or token takes effect on the next call without
                                // rebuilding the client.
                                Request request = chain.request()
                                        .newBuilder()
                                        .addHeader(
                                                "Accept",
                                                "application/json,text/javascript,*/*;charset=UTF-8")
                                        .addHeader("Accept-Encoding", "gzip, deflate")
                                        .addHeader("Accept-Language",
                                                "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3")
                                        .addHeader(
                                                "Cookie",
                                                "" + MMKV.defaultMMKV().decodeString("Session"))
                                        .addHeader(
                                                "userSignToken", "" + ACache.get(BaseApplication.getAppContext()).getAsString("userToken"))
                                        .addHeader(
                                                "token", "" + MMKV.defaultMMKV().decodeString("MMKV_USER_PHONE_NUMBER_TOKEN"))
                                        .addHeader("encFlag", "1")
                                        .build();
                                return chain.proceed(request);
                            }
                        })
                        .connectTimeout(getTimeOut(type), TimeUnit.SECONDS)
                        .readTimeout(getTimeOut(type), TimeUnit.SECONDS)
                        .writeTimeout(getTimeOut(type), TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                ;
            }

            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .setLenient()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .serializeNulls()
                    .create();

            // Retrofit asks converters in the order they were added, so the Gson decode converter
            // gets the first chance at every type and the string converter only sees what it
            // declines.
            retrofit = new Retrofit.Builder()
                    .baseUrl(getUrl(type))
                    .client(builder.build())
                    .addConverterFactory(GsonDecodeConverterFactory.create(new Gson(), getUrl(type)))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(StringConverterFactory.create())
                    .build();
            return retrofit;
        }
    }



    /**
     * Upload calls get 120 seconds for connect, read and write; every other type gets 20.
     */
    public static long getTimeOut(int type) {
        return type == UPLOAD_TYPE_YZB ? 120 : 20;
    }

    /**
     * Maps DOMAIN_TYPE_YZB to test11Url, UPLOAD_TYPE_YZB to the upload host and DOMAIN_TYPE_AI to
     * the AI host; other values fall through with domain unchanged.
     */
    public static String getUrl(int type) {
        String domain = "";
        switch (type) {
            case DOMAIN_TYPE_YZB:
                domain = PersonalApi.test11Url;
                break;
            case UPLOAD_TYPE_YZB:
                domain = "https://upload.shop.example/";
                break;
            case DOMAIN_TYPE_AI:
                domain = "https://magic.shop.example/formal/";
                break;


        }
        return domain;
    }
}
