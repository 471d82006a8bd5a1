/*
 * Builds Retrofit service proxies from the shared RetrofitFactory instance. Its helpers run
 * Observable or Single work on the io scheduler and deliver results on the main thread.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

import com.taltevan.base.http.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 商城、课程兑换（crgk）与学币任务接口，沿用 RetrofitFactory 的客户端、请求头与转换器
 */
public class BaseServer {
    private static final String CRGK_BASE_URL = "https://api.example/crgk/";

    public EduolShopApi getEduolShopApi() {
        // newBuilder copies the shared setup and changes only the base URL. Each call builds a new
        // Retrofit and a new proxy, so callers may keep the result rather than call again.
        return RetrofitFactory.getRetrofit().newBuilder().baseUrl(CRGK_BASE_URL).build().create(EduolShopApi.class);
    }

    public CkApi getCkApi() {
        return RetrofitFactory.getRetrofit().newBuilder().baseUrl(CRGK_BASE_URL).build().create(CkApi.class);
    }

    public XbApi getXbApi() {
        // Uses the shared instance's own base URL, not the crgk one.
        return RetrofitFactory.getRetrofit().create(XbApi.class);
    }

    protected <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> observer) {
        // The observer's callbacks run on the main thread, so it may touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    protected <T> void toSubscribeObject(Single<T> single, DisposableSingleObserver<T> observer) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
