/*
 * Builds the Retrofit instance for the API on an OkHttp client with a shared disk cache, 20-second
 * timeouts and the IPv4-first resolver. The session travels through ACache:
 * headerControlInterceptor saves the JSESSIONID pair under "Session", and the header interceptor
 * sends it back as the Cookie on later requests. Each call runs under one lock and builds a fresh
 * client and Retrofit; only the cache is created once.
 */
package com.taltevan.base.http;

import com.google.gson.Gson;
import com.taltevan.base.common.BaseApplication;
import com.taltevan.base.util.ACache;
import com.taltevan.base.util.MD5Utils;
import com.taltevan.base.util.pass.GsonDecodeConverterFactory;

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

public class RetrofitFactory {
    private static volatile Retrofit retrofit;
    private static Cache cache = null;
    private static final Object lock = new Object();

    private static OkHttpClient.Builder builder;
    /**
     * 设置cookie
     */
    private static final String SESSION_KEY = "Set-Cookie";
    private static final String SessionKey = "JSESSIONID";

    public static String getTimeStampToMd5() {
        // The first 8 digits of the 13-digit millisecond clock change every 100,000 ms. The hashed
        // token therefore stays the same for about 100 seconds.
        String currentTime = String.valueOf(System.currentTimeMillis()).substring(0, 8);
        String appId = "YOUR_APP_ID";

        return MD5Utils.getMd5(appId + currentTime);
    }

    // stores the JSESSIONID cookie from successful responses
    private static final Interceptor headerControlInterceptor = chain -> {
        Response response=chain.proceed(chain.request());
        if (response.isSuccessful()) {
            for (String header : response.headers()
                .values(SESSION_KEY)) {
                if (header.startsWith(SessionKey)) {
                    // Only the part before the first ';' is kept, so "JSESSIONID=abc; Path=/"
                    // stores "JSESSIONID=abc". When several such headers arrive, the last one
                    // wins.
                    String[] cookieAttributes = header.split(";");
                    if (cookieAttributes[0] != null) {
                        ACache.get(BaseApplication.getAppContext())
                            .put("Session", cookieAttributes[0].toString());
                    }
                }
            }
        }
        return response;
    };

    private static int type = 1;

    public static Retrofit getRetrofit(int types) {
        // Records types in the shared static field, then builds exactly as the no-argument form
        // does.
        type = types;
        return getRetrofit();
    }

    public static Retrofit getRetrofit() {

        synchronized (lock) {
            // Every later client reuses this one Cache on the HttpCache directory. Its size, 1024
            // * 1024 * 50, is 52,428,800 bytes.
            if (cache == null) {
                cache = new Cache(new File(BaseApplication.getAppContext()
                                               .getCacheDir(), "HttpCache"), 1024 * 1024 * 50);
            }

            // Application interceptors run in the order they are added. The session capture
            // therefore inspects the response after all the others have run, and the logger sees
            // the request before the extra headers are added.
            builder = new OkHttpClient.Builder().cache(cache)
                .addInterceptor(headerControlInterceptor)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        String session = "";
                        // Concatenating with "" turns a missing entry into the text "null", which
                        // is then sent as the Cookie. The userSignToken header below behaves the
                        // same way.
                        session = "" + ACache.get(BaseApplication.getAppContext())
                            .getAsString("Session");

                        Request request = chain.request()
                            .newBuilder()
                            .addHeader("Accept", "application/json,text/javascript,*/*;charset=UTF-8")
                            .addHeader("Accept-Encoding", "gzip, deflate")
                            .addHeader("Accept-Language",
                                       "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3")
                            .addHeader("Cookie", session)
                            .addHeader("xkwphone", "app")
                            .addHeader("token", getTimeStampToMd5())
                            .addHeader("userSignToken", "" + ACache.get(BaseApplication.getAppContext())
                                .getAsString("userToken"))
                            .addHeader("encFlag", "1")
                            .build();
                        return chain.proceed(request);
                    }

                })
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new ApiDns());
            retrofit = new Retrofit.Builder().baseUrl("https://api.example/")
                .client(builder.build())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(
                    GsonDecodeConverterFactory.create(new Gson(), "https://api.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
            return retrofit;
        }
    }
}
