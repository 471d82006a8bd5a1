/*
 * Base fragment for pager pages that loads data once, when the later of two events happens: view
 * creation or becoming visible. isPrepared, isVisible and isDataAdd together make lazyLoad run at
 * most once per instance. The ButterKnife binding and EventBus registration are released in
 * onDestroyView.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.util.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单页的懒加载基类：页面第一次可见时调用 lazyLoad，并注册EventBus
 */
public abstract class BaseLazyFragment extends Fragment {
    private Unbinder bind;

    protected Context mContext;
    protected boolean isPrepared = false;
    protected boolean isVisible;
    protected boolean isDataAdd = false;
    protected View parentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused when the view is recreated, so the layout is inflated only
        // once per fragment instance.
        if (parentView == null) {
            parentView = inflater.inflate(getLayoutResId(), container, false);
            isPrepared = true;
        }
        // Registered on every onCreateView and unregistered in onDestroyView, which keeps the pair
        // balanced across view recreation.
        EventBusUtils.register(this);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind = ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
        // Covers the case where setUserVisibleHint(true) came before the view existed: that call
        // only stored isVisible, so loading happens here, after finishCreateView has set up the
        // views.
        if (isVisible && !isDataAdd) {
            isDataAdd = true;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // isDataAdd is set before lazyLoad, so a rebuilt view or repeated visibility never loads
        // twice.
        if (isVisibleToUser && isPrepared && !isDataAdd) {
            isDataAdd = true;
            lazyLoad();
        }
    }

    public abstract void finishCreateView(Bundle state);

    @LayoutRes
    public abstract int getLayoutResId();

    protected void lazyLoad() {
    }

    /**
     * 结束下拉刷新和上拉加载
     */
    protected void finishRefreshOrLoadMore(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) bind.unbind();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent event) {
    }
}
