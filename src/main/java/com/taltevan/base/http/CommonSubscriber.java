/*
 * Turns RxJava stream events into two callbacks: each item goes to onSuccess, and each error is
 * sorted into a message, a code and a requestFailure flag for onFail. Subclasses supply both
 * abstract methods.
 */
package com.taltevan.base.http;

import android.text.TextUtils;
import android.util.Log;

import com.taltevan.base.common.BaseApplication;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 写这个类主要来自己处理服务器异常和统一错误处理.
 */

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.d("TAG", "onError: " + e.getMessage());
        // This check comes first, so while the device is offline every error gets the network
        // message, whatever its type.
        if (!NetworkUtil.isNetAvailable(BaseApplication.getAppContext())) {
            onFail("网络不可用,请检查你的网络", true);
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            // This case and the one above and below it go through the two-argument overload. That
            // overload reports code 0 with requestFailure true.
            onFail("请求超时,请稍后再试", true);
        } else if (e instanceof HttpException) {
            onFail("服务器异常，请稍后再试", true);
        } else if (e instanceof CustomHttpException) {
            //服务器异常和自己处理错误,可以在这里做相应处理
            onFail(e.getMessage(), ((CustomHttpException) e).getCode(), false);
        } else {
            // These defaults are kept when the message is null, empty or has no "|". For
            // "timeout", onFail gets this text and -1; for "bad|500", it gets "bad" and 500.
            String msg = "接口访问异常，请重试";
            String code = "-1";
            // message format: "<msg>|<code>"
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage()
                .indexOf("|") != -1) {
                msg = e.getMessage().substring(0, e.getMessage()
                    .indexOf("|"));
                // The code part drops every "|", so "a|4|01" gives 401. A non-numeric remainder
                // falls back to -1.
                code = e.getMessage()
                    .substring(e.getMessage()
                        .indexOf("|"))
                    .replace("|", "");
            }
            int codeValue;
            try {
                codeValue = Integer.parseInt(code);
            } catch (NumberFormatException ex) {
                codeValue = -1;
            }
            //无法预知的异常情况
            onFail(msg, codeValue, false);
        }
    }

    protected abstract void onSuccess(T data);

    /**
     * @param errorMsg
     * @param code
     * @param requestFailure 请求时是否异常或发生异常，网络、服务器等异常，如果是则为true，否则false
     */
    protected abstract void onFail(String errorMsg, int code, boolean requestFailure);

    /**
     * 网络异常，请求超时等异常时统一返回的方法
     *
     * @param errorMsg
     * @param requestFailure 请求时是否异常或发生异常，网络、服务器等异常，如果是则为true，否则false
     */
    protected void onFail(String errorMsg, boolean requestFailure) {
        // Fixes the code at 0, while the parsing branch in onError falls back to -1 instead.
        onFail(errorMsg, 0, requestFailure);
    }

    /**
     * Completion triggers no callback, so subclasses learn of results only through onSuccess and
     * onFail.
     */
    @Override
    public void onComplete() {
    }
}
