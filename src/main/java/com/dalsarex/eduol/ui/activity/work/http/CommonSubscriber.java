/*
 * RxJava subscriber base for network calls: each emitted item goes to onSuccess, and any error
 * becomes a user-facing message passed to onFail. Connectivity is checked first, so with no
 * network every error gets the network message whatever its type; timeouts, HTTP errors and
 * server-defined CustomHttpException each get their own text.
 */
package com.dalsarex.eduol.ui.activity.work.http;

import android.util.Log;

import com.taltevan.base.http.CustomHttpException;
import com.taltevan.base.http.NetworkUtil;
import com.dalsarex.eduol.base.BaseApplication;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {
        Log.d("daleita", "网络请求报错：" + e.toString());
        //根据不同的异常提示不同
        if (!NetworkUtil.isNetAvailable(BaseApplication.getApplication())) {
            onFail("网络不可用,请检查你的网络");
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            onFail("请求超时,请稍后再试");
        } else if (e instanceof HttpException) {
            onFail("服务器异常，请稍后再试");
        } else if (e instanceof CustomHttpException) {
            Log.d("TAG", "onError: " + e.getMessage());
            CustomHttpException customException = (CustomHttpException) e;
            // Server-defined errors keep their own code and pass showErrorMsg false, while the
            // one-argument onFail used above sends code -1 and true.
            onFail(customException.getMessage(), customException.getCode(), false);
        } else {
            onFail(e.getMessage(), -1, false);
        }
    }

    @Override
    public void onComplete() {

    }

    protected void onFail(String errorMsg) {
        onFail(errorMsg, -1, true);
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFail(String errorMsg, int code, boolean showErrorMsg);
}
