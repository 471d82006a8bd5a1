/*
 * Adds session and account headers to every outgoing request before passing it on. The cookie
 * comes from the SP_PRIVACY store that ReceivedCookiesInterceptor fills, and the tokens come from
 * MMKV and ACache. A fixed set of headers is added after them.
 */
package com.dalsarex.eduol.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.taltevan.base.util.ACache;
import com.tencent.mmkv.MMKV;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.util.ACacheUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 向Request Header 设置Cookie
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookie = SPUtils.getInstance("SP_PRIVACY").getString("COOKIE");
        if (!TextUtils.isEmpty(cookie)) {
            //请求头添加
            builder.addHeader("Cookie", cookie);
        }

        //向Header中添加账号信息
        if (ACacheUtils.getInstance().getAccount() != null && !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(ApiConstants.MMKV_USER_TOKEN))) {
            // Authorization needs both a cached account and a non-empty token. The token header
            // below is sent either way, and concatenating with "" turns a missing value into the
            // text null.
            builder.addHeader("Authorization", MMKV.defaultMMKV().decodeString(ApiConstants.MMKV_USER_TOKEN));
        }
        // The try keeps a failure in MMKV or ACache from skipping the fixed headers and the call
        // itself.
        try {
            builder.addHeader("token", "" + MMKV.defaultMMKV().decodeString(ApiConstants.MMKV_USER_TOKEN));

            builder.addHeader("userSignToken", "" + ACache.get(BaseApplication.getAppContext()).getAsString("userToken"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // addHeader appends, so a header the caller already set is sent twice rather than
        // replaced.
        builder.addHeader("Connection", "close");
        builder.addHeader("Accept-Encoding", "identity");
        builder.addHeader("encFlag", "1");
        builder.addHeader("encFlagZkb", "1");

        return chain.proceed(builder.build());
    }
}
