/*
 * Holds a presenter's view and model references and collects its RxJava subscriptions, so that
 * onDestroy can drop the view and dispose the subscriptions together.
 */
package com.taltevan.base.common;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 职责： 储存Model和View的引用，以备后用
 */
public abstract class BasePresenter<M extends BaseModel, V extends IBaseView> {
    protected M mModel;
    protected V mView;
    protected CompositeDisposable mDisposable;

    protected void initPresenter(V v, M m) {
        mView = v;
        mModel = m;
    }

    protected void addSubscribe(Disposable subscription) {
        // Created on the first subscription.
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(subscription);
    }

    public void onDestroy() {
        mView = null;
        unSubscribe();
    }

    protected void unSubscribe() {
        if (mDisposable != null) {
            mDisposable.clear();
            // The disposed container stays in the field, and RxJava disposes any Disposable added
            // to a disposed CompositeDisposable right away.
            mDisposable.dispose();
        }
    }
}
