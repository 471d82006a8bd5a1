/*
 * Turns a Flowable of BaseResponse into a Flowable of its payload. A reply whose code differs from
 * the success constant becomes an error carrying the server message and code. A success with null
 * data emits nothing and only completes. The request is subscribed on the IO scheduler and results
 * arrive on the Android main thread, so subscribers can update views directly.
 */
package com.dalsarex.eduol.ui.activity.work.http;

import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.http.CustomHttpException;
import com.dalsarex.eduol.ui.activity.work.base.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * BaseResponse 版的 RxSchedulerHepler: code 200 发出 data, 其他 code 为 CustomHttpException.
 */
public class YzbRxSchedulerHepler {

    public static <T> FlowableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() != BaseConstant.YZB_NETWORK_YES) {
                return Flowable.<T>error(new CustomHttpException(response.getMsg(), response.getCode()));
            }
            return response.getData() == null ? Flowable.<T>empty() : Flowable.just(response.getData());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
