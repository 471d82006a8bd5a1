/*
 * Shared base for the search result tabs. It reads the query text and type from the activity's
 * intent, wires up pull-to-refresh, the adapter's load-more and item clicks, and leaves the
 * request, the adapter and the click target to subclasses through loadData, getAdapter and jumpTo.
 * Pull-to-refresh runs refresh, which resets pagerIndex to 1 and sets isRefresh. Load-more clears
 * isRefresh and advances pagerIndex, so loadData reads both to choose between replacing and
 * appending rows. A new query either reloads at once or waits for the next lazyLoad through
 * isTextChange.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.MyUtils;

/**
 * Description：通用的搜索结果页面封装
 */
public class BaseSearchResultFragment extends BaseLazyFragment {
    /**
     * One-based page number sent by subclasses: refresh and a hidden text change reset it to 1,
     * and each load-more adds one.
     */
    protected int pagerIndex = 1;
    /**
     * Starts true so the first lazyLoad on a visible tab starts a refresh; a text change that
     * arrives while the tab is hidden sets it again.
     */
    protected boolean isTextChange = true;

    @BindView(R.id.rv)
    protected RecyclerView recyclerView;
    @BindView(R.id.trl)
    protected TwinklingRefreshLayout twinklingRefreshLayout;
     protected   int type;
    /**
     * Tells the subclass result handler whether to replace the list and use the empty layout
     * (true) or append and use the load-more states (false).
     */
    protected boolean isRefresh = true;
    /**
     * Starts empty so initData takes the text from the intent, unless updateSearchText has already
     * set it.
     */
    protected String searchText="";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_search_result;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initData();
        initView();
    }

    private void initData() {
        // DATA may be absent, leaving searchText null, unless a search set the text before the
        // tab was built. TYPE falls back to -1.
        if (searchText.isEmpty()) searchText = getActivity().getIntent().getStringExtra("DATA");
        type = getActivity().getIntent().getIntExtra("TYPE",-1);
    }


    /**
     * Turns off adapter load-more, so a scroll can't start another page request during the page-1
     * reload.
     */
    public void refresh() {
        getAdapter().setEnableLoadMore(false);
        pagerIndex = 1;
        isRefresh = true;
        loadData();
    }

    /**
     * Hook for subclasses, which request page pagerIndex for searchText; empty here.
     */
    protected void loadData() {

    }

    /**
     * startRefresh makes the refresh layout call onRefresh, which runs refresh(). The flag is
     * cleared whether or not a load started.
     */
    @Override
    protected void lazyLoad() {
        if (isTextChange&&isVisible) {
            twinklingRefreshLayout.startRefresh();
        }
        isTextChange = false;
    }

    /**
     * Retries with the current pagerIndex and isRefresh, so a failed first page is requested again
     * as page 1.
     */
    @Override
    protected void onEmptyClick() {
        loadData();
    }


    @Override
    protected String getEmptyViewText() {
        return "暂无内容，看看其他的吧";
    }


    private void initView() {
        initRefreshLayout();
        setStatusView(twinklingRefreshLayout);
        getAdapter().setLoadMoreView(new CustomWithEndLoadMoreView());
        // Load-more switches the next result into append mode and requests the following page;
        // subclasses step pagerIndex back when that request fails.
        getAdapter().setOnLoadMoreListener(() -> {
            isRefresh = false;
            pagerIndex++;
            loadData();
        }, recyclerView);
        // Item taps and child-view taps both open the same target, and only when
        // MyUtils.isFastClick returns true.
        getAdapter().setOnItemClickListener((adapter, view, i) -> {
            if (MyUtils.isFastClick()) {
                jumpTo(i);
            }
        });
        getAdapter().setOnItemChildClickListener((adapter, view, i) -> {
            if (MyUtils.isFastClick()) {
                jumpTo(i);
            }
        });
    }

    protected void jumpTo(int position){

    }


    private void initRefreshLayout() {

        // Paging comes from the adapter's load-more, so the refresh layout only handles pull-down.
        twinklingRefreshLayout.setEnableLoadmore(false);

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }
        });
    }


    /**
     * Returns null here; every subclass overrides it, because initView calls methods on the
     * result.
     */
    protected BaseQuickAdapter getAdapter() {
        return null;
    }


    /**
     * The same text is ignored. A visible tab reloads at once; a hidden tab only resets paging and
     * sets isTextChange, so its next lazyLoad reloads. A null argument throws on equals.
     */
    public void updateSearchText(String newText){
        if (newText.equals(searchText)){
            return;
        }
        searchText = newText;
        if (isVisible){
            refresh();
        }else{
            pagerIndex = 1;
            isRefresh=true;
            isTextChange = true;
            isDataAdd = false;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
