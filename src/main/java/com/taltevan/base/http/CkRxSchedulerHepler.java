/*
 * Turns a stream of CkResponseData into a stream of its payload. The upstream is subscribed on the
 * io scheduler and results are delivered on the Android main thread.
 */
package com.taltevan.base.http;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * CkResponseData 版的 RxSchedulerHepler: code 1 发出 data, 其他 code 为 CustomHttpException.
 */
public class CkRxSchedulerHepler {

    public static <T> FlowableTransformer<CkResponseData<T>, T> handleResult() {
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() != 1) {
                // The server's msg and code travel in the exception, so the error handler can tell
                // failures apart.
                return Flowable.<T>error(new CustomHttpException(response.getMsg(), response.getCode()));
            }
            // A null payload completes without onNext, so subscribers get onComplete only.
            return response.getData() == null ? Flowable.<T>empty() : Flowable.just(response.getData());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
