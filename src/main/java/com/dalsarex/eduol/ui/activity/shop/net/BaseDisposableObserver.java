/*
 * Turns failures and expired-token responses from an RxJava stream into calls on a
 * BaseResponseCallback. onError chooses a Chinese message by exception type, and by HTTP status
 * for HttpException, and always passes error code 0. onNext acts only on an expired token: it
 * posts an AuthTokenEvent to the default EventBus and then reports failure. onNext itself never
 * calls onSuccess.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

import android.util.Log;

import com.dalsarex.eduol.ui.activity.shop.bean.AuthTokenEvent;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class BaseDisposableObserver<T> extends DisposableObserver<T> {
    private static final String TAG = "HttpDisposableObserver";
    /**
     * Raw-typed and never null-checked; a null callback makes onError throw inside its try and
     * onNext throw once a token has expired.
     */
    private BaseResponseCallback callback;

    public BaseDisposableObserver(BaseResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        // An exception from the callback, or a null callback, is caught and printed rather than
        // propagated, and the finally block still logs.
        try {
            if (e instanceof SocketTimeoutException) {
                Log.i(TAG, "error：SocketTimeoutException");
                callback.onFailure("网络连接超时", 0);
            } else if (e instanceof ConnectException) {
                Log.i(TAG, "error：ConnectException");
                // A refused connection gets the same timeout message as a socket timeout.
                callback.onFailure("网络连接超时", 0);
            } else if (e instanceof SSLHandshakeException) {
                Log.i(TAG, "error：SSLHandshakeException");
                callback.onFailure("安全证书异常", 0);
            } else if (e instanceof HttpException) {
                // This is the HTTP status; a 502, for example, matches none of the listed codes
                // and gets the generic retry message.
                int code = ((HttpException) e).code();
                Log.i(TAG, "error：HttpException Code=" + code);
                if (code == 504) {
                    callback.onFailure("网络异常，请检查您的网络状态:"+code, 0);
                } else if (code == 503) {
                    callback.onFailure("请求ip限制，请切换网络重试...", 0);
                } else if (code == 500) {
                    callback.onFailure("服务器错误,请联络网络管理员", 0);
                } else if (code == 404) {
                    callback.onFailure("请求的地址不存在"+":"+code, 0);
                } else {
                    callback.onFailure("请求失败,请重试...", 0);
                }
            } else if (e instanceof UnknownHostException) {
                Log.i(TAG, "error：UnknownHostException");
                callback.onFailure("域名解析失败", 0);
            } else {
                Log.i(TAG, "error：" + e.getMessage());
                // getMessage() may be null, in which case the text "null" is appended.
                callback.onFailure("请求失败:" + e.getMessage(), 0);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            Log.i(TAG, "error:" + e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        // Items that are not a BaseResponse, or whose token is still valid, are ignored here.
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if (response.isTokenExpired()) {
                Log.d("TokenAuth", "Token auth is expired:" + response.getStatus());
                // The event is posted before the callback runs, so EventBus subscribers see the
                // expiry even if the callback throws.
                EventBus.getDefault().post(new AuthTokenEvent(true));//发送Token过期事件
                callback.onFailure("token已经过期,请重新登录...", 0);
            }
        }
    }
}
