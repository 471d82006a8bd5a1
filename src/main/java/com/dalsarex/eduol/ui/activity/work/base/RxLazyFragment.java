/*
 * Base fragment without a presenter that inflates its layout once, binds views in onViewCreated
 * and runs lazyLoad only once the view exists and setUserVisibleHint reports visibility. It also
 * offers a footer for pull-up loading and a status layout of loading, error and empty pages built
 * around the view from setStatusView. A loading overlay with an animated image covers the whole
 * window. Subclasses provide getLayoutResId and finishCreateView and override the boolean, id and
 * text hooks to change the defaults.
 */
package com.dalsarex.eduol.ui.activity.work.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.sahasbhop.apngview.ApngImageLoader;
import com.lcodecore.tkrefreshlayout.IBottomView;
import com.taltevan.base.util.MessageEvent;
import com.trello.rxlifecycle2.components.RxFragment;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.EventBusUtils;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RxLazyFragment extends RxFragment {
    private Unbinder bind;
    private StatusLayoutManager statusLayoutManager;
    private View loadingView;
    private TextView tvLoadingContent;
    private ImageView ivLoading;

    protected Context mContext;
    /**
     * Becomes true once the root view has been inflated; lazy loading waits for it.
     */
    protected boolean isPrepared = false;
    protected boolean isVisible;
    protected View parentView;

    private View statusView;
    private FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root survives view destruction, so a recreated view reuses this layout and mContext
        // keeps its first value.
        if (parentView == null) {
            parentView = inflater.inflate(getLayoutResId(), container, false);
            isPrepared = true;
            mContext = getActivity();
        }
        onCreateView();
        // Registers on each view creation; onDestroyView unregisters under the same check.
        if (isRegisterEvent()) EventBusUtils.register(this);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind = ButterKnife.bind(this, view);
        if (isPrepared) {
            finishCreateView(savedInstanceState);
            // Handles visibility reported before the view existed: the early hint only set
            // isVisible, and this performs the load.
            if (isVisible) lazyLoad();
        }
    }

    protected void lazyLoad() {

    }

    /**
     * 获取上拉加载的底部view
     */
    protected IBottomView getBottonView(boolean isLoadMoreEnd) {
        // The footer view depends only on the flag: true inflates the end-of-list layout, false
        // the loading-more layout. A new view is inflated on each getView call, and the pull and
        // animation callbacks do nothing.
        return new IBottomView() {
            @Override
            public View getView() {
                View view;
                if (isLoadMoreEnd)
                    view = View.inflate(mContext, R.layout.layout_loadmore_end, null);
                else
                    view = View.inflate(mContext, R.layout.layout_loadmore_start, null);
                return view;
            }

            @Override
            public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {

            }

            @Override
            public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

            }

            @Override
            public void startAnim(float maxHeadHeight, float headHeight) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void reset() {

            }
        };

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // Before the view exists, only the flag is stored; onViewCreated acts on it later.
        if (!isPrepared || getView() == null) return;
        if (isVisible) {
            onVisible();
            // Called on every switch to visible, not only the first time.
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }


    public abstract void finishCreateView(Bundle state);

    @LayoutRes
    public abstract int getLayoutResId();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) bind.unbind();
        if (isRegisterEvent()) EventBusUtils.unregister(this);
        // The overlay belongs to the activity's decor view, so it must be removed here; nulling it
        // makes the next getLoadingView inflate a new one.
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        loadingView = null;
    }

    /**
     * true: 该页面是否注册EventBus
     */
    protected boolean isRegisterEvent() {
        return false;
    }

    /**
     * true: 该页面是否注册极光推送事件
     */
    protected boolean isRegisterJPush() {
        return true;
    }

    /**
     * 状态布局
     * 获取状态布局
     */
    protected StatusLayoutManager getStatusLayoutManager() {

        // Returns null until setStatusView has been called.
        if (statusView == null) return null;
        if (statusLayoutManager == null) {
            // Built once and cached, so hook results are read only on this first call.
            statusLayoutManager = new StatusLayoutManager.Builder(statusView)
                    // 设置背景颜色
                    .setDefaultLayoutsBackgroundColor(getActivity().getResources().getColor(R.color.white))
                    // 加载中布局
                    .setLoadingLayout(R.layout.layout_status_loading)
                    // 加载失败布局
                    .setErrorLayout(getErrorView())
                    // 加载失败布局，重试触发的 View ID
                    .setErrorClickViewID(getErrorClickViewID())
                    // 空数据布局
                    .setEmptyLayout(getEmptyView())
                    // 空数据布局，重试触发的 View ID
                    .setEmptyClickViewID(getEmptyClickViewID())
                    // 设置监听
                    .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                        @Override
                        public void onEmptyChildClick(View view) {
                            // Defaults are true here, so tapping the empty page retries, switching
                            // to the loading page first.
                            if (!isNeedEmptyReload()) return;
                            if (isNeedLoading()) {
                                statusLayoutManager.showLoadingLayout();
                            }
                            onEmptyClick();
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            if (!isNeedErrorReload()) return;
                            // An error retry always shows the loading page before onErrorClick,
                            // which must then change the page again.
                            statusLayoutManager.showLoadingLayout();
                            onErrorClick();
                        }

                        @Override
                        public void onCustomerChildClick(View view) {
                            if (!isNeedCustomReload()) return;
                            onCustomerClick();
                        }

                    }).build();
        }
        return statusLayoutManager;
    }

    /**
     * 空布局的点击事件
     */
    protected void onEmptyClick() {

    }


    protected int getErrorClickViewID() {
        return R.id.tv_error_view;
    }

    protected int getEmptyClickViewID() {
        return R.id.tv_error_view;
    }


    protected void onErrorClick() {

    }

    /**
     * true: 自定义重新请求接口相关的操作
     */
    protected boolean isNeedCustomReload() {
        return true;
    }

    /**
     * 得到错误页面布局ID
     */
    protected int getErrorViewId() {
        return R.layout.layout_error_view;
    }

    /**
     * Defaults to the error layout; whatever this returns must contain tv_error_view, since
     * getEmptyView sets the text without a check.
     */
    protected int getEmptyViewId() {
        return R.layout.layout_error_view;
    }

    protected String getEmptyViewText() {
        return "老师正在努力上传中...";
    }


    /**
     * true: 开启空布局点击重新加载
     */
    protected boolean isNeedEmptyReload() {
        return true;
    }

    /**
     * true: 空布局点击重新加载时是否显示加载中布局
     */
    protected boolean isNeedLoading() {
        return true;
    }


    /**
     * true: 错误布局是否需要重新刷新
     */
    protected boolean isNeedErrorReload() {
        return true;
    }


    /**
     * 自定义重新加载点击事件
     */
    protected void onCustomerClick() {

    }

    protected void onCreateView() {

    }

    /**
     * 得到默认的错误布局中提示的文案
     */
    protected String getErrorViewText() {
        return "出错了...";
    }


    protected View getErrorView() {
        // The layout from getErrorViewId must also contain tv_error_view.
        View view = LayoutInflater.from(getActivity()).inflate(getErrorViewId(), null);
        TextView textView = view.findViewById(R.id.tv_error_view);
        textView.setText(getErrorViewText());
        return view;
    }

    protected View getEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(getEmptyViewId(), null);
        TextView textView = view.findViewById(R.id.tv_error_view);
        textView.setText(getEmptyViewText());
        return view;
    }


    protected void setStatusView(View statusView) {
        this.statusView = statusView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public FragmentActivity getSupportActivity() {
        return (FragmentActivity) super.getActivity();
    }

    @Nullable
    public Context getApplicationContext() {
        // Prefers the activity from onAttach, falls back to getActivity(), and returns null when
        // neither exists.
        return activity == null ? (getActivity() == null ? null : getActivity().getApplicationContext()) : activity.getApplicationContext();
    }

    /**
     * Marked for API 26 and above, so lint requires callers to check the version or carry the same
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void showProgressBar() {
        getLoadingView().setVisibility(View.VISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void showProgressBar(String content) {
        getLoadingView().setVisibility(View.VISIBLE);
        // Set after getLoadingView, which resets an existing overlay's text to the default.
        tvLoadingContent.setText(content);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void hideProgressBar() {
        getLoadingView().setVisibility(View.GONE);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public View getLoadingView() {
        if (loadingView == null) {
            // The first call inflates the overlay; later calls only reset its text.
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
            tvLoadingContent = loadingView.findViewById(R.id.tv_loading_content);
            ivLoading = loadingView.findViewById(R.id.iv_loading);

            // Plays the animated loading image from the app's assets in the overlay's image view.
            ApngImageLoader.getInstance().displayApng("assets://apng/icon_loading_view.png", ivLoading, new ApngImageLoader.ApngConfig(999999, true));
            // Adding the overlay to the decor view places it above all window content, outside the
            // fragment's own layout.
            FrameLayout viewGroup = (FrameLayout) getActivity().getWindow().getDecorView();
            viewGroup.addView(loadingView);
        } else {
            tvLoadingContent.setText("数据加载中...");
        }
        return loadingView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent event) {
    }
}
