/*
 * Captures the session cookie from responses and saves it in the SP_PRIVACY store, where
 * AddCookiesInterceptor reads it for later requests.
 */
package com.dalsarex.eduol.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 获取Response Header 中的Cookie
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        List<String> cookies = originalResponse.headers().values("Set-Cookie");

        String cookieStr = SPUtils.getInstance("SP_PRIVACY").getString("COOKIE");
        // Only the first session cookie is kept. Once one is stored, later Set-Cookie values are
        // ignored.
        if (!cookies.isEmpty() && TextUtils.isEmpty(cookieStr)) {
            //读取Cookie 默认数据格式如下
            //JSESSIONID=xxx; path=/; HttpOnly
            for (String cookie : cookies) {
                if (cookie.startsWith("JSESSIONID")) {
                    // Only the name=value part is stored, so "JSESSIONID=abc; path=/" is saved as
                    // "JSESSIONID=abc".
                    String[] arr = cookie.split(";");
                    if (!TextUtils.isEmpty(arr[0])) {
                        SPUtils.getInstance("SP_PRIVACY").put("COOKIE", arr[0]);
                        break;
                    }
                }
            }
        }
        return originalResponse;
    }
}
