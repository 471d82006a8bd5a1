/*
 * Fragment counterpart of the refresh list base. finishCreateView binds srl and the list once,
 * then adds an optional header and adapter-driven load-more. lazyLoad triggers refresh, and
 * subclasses fetch in getNetWorkData using indexPager and isRefresh.
 */
package com.dalsarex.eduol.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;

/**
 * Description：通用的下拉刷新列表页面，刷新布局 srl、列表 rv，可见时加载
 */
public abstract class BaseSimpleRefreshFragment extends BaseLazyFragment {
    protected SmartRefreshLayout srl;
    protected RecyclerView recyclerView;
    /**
     * 页码从 1 开始，刷新时重置，加载更多时加一
     */
    protected int indexPager = 1;
    protected boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_simple_refresh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // parentView is reused when the view is created again, so it is set up once
        if (srl != null) {
            return;
        }
        srl = parentView.findViewById(R.id.srl);
        recyclerView = parentView.findViewById(R.id.rv);
        setStatusView(srl);
        // The refresh layout's own load-more stays off; paging goes through the adapter's
        // load-more listener below.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(refreshLayout -> refresh());
        // The header and the load-more listener are added only on the first pass, because later
        // calls return at the guard above.
        if (getHeadView() != null) {
            getAdapter().addHeaderView(getHeadView());
        }
        if (isNeedLoadMore()) {
            getAdapter().setOnLoadMoreListener(() -> {
                isRefresh = false;
                // Each load-more asks for the next page, for example 1 then 2.
                indexPager++;
                getNetWorkData();
            });
        }
    }

    /**
     * Every lazy load goes back to page 1.
     */
    @Override
    protected void lazyLoad() {
        refresh();
    }

    public void refresh() {
        indexPager = 1;
        isRefresh = true;
        getNetWorkData();
        srl.finishRefresh();
    }

    protected boolean isNeedLoadMore() {
        return false;
    }

    protected View getHeadView() {
        return null;
    }

    protected abstract void getNetWorkData();

    protected abstract BaseQuickAdapter getAdapter();
}
