/*
 * Base fragment that inflates its layout once, binds views, can register for EventBus and creates
 * a presenter, then defers data loading until the fragment is both created and visible. Whichever
 * comes last, onViewCreated or a visible setUserVisibleHint, calls lazyLoad. Subclasses supply the
 * layout and finishCreateView, and can override hooks to shape a status layout and a loading
 * overlay. The status layout holds loading, error and empty pages and is built lazily around a
 * view given to setStatusView; the overlay is added to the activity's decor view. onDestroyView
 * undoes the binding, the event registration, the presenter and the overlay.
 */
package com.dalsarex.eduol.ui.activity.work.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.EventBusUtils;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */
public abstract class BaseLazyEmploymentFragment<P extends BasePresenter> extends RxFragment implements IBaseView {
    private Unbinder bind;
    private StatusLayoutManager statusLayoutManager;
    private View loadingView;
    private TextView tvLoadingContent;
    private ImageView ivLoading;

    public Context mContext;
    public P mPresenter;
    protected View parentView;
    /**
     * Becomes true once the root view has been inflated; both lazy-load paths check it, so
     * lazyLoad never runs before a view exists.
     */
    protected boolean isPrepared = false;
    protected boolean isFirstLoad = true;
    /**
     * Holds the last value passed to setUserVisibleHint; it stays false until the host first
     * reports visibility.
     */
    protected boolean isVisible;
    private FragmentActivity activity;
    private View statusView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept across view destruction, so a recreated view reuses the same inflated
        // layout instead of inflating again.
        if (parentView == null) {
            parentView = inflater.inflate(getLayoutResId(), container, false);
            isPrepared = true;

            // Set only on the first inflation; later view creations keep this first activity
            // reference.
            mContext = getActivity();
        }
        onCreateView();

        // Registers on each call; onDestroyView unregisters under the same check, so the two calls
        // stay paired across view recreations.
        if (isRegisterEvent()) EventBusUtils.register(this);
        // A new presenter is obtained on every view creation, after onDestroyView has told the
        // previous one to finish.
        mPresenter = initPresenter();
        return parentView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before finishCreateView so the bound fields are ready when the subclass
        // uses them.
        bind = ButterKnife.bind(this, view);
        if (isPrepared) {
            finishCreateView(savedInstanceState);
            // Covers visibility reported before the view existed. For example,
            // setUserVisibleHint(true) followed by onViewCreated: the hint returned early, and
            // this line performs the load.
            if (isVisible) lazyLoad();
        }
    }

    /**
     * 数据懒加载
     */
    protected void lazyLoad() {

    }


    /**
     * 懒加载方式时：当前Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // Before the view exists, only the flag is recorded; onViewCreated acts on it later.
        if (!isPrepared || getView() == null) return;
        if (isVisible) {
            onVisible();
            // Runs on every switch to visible, not only the first, so a subclass that must load
            // only once has to track that itself.
            lazyLoad();
        } else {
            onInvisible();
        }

    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }

    /**
     * Fragment创建完毕后调用。
     */
    public abstract void finishCreateView(Bundle state);

    @LayoutRes
    public abstract int getLayoutResId();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields first, so nothing after this point may touch them.
        if (bind != null) bind.unbind();
        if (isRegisterEvent()) EventBusUtils.unregister(this);
        if (mPresenter != null) mPresenter.onDestroy();
        // The overlay sits in the activity's decor view, not in this fragment's layout, so it has
        // to be removed explicitly or it would stay on screen. Nulling the field makes
        // getLoadingView inflate a fresh overlay next time.
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        loadingView = null;
    }

    protected boolean isRegisterEvent() {
        return false;
    }

    protected P initPresenter() {
        return null;
    }

    protected boolean isRegisterJPush() {
        return false;
    }

    /**
     * 状态布局
     * 获取状态布局
     */
    protected StatusLayoutManager getStatusLayoutManager() {

        // Returns null until setStatusView has been called, so callers must check the result.
        if (statusView == null) return null;
        if (statusLayoutManager == null) {
            // Built once and cached; later changes to the hook results or to the status view do
            // not affect an existing manager.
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
                            // isNeedEmptyReload defaults to false here, so clicks on the empty
                            // page do nothing unless a subclass opts in.
                            if (!isNeedEmptyReload()) return;
                            if (isNeedLoadingLayoutWhenEmpty()) {
                                statusLayoutManager.showLoadingLayout();
                            }
                            onEmptyClick();
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            if (!isNeedErrorReload()) return;
                            // An error retry always switches to the loading page before
                            // onErrorClick, so the subclass must later show content, the empty
                            // page or the error page again.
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
     * 空点击事件
     */
    protected void onEmptyClick() {
    }

    /**
     * 配置错误点击的ID
     */
    protected int getErrorClickViewID() {
        return R.id.tv_error_view;
    }

    /**
     * 配置空点击的ID
     */
    protected int getEmptyClickViewID() {
        return R.id.tv_error_view;
    }


    /**
     * 错误点击
     */
    protected void onErrorClick() {

    }

    /**
     * 自定义
     */
    protected boolean isNeedCustomReload() {
        return true;
    }


    /**
     * 得到空布局ID
     */
    protected int getEmptyViewID() {
        // Only getEmptyView uses this layout; the error page always inflates layout_error_view.
        return R.layout.layout_error_view;
    }

    /**
     * 获取空布局提示文字
     */
    protected String getEmptyViewText() {
        return "老师正在努力上传中...";
    }

    protected boolean isNeedEmptyReload() {
        return false;
    }

    /**
     * 空布局点击时是否显示loading布局
     */
    protected boolean isNeedLoadingLayoutWhenEmpty() {
        return true;
    }


    protected boolean isNeedErrorReload() {
        return true;
    }

    /**
     * 自定义按钮
     */
    protected void onCustomerClick() {

    }

    protected void onCreateView() {

    }


    protected View getErrorView() {
        // Always inflates layout_error_view, which must contain tv_error_view because the text is
        // set without a check.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error_view, null);
        TextView textView = view.findViewById(R.id.tv_error_view);
        textView.setText(getErrorViewText());
        return view;
    }

    protected View getEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(getEmptyViewID(), null);
        TextView textView = view.findViewById(R.id.tv_error_view);
        // The text is set only when the chosen empty layout has a tv_error_view, so a custom empty
        // layout without one keeps its own content.
        if (textView != null)
            textView.setText(getEmptyViewText());
        return view;
    }

    protected String getErrorViewText() {
        return "出错了...";
    }

    protected void setStatusView(View statusView) {
        this.statusView = statusView;
    }

    //Fragment 和 Activity 建立关联的时调用
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so that getApplicationContext can use the activity captured here; it is cleared
        // again on detach.
        this.activity = (FragmentActivity) activity;
    }


    //Fragment 和 Activity 解除关联的时调用
    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onResume() {
        isRegisterJPush();
        super.onResume();
    }

    @Override
    public void onPause() {
        isRegisterJPush();
        super.onPause();
    }

    public FragmentActivity getSupportActivity() {
        return super.getActivity();
    }

    public Context getApplicationContext() {
        // Prefers the activity from onAttach, falls back to getActivity(), and returns null when
        // neither is available.
        return activity == null ? (getActivity() == null ? null : getActivity().getApplicationContext()) : activity.getApplicationContext();
    }

    protected void showProgressBar() {
        // getLoadingView resets the text of an existing overlay to the default, so this variant
        // shows the default message.
        getLoadingView().setVisibility(View.VISIBLE);
    }

    protected void showProgressBar(String content) {
        getLoadingView().setVisibility(View.VISIBLE);
        // The text is set after getLoadingView, because that call resets it to the default.
        tvLoadingContent.setText(content);
    }

    protected void hideProgressBar() {
        getLoadingView().setVisibility(View.GONE);
    }


    public View getLoadingView() {
        if (loadingView == null) {
            // The first call inflates the overlay and places it over the whole window; later calls
            // only reset its text to the default.
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
            tvLoadingContent = loadingView.findViewById(R.id.tv_loading_content);
            ivLoading = loadingView.findViewById(R.id.iv_loading);
            Glide.with(mContext)
                    .load(R.mipmap.icon_article_details_logo)
                    .into(ivLoading);
            // The decor view is cast to FrameLayout and the overlay is added last, so it is
            // stacked above all window content.
            FrameLayout viewGroup = (FrameLayout) getActivity().getWindow().getDecorView();
            viewGroup.addView(loadingView);
        } else {
            tvLoadingContent.setText("数据加载中...");
        }
        return loadingView;
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent event) {
    }
}
