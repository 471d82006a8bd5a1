/*
 * Handles the single result of an RxJava Single. It maps errors to failure messages and turns an
 * expired-token response into a failure. It holds two callbacks, and a branch runs only when
 * exactly one of them is non-null, which picks the single-object or the list callback. If both or
 * neither are set, onError only logs, and onSuccess only posts the token event. The error messages
 * and codes match BaseDisposableObserver, but nothing here catches an exception thrown by a
 * callback.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

import android.util.Log;

import com.dalsarex.eduol.ui.activity.shop.bean.AuthTokenEvent;

import io.reactivex.observers.DisposableSingleObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class BaseSingleObserver<T> extends DisposableSingleObserver<T> {

    private static final String TAG = "BaseSingleObserver";
    /**
     * Receives results when this is the only non-null callback.
     */
    private BaseResponseCallback baseCallback;
    /**
     * Receives results when this is the only non-null callback; the constructor shown sets only
     * baseCallback.
     */
    private BaseListResponseCallback listCallback;

    /**
     * 传入单个实体对象
     * @param callback
     */
    public BaseSingleObserver(BaseResponseCallback callback) {
        // Passing null here leaves both callbacks null, so every error reaches the log-only
        // branch.
        this.baseCallback = callback;
    }

    @Override
    public void onError(Throwable e) {
        // The exactly-one rule means that when both callbacks are set, neither is notified.
        if (baseCallback != null && listCallback == null) {
            if (e instanceof SocketTimeoutException) {
                Log.i(TAG, "error：SocketTimeoutException");
                baseCallback.onFailure("网络连接超时",0);
            } else if (e instanceof ConnectException) {
                Log.i(TAG, "error：ConnectException");
                baseCallback.onFailure("网络连接超时",0);
            } else if (e instanceof SSLHandshakeException) {
                Log.i(TAG, "error：SSLHandshakeException");
                baseCallback.onFailure("安全证书异常",0);
            } else if (e instanceof HttpException) {
                // The HTTP status; codes other than 504, 503, 500 and 404, such as 401, get the
                // generic retry message.
                int code = ((HttpException) e).code();
                Log.i(TAG, "error：HttpException Code=" + code);
                if (code == 504) {
                    baseCallback.onFailure("网络异常，请检查您的网络状态:"+code,0);
                } else if (code == 503) {
                    baseCallback.onFailure("请求ip限制，请切换网络重试...",0);
                } else if (code == 500) {
                    baseCallback.onFailure("服务器错误,请联络网络管理员",0);
                } else if (code == 404) {
                    baseCallback.onFailure("请求的地址不存在:"+code,0);
                } else {
                    baseCallback.onFailure("请求失败,请重试...",0);
                }
            } else if (e instanceof UnknownHostException) {
                Log.i(TAG, "error：UnknownHostException");
                baseCallback.onFailure("域名解析失败",0);
            } else {
                Log.i(TAG, "error：" + e.getMessage());
                // A null getMessage() is appended as the text "null".
                baseCallback.onFailure("请求失败:" + e.getMessage(),0);
            }
        } else if (baseCallback == null && listCallback != null) {
            if (e instanceof SocketTimeoutException) {
                Log.i(TAG, "error：SocketTimeoutException");
                listCallback.onFailure("网络连接超时",0);
            } else if (e instanceof ConnectException) {
                Log.i(TAG, "error：ConnectException");
                listCallback.onFailure("网络连接超时",0);
            } else if (e instanceof SSLHandshakeException) {
                Log.i(TAG, "error：SSLHandshakeException");
                listCallback.onFailure("安全证书异常",0);
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                Log.i(TAG, "error：HttpException Code=" + code);
                if (code == 504) {
                    listCallback.onFailure("网络异常，请检查您的网络状态:"+code,0);
                } else if (code == 503) {
                    listCallback.onFailure("请求ip限制，请切换网络重试...",0);
                } else if (code == 500) {
                    listCallback.onFailure("服务器错误,请联络网络管理员",0);
                } else if (code == 404) {
                    listCallback.onFailure("请求的地址不存在:"+code,0);
                } else {
                    listCallback.onFailure("请求失败,请重试...",0);
                }
            } else if (e instanceof UnknownHostException) {
                Log.i(TAG, "error：UnknownHostException");
                listCallback.onFailure("域名解析失败",0);
            } else {
                Log.i(TAG, "error：" + e.getMessage());
                listCallback.onFailure("请求失败:" + e.getMessage(),0);
            }
        }else{
            // Both callbacks set or both null: the error is logged and no callback runs.
            Log.i(TAG, "error：" + "CallBack is null,Check your code");
        }
    }

    @Override
    public void onSuccess(T t) {
        // A successful item that is not a BaseResponse, or has a valid token, produces no callback
        // here.
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if (response.isTokenExpired()) {
                // This goes to standard output, not the Android log used elsewhere in this class.
                System.out.println("触发Token过期="+response.getStatus());
                // The event is posted whatever the callback state, so token expiry is broadcast
                // even when no callback is notified.
                EventBus.getDefault().post(new AuthTokenEvent(true));//发送Token过期事件
                // The same exactly-one rule picks which callback gets the expiry failure; with
                // both or neither set, none is called.
                if (baseCallback != null && listCallback == null) {
                    baseCallback.onFailure("token已经过期,请重新登录...", 0);
                }else if(baseCallback == null && listCallback != null){
                    listCallback.onFailure("token已经过期,请重新登录...", 0);
                }
            }
        }
    }
}
