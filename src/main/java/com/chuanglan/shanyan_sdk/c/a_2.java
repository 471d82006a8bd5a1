/*
 * Pins the request method for c's shared a(...) worker: the no-argument call passes f.GET with
 * null params, feedback off and an empty token, and the map call passes f.POST with its arguments
 * unchanged.
 */
package com.chuanglan.shanyan_sdk.c;

import android.content.Context;

import java.util.Map;

/**
 * 默认请求
 */
public class a_2 extends c {

    public a_2(String url, Context context) {
        super(url,context);
    }

    @Override
    public void a(b callback) {
        a(f.GET, null, callback, false,"");
    }

    @Override
    public void a(Map<String, Object> params, b callback,Boolean feedBack,String token) {
        a(f.POST, params, callback, feedBack,token);
    }
}
