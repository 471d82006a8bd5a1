/*
 * Keeps the view and model references for a presenter, derives a context from the view, and
 * collects Rx subscriptions. onDestroy drops the view reference and disposes all subscriptions
 * together. initPresenter must run before mView, mModel or mContext are used.
 */
package com.dalsarex.eduol.ui.activity.work.base;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;

import com.taltevan.base.common.BaseModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 职责： 储存Model和View的引用，以备后用
 */

public abstract class BasePresenter<M extends BaseModel, V extends IBaseView> {
    protected M mModel;
    protected V mView;
    protected Context mContext;
    protected CompositeDisposable mDisposable;

    protected void initPresenter(V v, M m) {
        mView = v;
        mModel = m;
        initContext(v);
    }

    private void initContext(V v) {
        // A view that is neither an Activity nor a Fragment fails the cast. For a fragment, the
        // context is null if it is not yet attached.
        if (v instanceof Activity) {
            mContext = ((Activity) v);
        } else {
            mContext = ((Fragment) v).getActivity();
        }
    }

    protected void addSubscribe(Disposable subscription) {
        // Created on first use, so a presenter with no subscriptions never allocates one.
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();

        }
        mDisposable.add(subscription);
    }


    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
        unSubscribe();

    }

    protected void unSubscribe() {
        if (mDisposable != null) {
            mDisposable.clear();
            // A disposed CompositeDisposable disposes anything added later at once, so
            // addSubscribe after onDestroy cancels the new subscription immediately.
            mDisposable.dispose();
        }
    }
}
