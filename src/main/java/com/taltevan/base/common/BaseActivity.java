/*
 * Generic MVP base screen that subclasses fill in through getLayoutId, getPresenter and initData,
 * which onCreate calls in that order after the layout is set and views are bound. On create it
 * also registers the screen with EventBus and ActivityManager, and onDestroy undoes both, unbinds
 * views, destroys the presenter and disposes the Rx subscriptions it tracks. A touch outside the
 * focused EditText closes the soft keyboard. A StatusLayoutManager is built lazily, and only after
 * setStatusView; it swaps loading, empty and error layouts and sends their clicks to hooks that
 * subclasses can override.
 */
package com.taltevan.base.common;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.R;
import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.widget.SpotsDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * P is bounded by BasePresenter so that onDestroy can call mPresenter.onDestroy() without knowing
 * the concrete presenter.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IBaseView {

    /**
     * Stays null until getStatusLayoutManager first runs with a status view set, and is reused
     * after that.
     */
    private StatusLayoutManager statusLayoutManager;
    protected Context mContext;
    protected CompositeDisposable mDisposable;       //管理订阅者容器
    /**
     * A single Toast is reused, so rapid calls replace its text instead of queuing several toasts.
     */
    protected Toast mTasot = null;             //toast弹出框
    protected P mPresenter;                          //Presenter层声明
    private Unbinder unbinder;
    private View statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before initData so that subclass setup and showLoading, which builds its dialog from
        // mContext, have a context.
        mContext = this;

        // Must come before ButterKnife.bind, which looks up the annotated views in the layout
        // inflated here.
        setContentView(getLayoutId());

        //绑定view
        unbinder = ButterKnife.bind(this);

        // EventBus throws if the same object registers twice. Registration only succeeds because
        // onEvent gives this class a @Subscribe method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The presenter is fetched before initData, so initData can already use mPresenter.
        mPresenter = this.getPresenter();

        ActivityManager.getAppManager().addActivity(this);
        //初始化mvp中的获取的数据
        initData(savedInstanceState);
    }

    /**
     * onCreate never calls this, so a subclass that wants the white status bar must call it
     * itself.
     */
    protected void initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    //内容布局
    protected abstract int getLayoutId();

    //获取Presenter类
    protected abstract P getPresenter();

    //初始化Bundle
    protected abstract void initData(Bundle savedInstanceState);

    //显示Toast弹出框
    public void showToast(String msg) {
        // The Toast is created with the first message; setText on every call keeps a reused
        // toast's text up to date.
        if (mTasot == null) {
            mTasot = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        mTasot.setText(msg);
        mTasot.setDuration(Toast.LENGTH_SHORT);
        mTasot.show();
    }

    /**
     * 隐藏软件盘
     */
    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token is used, so this works whichever view holds focus; flag 0 hides
        // unconditionally.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 解决点击空白处隐藏软件盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, and the event always goes on to super, so
        // the tap still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // getCurrentFocus may be null, but null fails the instanceof test in
            // isShouldHideInput, so v.getWindowToken() is never reached with null.
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否需要隐藏软件盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // Window coordinates are used to match the event's window-relative X and Y. For
            // example, a 300x50 EditText at (100,200) keeps the keyboard for a tap at (150,220)
            // and hides it for a tap at (150,260). Because the bounds are strict, a tap exactly on
            // the edge counts as outside.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // The keyboard is left alone when focus is on anything other than an EditText.
        return false;
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The container is created on the first subscription, so screens that never subscribe allocate
     * nothing.
     */
    protected void addSubscribe(Disposable subscription) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(subscription);
    }

    protected void unSubscribe() {
        if (mDisposable != null) {
            // clear disposes every held subscription, and dispose then marks the container itself
            // as finished.
            mDisposable.clear();
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: views are unbound, then the presenter is destroyed, subscriptions are
        // disposed, and the screen leaves EventBus and the activity stack.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        unSubscribe();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only the latest loading dialog is tracked; showLoading dismisses the previous one before
     * replacing it.
     */
    private SpotsDialog mLoadingDialog;                     //加载对话框显示

    /**
     * 显示加载中对话框
     */
    protected void showLoading() {
        showLoading("数据获取中，请稍后...");
    }

    /**
     * 显示加载中对话框
     */
    protected void showLoading(String message) {
        // Dismissing first keeps an earlier dialog from staying on screen once its reference is
        // overwritten.
        hideLoading();
        mLoadingDialog = new SpotsDialog(mContext, message);
        mLoadingDialog.show();
    }

    /**
     * 隐藏加载中对话框
     */
    protected void hideLoading() {
        // The field is not cleared, so later calls dismiss the same dialog again.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    protected StatusLayoutManager getStatusLayoutManager() {
        // Returns null until setStatusView has been called, so callers must check for null.
        if (statusView == null) {
            return null;
        }
        if (statusLayoutManager == null) {
            // The builder runs once, so error and empty views, texts and click IDs are read only
            // on the first call; later override changes have no effect.
            statusLayoutManager = new StatusLayoutManager.Builder(statusView)
                    .setDefaultLayoutsBackgroundColor(getResources().getColor(R.color.white))
                    .setLoadingLayout(R.layout.layout_status_loading)
                    .setErrorLayout(getErrorView())
                    .setErrorClickViewID(getErrorClickViewID())
                    .setEmptyLayout(getEmptyView())
                    .setEmptyClickViewID(getEmptyClickViewID())
                    .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                        @Override
                        public void onEmptyChildClick(View view) {
                            // Empty click: leave if reload is off, optionally show the loading
                            // layout, then call the hook. An error click always shows loading, and
                            // a custom click never does.
                            if (!isNeedEmptyReload()) {
                                return;
                            }
                            if (isNeedLoadingLayoutWhenEmpty()) {
                                // The field is already assigned by the time a click can arrive, so
                                // this reference is not null.
                                statusLayoutManager.showLoadingLayout();
                            }
                            onEmptyClick();
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            if (!isNeedErrorReload()) {
                                return;
                            }
                            statusLayoutManager.showLoadingLayout();
                            onErrorClick();
                        }

                        @Override
                        public void onCustomerChildClick(View view) {
                            if (!isNeedCustomReload()) {
                                return;
                            }
                            onCustomerClick();
                        }
                    })
                    .build();
        }
        return statusLayoutManager;
    }

    protected boolean isNeedErrorReload() {
        return true;
    }

    protected boolean isNeedEmptyReload() {
        return true;
    }

    protected boolean isNeedCustomReload() {
        return true;
    }

    protected boolean isNeedLoadingLayoutWhenEmpty() {
        return true;
    }

    protected void onErrorClick() {

    }

    protected void onEmptyClick() {

    }

    protected void onCustomerClick() {

    }

    protected View getErrorView() {
        // Inflating with a null parent discards the layout_* attributes on the XML root.
        View errorView = LayoutInflater.from(this).inflate(R.layout.layout_error_view, null);
        TextView tv = errorView.findViewById(R.id.tv_error_view);
        tv.setText(getErrorViewText());
        return errorView;
    }

    protected int getEmptyViewID() {
        // The empty view reuses the error layout by default; that is why getEmptyView checks for a
        // missing tv_error_view in layouts swapped in by overriding this.
        return R.layout.layout_error_view;
    }

    protected View getEmptyView() {
        View errorView = LayoutInflater.from(this).inflate(getEmptyViewID(), null);
        TextView tv = errorView.findViewById(R.id.tv_error_view);
        if (tv != null) {
            tv.setText(getEmptyViewText());
        }
        return errorView;
    }

    protected int getErrorClickViewID() {
        // By default the retry target for both error and empty views is the message TextView
        // itself.
        return R.id.tv_error_view;
    }

    protected int getEmptyClickViewID() {
        return R.id.tv_error_view;
    }

    protected void setStatusView(View statusView) {
        this.statusView = statusView;
    }

    protected String getEmptyViewText() {
        return "老师正在努力上传中...";
    }

    protected String getErrorViewText() {
        return "出错了...";
    }

    /**
     * Delivered on the main thread and empty by default; it also gives EventBus the subscriber
     * method that register in onCreate needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        //子类选择性实现
    }

}
