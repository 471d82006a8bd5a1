/*
 * Provides the shared lifecycle for activities. onCreate sets the layout, binds views with
 * ButterKnife, gets the presenter from initPresenter, registers with ActivityManager, styles the
 * status bar and optionally joins EventBus, then hands off to initData; onDestroy undoes each of
 * these steps. A loading overlay is created lazily on the window's decor view and toggled by
 * showProgressBar and hideProgressBar, and a key press dismisses it while it is shown. A
 * StatusLayoutManager is built lazily around the view given to setStatusView, using hooks that
 * subclasses override for layouts, texts and reload clicks.
 */
package com.dalsarex.eduol.ui.activity.work.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.common.IBaseView;
import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.EventBusUtils;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * P is the presenter type; mPresenter stays null unless a subclass overrides initPresenter, and
 * onDestroy calls the presenter's onDestroy only when it is non-null.
 */
public abstract class BaseEmploymentActivity<P extends BasePresenter>  extends RxAppCompatActivity implements IBaseView {
    protected Context mContext;
    protected P mPresenter;
    /**
     * Handle returned by ButterKnife.bind, kept so that onDestroy can release the view bindings.
     */
    private Unbinder bind;
    /**
     * Null until the first getLoadingView call; onKeyDown checks this field so that it does not
     * create the overlay just to test its visibility.
     */
    private View loadingView;
    private TextView tvLoadingContent;
    private ImageView ivLoading;
    /**
     * Built once by getStatusLayoutManager and reused; the click listener inside it refers back to
     * this field.
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * Content view that the status layouts wrap; getStatusLayoutManager returns null until
     * setStatusView assigns it.
     */
    private View statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind, because binding looks up views inside
        // it.
        setContentView(getResViewId());
        bind = ButterKnife.bind(this);
        // The presenter is created before initData so that subclass setup code can already use it.
        mPresenter = initPresenter();
        ActivityManager.getAppManager().addActivity(this);
        initStatusBar();
        // onDestroy asks isRegisterEvent again to decide whether to unregister, so an override
        // must return the same value for the whole life of the activity.
        if (isRegisterEvent()) {
            EventBusUtils.register(this);
        }
        // Runs last, once views, presenter, status bar and event registration are all in place.
        initData(savedInstanceState);
    }

    /**
     * 设置状态栏颜色
     */
    protected void initStatusBar() {
        // Makes the status bar transparent; the icons and text are dark while getStatusBarState
        // returns true, which is the default.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(getStatusBarState())
                .init();
    }

    protected boolean getStatusBarState() {
        return true;
    }

    /**
     * 销毁Activity的方法
     */
    public void myFinish() {
        // Calls the superclass finish directly, so any override of finish in a subclass is
        // skipped.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑 ButterKnife
        if (null != bind) {
            bind.unbind();
        }
        //释放资源
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (isRegisterEvent()) {
            EventBusUtils.unregister(this);
        }
        // 在BaseActivity里销毁，有需要的可以移到Application生命周期
        ImmersionBar.with(this).destroy();
        // Removes this activity from ActivityManager, matching the addActivity call in onCreate.
        ActivityManager.getAppManager().removeActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent event) {
    }

    /**
     * Off by default; returning true makes onCreate register with EventBus and onDestroy
     * unregister.
     */
    protected boolean isRegisterEvent() {
        return false;
    }

    /**
     * 是否需要注册极光推送
     *
     * @return
     */
    protected boolean isRegisterJPush() {
        return false;
    }

    /**
     * 获取Activity的布局资源id / Fragment的布局视图，Butterkind绑定也在BaseActivity中执行
     *
     */
    protected abstract int getResViewId();

    /**
     * 设置数据
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showProgressBar() {
        getLoadingView().setVisibility(View.VISIBLE);
    }

    /**
     * getLoadingView runs first because every call after the first resets the caption to the
     * default; setting the text afterwards keeps the given string. For example,
     * showProgressBar("x") shows x, while a later no-argument showProgressBar shows the default
     * caption again.
     */
    public void showProgressBar(String string) {
        getLoadingView().setVisibility(View.VISIBLE);
        tvLoadingContent.setText(string);
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * If called before any show, this still inflates and attaches the overlay, then hides it.
     */
    public void hideProgressBar() {
        getLoadingView().setVisibility(View.GONE);
    }

    /**
     * Default returns null; subclasses that need a presenter override this.
     */
    protected P initPresenter() {
        return null;
    }

    /**
     * The first call inflates layout_loading, loads its image with Glide and adds it to the
     * window's decor view so that it covers the whole window; later calls only reset the caption.
     */
    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
            tvLoadingContent = loadingView.findViewById(R.id.tv_loading_content);
            ivLoading = loadingView.findViewById(R.id.iv_loading);
            Glide.with(this.mContext).load(R.mipmap.icon_article_details_logo).into(ivLoading);
            // The cast relies on the window's decor view being a FrameLayout.
            FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
            frameLayout.addView(loadingView);
        } else {
            tvLoadingContent.setText("数据加载中...");
        }
        return loadingView;
    }

    /**
     * 友盟相关
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that its callbacks receive it too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay is visible, any key, not only back, hides it and the press is
        // consumed; the null check keeps this from creating the overlay.
        if (loadingView != null && getLoadingView().getVisibility() == View.VISIBLE) {
            hideProgressBar();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 收回软键盘
     */
    protected void hideSoftKeyboard() {
        InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever view holds focus.
        systemService.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     *
     * @param view 传入焦点所在EditText
     */
    protected void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Prefers the given view and requests focus first, since the input method shows for a
        // focused view; otherwise it falls back to the current focus, and logs an error if neither
        // exists or the service is unavailable.
        if (view != null && imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        } else if (getCurrentFocus() != null && imm != null) {
            imm.showSoftInput(getCurrentFocus(), 0);
        } else {
            Log.e("showSoftInput", "showSoftInput is failure");
        }
    }

    /**
     * 结束下拉刷新
     *
     * @param smartRefreshLayout
     */
    protected void finishRefresh(SmartRefreshLayout smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            // Ends both refresh and load-more after 300 ms, so one call covers whichever one is
            // active.
            smartRefreshLayout.finishRefresh(300);
            smartRefreshLayout.finishLoadMore(300);
        }
    }

    /**
     * 初始化 StatusLayoutManager
     *
     * @return StatusLayoutManager
     */
    protected StatusLayoutManager getStatusLayoutManager() {
        // Returns null until setStatusView is called, so callers must check the result.
        if (statusView == null) {
            return null;
        }
        if (statusLayoutManager == null) {
            // The hooks below are read only at build time, so values they return later do not
            // change a manager that already exists.
            statusLayoutManager = new StatusLayoutManager.Builder(statusView)
                    .setDefaultLayoutsBackgroundColor(getResources().getColor(R.color.white))
                    .setLoadingLayout(R.layout.layout_status_loading)
                    .setErrorLayout(getErrorView())
                    .setErrorClickViewID(getErrorClickViewID())
                    .setEmptyLayout(getEmptyView())
                    .setDefaultEmptyText("暂无内容")
                    .setEmptyClickViewID(getEmptyClickViewID())
                    .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                        @Override
                        public void onEmptyChildClick(View view) {
                            // When reload is enabled, the loading layout is shown before
                            // onEmptyClick, so the subclass only needs to fetch data and then show
                            // content or another status layout.
                            if (!isNeedEmptyReload()) {
                                return;
                            }
                            statusLayoutManager.showLoadingLayout();
                            onEmptyClick();
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            // Same flow as the empty click, but it calls onErrorClick.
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
                            // Unlike the empty and error clicks, custom clicks do not switch to
                            // the loading layout first.
                            onCustomerClick();
                        }
                    })
                    .build();
        }
        return statusLayoutManager;
    }

    /**
     * 错误布局点击id，默认tv_error_view
     *
     * @return 错误布局点击id
     */
    protected int getErrorClickViewID() {
        return R.id.tv_error_view;
    }

    /**
     * 空布局点击ID
     *
     * @return 空布局点击ID
     */
    protected int getEmptyClickViewID() {
        // Defaults to the same id as the error click view, because the default empty layout is
        // also layout_error_view.
        return R.id.tv_error_view;
    }

    /**
     * 点击空布局时是否显示加载布局并重新加载
     *
     * @return true
     */
    protected boolean isNeedEmptyReload() {
        return true;
    }

    /**
     * 点击错误布局时是否显示加载布局并重新加载
     *
     * @return true
     */
    protected boolean isNeedErrorReload() {
        return true;
    }

    /**
     * 是否响应自定义布局的点击事件
     *
     * @return true
     */
    protected boolean isNeedCustomReload() {
        return true;
    }

    /**
     * 空布局重新加载
     */
    protected void onEmptyClick() {

    }

    /**
     * 错误布局重新加载
     */
    protected void onErrorClick() {

    }

    /**
     * 自定义点击事件
     */
    protected void onCustomerClick() {

    }

    /**
     * 返回 error 布局
     *
     * @return error 布局View
     */
    protected View getErrorView() {
        // Inflates a new view on every call; the builder calls this once.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_error_view, null);
        TextView tvErrorView = view.findViewById(R.id.tv_error_view);
        tvErrorView.setText(getErrorViewText());
        return view;
    }

    /**
     * error 布局文字，默认为 出错了
     */
    protected String getErrorViewText() {
        // Read by getErrorView when the error layout is inflated.
        return "出错了";
    }

    /**
     * 返回 empty 布局 ID
     *
     * @return emptyID
     */
    protected int getEmptyViewID() {
        return R.layout.layout_error_view;
    }

    /**
     * 返回 empty 布局
     *
     * @return empty 布局View
     */
    protected View getEmptyView() {
        // The null check allows an overriding getEmptyViewID to return a layout without
        // tv_error_view.
        View view = LayoutInflater.from(this).inflate(getEmptyViewID(), null);
        TextView tvErrorView = view.findViewById(R.id.tv_error_view);
        if (tvErrorView != null) tvErrorView.setText(getEmptyViewText());
        return view;
    }

    /**
     * empty 布局文字，默认为暂无内容
     */
    protected String getEmptyViewText() {
        return "暂无内容";
    }

    /**
     * 设置状态布局的 View
     *
     * @param statusView 状态布局的 View
     */
    protected void setStatusView(View statusView) {
        // Must be called before the first getStatusLayoutManager call; once the manager is built,
        // a new view set here is not used.
        this.statusView = statusView;
    }

}
