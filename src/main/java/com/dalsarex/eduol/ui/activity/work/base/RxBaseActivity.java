/*
 * Base activity that sets up each screen's shared plumbing, with onDestroy undoing it. onCreate
 * adds the activity to ActivityManager, inflates the layout from getLayoutId and makes the status
 * bar transparent. It then binds ButterKnife views, optionally registers with EventBus, and only
 * then calls initViews. Subclasses also get two overlays: a lazily built StatusLayoutManager for
 * loading, error and empty states around a view passed to setStatusView, and a full-window loading
 * view attached to the decor view. Key presses close that loading view first, and activity results
 * are forwarded to the share SDK.
 */
package com.dalsarex.eduol.ui.activity.work.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.sahasbhop.apngview.ApngImageLoader;
import com.gyf.barlibrary.ImmersionBar;
import com.lcodecore.tkrefreshlayout.IBottomView;
import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.MessageEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.EventBusUtils;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RxBaseActivity extends RxAppCompatActivity {

    private Unbinder bind;
    protected Context mContext;

    private ImageView ivLoading;
    private View loadingView;
    private TextView tvLoadingContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity as the last step of onDestroy, so the manager holds the
        // activity for its whole life.
        ActivityManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        initStatusBar();
        mContext = this;
        // Binding has to follow setContentView, because ButterKnife looks up the annotated views
        // in the layout just inflated; the Unbinder is kept so onDestroy can release the views.
        bind = ButterKnife.bind(this);
        // isRegisterEvent is read again in onDestroy, so an override must return the same value
        // both times or registration and unregistration will not match.
        if (isRegisterEvent()) {
            EventBusUtils.register(this);
        }
        // initViews runs last, so subclasses can already use bound views, mContext and the event
        // subscription inside it.
        initViews(savedInstanceState);
    }

    private void initStatusBar() {
        // statusBarDarkFont takes getStatusBarState, which is true by default and gives dark text
        // on the transparent bar; a subclass with a dark header overrides it to return false.
        ImmersionBar.with(this).
                transparentStatusBar()
                .statusBarDarkFont(getStatusBarState())//默认为黑色字体
                .init();
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发，默认不绑定，子类需要绑定的话复写此方法返回true.
     */
    protected boolean isRegisterEvent() {
        return false;
    }


    /**
     * Calls the framework finish directly, bypassing any finish override a subclass adds.
     */
    public void myFinish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        if (isRegisterEvent()) {
            EventBusUtils.unregister(this);
        }
        // Releases the ImmersionBar state created in initStatusBar.
        ImmersionBar.with(this).destroy();
        ActivityManager.getAppManager().removeActivity(this);
    }

    /**
     * Runs on the main thread and does nothing here; subclasses that return true from
     * isRegisterEvent override it to handle MessageEvent, and EventBus needs at least one
     * subscriber method on a registered object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {

    }

    protected boolean isRegisterJPush() {
        return true;
    }

    /**
     * Builds a load-more footer for the refresh layout, using layout_loadmore_end when
     * isLoadMoreEnd is true and layout_loadmore_start otherwise; the footer has no animation, so
     * the drag callbacks are left empty.
     */
    protected IBottomView getBottonView(boolean isLoadMoreEnd) {
        return new IBottomView() {
            @Override
            public View getView() {
                // A new footer view is inflated on each getView call, not cached.
                View footer;
                if (isLoadMoreEnd) {
                    footer = View.inflate(mContext, R.layout.layout_loadmore_end, null);
                } else {
                    footer = View.inflate(mContext, R.layout.layout_loadmore_start, null);
                }
                return footer;
            }

            @Override
            public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {

            }

            @Override
            public void startAnim(float maxBottomHeight, float bottomHeight) {

            }

            @Override
            public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void reset() {

            }

        };
    }

    private StatusLayoutManager statusLayoutManager;

    /**
     * Returns null until setStatusView has been called; after that the manager is built on the
     * first call and cached, so the error and empty views, click ids and texts are fixed from then
     * on.
     */
    protected StatusLayoutManager getStatusLayoutManager() {
        if (statusView == null) {
            return null;
        }
        if (statusLayoutManager == null) {
            statusLayoutManager = new StatusLayoutManager.Builder(
                    statusView)
                    .setDefaultLayoutsBackgroundColor(getResources().getColor(R.color.white))
                    .setLoadingLayout(R.layout.layout_status_loading)
                    .setErrorLayout(getErrorView())
                    .setErrorClickViewID(getErrorClickViewID())
                    .setEmptyLayout(getEmptyView())
                    .setEmptyClickViewID(getEmptyClickViewID())
                    .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                        @Override
                        public void onEmptyChildClick(View view) {
                            // When a reload hook allows it, the loading layout is shown before the
                            // subclass callback, so onEmptyClick and onErrorClick only need to
                            // start the request and later switch the layout; custom clicks skip
                            // the loading layout.
                            if (!isNeedEmptyReload()) {
                                return;
                            }
                            statusLayoutManager.showLoadingLayout();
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

    protected void onCustomerClick() {

    }

    protected void onErrorClick() {

    }

    protected void onEmptyClick() {

    }


    /**
     * Both click ids default to tv_error_view, the text view inside the shared layout_error_view,
     * so tapping the message itself triggers the reload.
     */
    protected int getEmptyClickViewID() {
        return R.id.tv_error_view;
    }

    protected String getEmptyViewText() {
        return "老师正在努力上传中...";
    }

    protected int getErrorClickViewID() {
        return R.id.tv_error_view;
    }

    protected String getErrorViewText() {
        return "出错了...";
    }

    protected boolean isNeedCustomReload() {
        return true;
    }

    protected boolean isNeedErrorReload() {
        return true;
    }

    protected boolean isNeedEmptyReload() {
        return true;
    }

    /**
     * Error and empty views come from the same layout and differ only in the text put into
     * tv_error_view from getErrorViewText or getEmptyViewText.
     */
    protected View getErrorView() {
        View errorView = LayoutInflater.from(this).inflate(R.layout.layout_error_view, null);
        ((TextView) errorView.findViewById(R.id.tv_error_view)).setText(getErrorViewText());
        return errorView;
    }

    protected View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_error_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_error_view)).setText(getEmptyViewText());
        return emptyView;
    }

    /**
     * The content view that the status layouts replace; it must be set before
     * getStatusLayoutManager returns anything.
     */
    private View statusView;

    protected void setStatusView(View statusView) {
        this.statusView = statusView;
    }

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

    protected boolean getStatusBarState() {
        return true;
    }

    public void showProgressBar() {
        getLoadingView().setVisibility(View.VISIBLE);
    }

    /**
     * getLoadingView resets the text to the default on every call after the first, so the custom
     * text has to be set after it, as here.
     */
    public void showProgressBar(String loadingContentStr) {
        getLoadingView().setVisibility(View.VISIBLE);
        tvLoadingContent.setText(loadingContentStr);
    }

    public void hideProgressBar() {
        getLoadingView().setVisibility(View.GONE);
    }

    /**
     * On the first call inflates layout_loading, starts the APNG loading animation from assets in
     * iv_loading and adds the view on top of the window's decor FrameLayout; later calls reuse it
     * and restore the default text.
     */
    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
            tvLoadingContent = loadingView.findViewById(R.id.tv_loading_content);
            ivLoading = loadingView.findViewById(R.id.iv_loading);
            ApngImageLoader.getInstance().displayApng("assets://apng/icon_loading_view.png", ivLoading, new ApngImageLoader.ApngConfig(999999, true));
            ((FrameLayout) getWindow().getDecorView()).addView(loadingView);
        }else {
            tvLoadingContent.setText("数据加载中...");
        }
        return loadingView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //如果你需要使用第三方分享、第三方登录，只需要将这段代码复制到你的自定义Activity即可
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 加载框显示时，返回键只关闭加载框
        if (loadingView != null && getLoadingView().getVisibility() == View.VISIBLE) {
            // Returning true consumes the key, so a key press while the overlay is up only hides
            // it and does not close the activity.
            hideProgressBar();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
