package com.taltevan.base.http;

import org.json.JSONObject;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程, 结果回到主线程; 返回码不是成功时以 CustomHttpException(msg, code) 交给 CommonSubscriber.onFail.
 */
public class RxSchedulerHepler {

    /**
     * code 1 为成功, 发出 V.
     */
    public static <T> FlowableTransformer<BaseResponseData<T>, T> handleResult() {
        return handleResult(1);
    }

    /**
     * code 1 或 successCode 为成功, 发出 V (V 为空时只结束); 其他 code 为失败.
     */
    public static <T> FlowableTransformer<BaseResponseData<T>, T> handleResult(int successCode) {
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() != 1 && response.getCode() != successCode) {
                return Flowable.<T>error(new CustomHttpException(response.getMsg(), response.getCode()));
            }
            return response.getV() == null ? Flowable.<T>empty() : Flowable.just(response.getV());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 原样返回的字符串结果: 顶层 code 为 1 (或微信登录的 0: 已绑定用户, 1005: 账号已注销, WXEntryActivity 按 code 读) 时发出整段文本, 由调用方解密 data.
     */
    public static <T> FlowableTransformer<String, String> handleStringResult() {
        return upstream -> upstream.flatMap(text -> {
            JSONObject json = new JSONObject(text);
            if (json.optInt("code") != 1 && json.optInt("code") != 1005 && !(json.has("code") && json.optInt("code") == 0)) {
                return Flowable.<String>error(new CustomHttpException(json.optString("msg"), json.optInt("code")));
            }
            return Flowable.just(text);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
