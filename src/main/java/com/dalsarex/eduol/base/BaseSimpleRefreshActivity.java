/*
 * Base for pull-to-refresh list screens. initData binds the views, wires refresh and optional
 * load-more, lets the subclass set up its adapter and extras, then runs the first refresh.
 * Subclasses fetch in getNetWorkData and read indexPager and isRefresh to know which page is
 * wanted.
 */
package com.dalsarex.eduol.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.CustomToolBar;

/**
 * Description：通用的下拉刷新列表页面，标题栏 ctb、刷新布局 srl、列表 rv
 */
public abstract class BaseSimpleRefreshActivity extends BaseActivity {
    protected CustomToolBar ctb;
    protected SmartRefreshLayout srl;
    protected RecyclerView rv;
    /**
     * 页码从 1 开始，刷新时重置，加载更多时加一
     */
    protected int indexPager = 1;
    /**
     * True for a page-1 request started by refresh, false for a load-more request.
     */
    protected boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_simple_refresh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ctb = findViewById(R.id.ctb);
        srl = findViewById(R.id.srl);
        rv = findViewById(R.id.rv);
        srl.setEnableLoadMore(isNeedLoadMore());
        srl.setOnRefreshListener(refreshLayout -> refresh());
        // Load-more moves to the next page, for example from 1 to 2, and ends the footer animation
        // as soon as getNetWorkData returns.
        srl.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            indexPager++;
            getNetWorkData();
            srl.finishLoadMore();
        });
        // Adapter and extra setup run before the first refresh, so they exist when data is
        // requested.
        getAdapter();
        initOther();
        refresh();
    }

    protected void refresh() {
        indexPager = 1;
        isRefresh = true;
        // Clears an earlier no-more-data state so load-more works again after a refresh.
        srl.setNoMoreData(false);
        getNetWorkData();
        srl.finishRefresh();
    }

    /**
     * 设置标题，rightImageVisibility 为 View.VISIBLE 时显示标题栏右侧图标
     */
    protected void setTitle(String title, int rightImageVisibility) {
        ctb.setCustomTitle(title);
        ctb.setShowRightImage(rightImageVisibility == View.VISIBLE);
    }

    /**
     * Read once in initData; load-more stays off unless a subclass returns true.
     */
    protected boolean isNeedLoadMore() {
        return false;
    }

    protected abstract void getNetWorkData();

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void initOther();
}
