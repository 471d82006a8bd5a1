/*
 * Shows the shop's book list in a two-column grid, with a row of filter tabs, a filter popup and a
 * keyword search feeding one paged list request. Loading starts lazily: lazyLoad() calls
 * initData(), which wires the views and fires the filter request and the first-page request. The
 * selected tab, the two sub-filter ids from the popup, the keyword and currentPage are shared
 * state read by queryBookShopList. The popup, search, pull-to-refresh and retry all end in that
 * call, while switching tabs only updates currentFilterId and the highlight, taking effect on the
 * next request. Server callbacks null-check bound views because unbinding clears them.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.BookShopBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBooksInfoBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopFilterInfoBean;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.dalsarex.eduol.ui.activity.shop.widget.ShopBooksRvAdapter;
import com.dalsarex.eduol.ui.activity.shop.widget.ShopFilterAdapter;
import com.dalsarex.eduol.util.UmengStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class BookShopFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {

    /**
     * Last filter data from the server; it is read to build the tabs and handed to each new
     * ShopFilterPopup, and stays null until the first filter request succeeds.
     */
    private ShopFilterInfoBean filterInfoBean;
    @BindView(R.id.shop_filter_layout)
    RelativeLayout mFilterLayout;
    @BindView(R.id.shop_filter_scroll)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.shop_filter_content)
    LinearLayout channel_content;
    @BindView(R.id.shop_filter_button)
    TextView mFilterBtn;
    @BindView(R.id.shop_filter_viewpager)
    ViewPager mFilterViewPager;

    @BindView(R.id.shop_smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.shop_loading_view)
    CustomLoadingView loadingView;
    @BindView(R.id.shop_result_rv)
    RecyclerView mSearchResultRv;
    @BindView(R.id.et_search)
    EditText etSearch;


    private BasePopupView popupView;
    private ShopBooksRvAdapter booksRvAdapter;

    /**
     * Screen width in pixels, filled in initData and used to centre the selected tab in the scroll
     * row.
     */
    private int mScreenWidth = 0;
    /**
     * Search keyword sent with every list request; refreshData replaces it and it persists across
     * page loads.
     */
    private String mKeyWord = "";
    /**
     * 1-based page number: reset to 1 for a fresh load and incremented before each load-more
     * request.
     */
    private int currentPage = 1;
    /**
     * Index of the selected filter tab, which is also the ViewPager page and the top-level filter
     * sent to the server.
     */
    private int currentFilterId = 0;


    /**
     * Sub-filter ids chosen in the popup; they are passed back into each new popup so it reopens
     * with the same choices.
     */
    private int currentSecondID = 0;
    private int currentThirdID = 0;

    /**
     * When set, the next successful list response reopens the filter popup once and then clears
     * the flag.
     */
    private boolean isShowFilterPop = false;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_shop;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    protected void initData() {
        // 设置状态栏颜色
        StatusBarCompat.setStatusBarColor(mContext, getResources().getColor(R.color.white));
        // 获取手机屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        // Width comes from the default display, so tab centring assumes the scroll row spans the
        // full screen.
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;

        // 不开启上拉加载更多功能
        smartRefresh.setEnableLoadMore(false);
        // The fragment itself serves as both listeners; load more stays off only until
        // queryBookShopList(false) turns it on.
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setOnRefreshListener(this);

        // The adapter starts with null data and is filled later through setNewData and addData.
        mSearchResultRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        mSearchResultRv.setAdapter(booksRvAdapter);
        booksRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            UmengStatisticsUtils.pushClickEvent("HOME_BOOKLIST_ITEM");
            Intent intent = new Intent(mContext,ShopBooksDetailActivity.class);
            // The book id at the tapped position in the adapter's current data is sent as the
            // BookID extra.
            intent.putExtra("BookID",booksRvAdapter.getData().get(position).getId());
            startActivity(intent);
        });

        // 设置筛选按钮监听
        mFilterBtn.setOnClickListener(view -> {
            UmengStatisticsUtils.pushClickEvent("HOME_BOOKLIST_SCRESS");
            showFilterPop();
        });
        //点击刷新
        loadingView.setErrorListener(view -> {
            // Retry shows the spinner and reloads page 1 with the current filters and keyword.
            loadingView.setShowLoading();
            queryBookShopList(false);
        });

        // Only this first filter request passes true, so the tab row is built here and later
        // refreshes leave it as it is.
        queryExamFilter(true);
        queryBookShopList(false);
    }

    private void showFilterPop() {
        // Acts as a toggle: a tap while the popup is showing dismisses it, and onDismiss restores
        // the button label.
        if (this.popupView != null && this.popupView.isShow()) {
            this.popupView.dismiss();
        } else {
            mFilterBtn.setText("收起");
            // A new popup is built on every open, anchored at the filter button and seeded with
            // the current ids so it shows the current selection.
            this.popupView = new XPopup.Builder(mContext).setPopupCallback(new SimpleCallback(){
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    mFilterBtn.setText("筛选");
                }
            }).atView(mFilterBtn).asCustom(new ShopFilterPopup(mContext, filterInfoBean,
                    currentFilterId,
                    currentSecondID,
                    currentThirdID,
                    (i, currentFilterId, currentSecondID, currentThirdID) -> {
                        // The popup's choice replaces all three filter ids, moves the ViewPager to
                        // page i and reloads the list from page 1.
                        BookShopFragment.this.currentFilterId = currentFilterId;
                        BookShopFragment.this.currentSecondID = currentSecondID;
                        BookShopFragment.this.currentThirdID = currentThirdID;
                        mFilterViewPager.setCurrentItem(i);
                        queryBookShopList(false);
                    })).show();
        }
    }

    /**
     * If the views are not bound yet (smartRefresh is null), no request is made and the stored
     * keyword is used by the next query.
     */
    public void refreshData(String keyWord) {
        this.mKeyWord = keyWord;
        if (smartRefresh != null) {
            queryBookShopList(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        queryBookShopList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 and refetches filters with false, so the existing tabs
        // stay and only the ViewPager adapter is replaced.
        queryBookShopList(false);
        queryExamFilter(false);
    }

    /**
     * 处理Filter滑动和选中事件
     */
    private void dealFilterChange(int mSelectedFilterID) {
        // 选中筛选之后，将大分类赋值
        currentFilterId = mSelectedFilterID;
        // 每次滑动重新计算滚动距离
        for (int i = 0; i < channel_content.getChildCount(); i++) {
            // Centres the selected tab: its midpoint minus half the screen width. For example,
            // left 800, width 200 and screen 1080 give 800 + 100 - 540 = 360 px. mSelectedFilterID
            // must be a valid child index.
            View mItemView = channel_content.getChildAt(mSelectedFilterID);
            int mItemViewWidth = mItemView.getMeasuredWidth();
            int mScrollDistance = (mItemView.getLeft() + mItemViewWidth / 2) - mScreenWidth / 2;
            horizontalScrollView.smoothScrollTo(mScrollDistance, 0);
        }
        // Exactly one tab ends up selected: the one whose index equals the selected page.
        for (int j = 0; j < channel_content.getChildCount(); j++) {
            View checkView = channel_content.getChildAt(j);
            boolean ischeck = j == mSelectedFilterID;
            checkView.setSelected(ischeck);
        }
    }

    /**
     * 初始化筛选栏的标签
     */
    private void initFilterLayout() {
        // Clearing first keeps a repeated build from stacking duplicate tabs.
        channel_content.removeAllViews();
        for (int i = 0; i < filterInfoBean.getFilter().size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setBackgroundResource(R.drawable.filter_green_bg_selector);
            tv.setTextColor(getResources().getColorStateList(R.drawable.filter_green_text_selector));
            tv.setGravity(Gravity.CENTER);
            // Padding here and the margins below are raw pixels, not dp.
            tv.setPadding(50, 0, 50, 0);
            // Each tab's id is its index, matching the filter list, the child order and the
            // ViewPager pages.
            tv.setId(i);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            Log.d("TAG", "initFilterLayout: " + filterInfoBean.getFilter().get(i).getName());
            tv.setText(filterInfoBean.getFilter().get(i).getName());
            if (currentFilterId == i) {
                tv.setSelected(true);
            }
            // A tap selects this tab, deselects the rest and moves the ViewPager; if the page
            // changes, onPageSelected then runs dealFilterChange to store currentFilterId and
            // scroll.
            tv.setOnClickListener(view -> {
                for (int j = 0; j < channel_content.getChildCount(); j++) {
                    View childAt = channel_content.getChildAt(j);
                    if (childAt != view) {
                        childAt.setSelected(false);
                    } else {
                        childAt.setSelected(true);
                        mFilterViewPager.setCurrentItem(j);
                        // Analytics: the first tab reports one event and every other tab reports
                        // another.
                        if (j == 0) {
                            UmengStatisticsUtils.pushClickEvent("HOME_BOOKLIST_SORT");
                        } else {
                            UmengStatisticsUtils.pushClickEvent("HOME_BOOKLIST_SALES");
                        }
                    }
                }
            });
            LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            tvLayoutParams.leftMargin = 12;
            tvLayoutParams.rightMargin = 12;
            channel_content.addView(tv, i, tvLayoutParams);
        }
    }

    /**
     * 加载书城筛选列表
     */
    private void queryExamFilter(boolean isRefresh) {
        // On success the filter data is stored even if the views are already gone.
        HttpManager.getIns().getEduolServer().queryShopFilterInfo(new BaseResponseCallback<ShopFilterInfoBean>() {
            @Override
            public void onSuccess(ShopFilterInfoBean shopFilterInfoBean) {
                // 保存筛选的数据
                filterInfoBean = shopFilterInfoBean;
                // Tabs and pager are set up only while the view is bound and both the filter and
                // level lists are present; otherwise the bar keeps its current visibility.
                if (mFilterLayout != null && shopFilterInfoBean.getFilter() != null && shopFilterInfoBean.getLevel() != null) {
                    if (isRefresh) {
                        initFilterLayout();
                    }
                    mFilterLayout.setVisibility(View.VISIBLE);
                    ShopFilterAdapter mFilterAdapter = new ShopFilterAdapter(mContext, filterInfoBean.getFilter());
                    mFilterViewPager.setAdapter(mFilterAdapter);
                    // Reapplies the saved tab on the new adapter without animation.
                    mFilterViewPager.setCurrentItem(currentFilterId, false);
                    // Old listeners are removed first, so each refresh does not add another copy.
                    mFilterViewPager.clearOnPageChangeListeners();
                    mFilterViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            mFilterViewPager.setCurrentItem(position);
                            // Keeps the tab row highlight and scroll in step with swipes on the
                            // pager.
                            dealFilterChange(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }

            }

            @Override
            public void onFailure(String msg, int code) {
                Log.d("BookShopFragment", "onFailure: " + msg);
                // Any filter failure hides the whole filter bar.
                if (mFilterLayout != null) {
                    mFilterLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 请求书城列表数据
     */
    private void queryBookShopList(boolean loadMore) {
        // A fresh load clears the items and the end-of-list footer, re-enables refresh and load
        // more, and restarts at page 1.
        if (!loadMore) {
            booksRvAdapter.removeAllFooterView();
            booksRvAdapter.setNewData(new ArrayList<>());
            smartRefresh.setEnableRefresh(true);
            smartRefresh.setEnableLoadMore(true);
            currentPage = 1;
        } else {
            // Incremented before the request, so currentPage names the page being fetched.
            currentPage++;
        }

        // Page size is 10, and the keyword plus all three filter ids go with every request.
        HttpManager.getIns().getEduolServer()
                .queryShopBooksList(mKeyWord,
                        currentFilterId,
                        currentSecondID,
                        currentThirdID,
                        currentPage,
                        10,
                        new BaseResponseCallback<ShopBooksInfoBean>() {
                            @Override
                            public void onSuccess(ShopBooksInfoBean shopBooksInfoBean) {
                                // smartRefresh is null once the views are unbound, so a late
                                // response is dropped.
                                if (smartRefresh != null) {
                                    loadingView.setVisibility(View.GONE);
                                    mSearchResultRv.setVisibility(View.VISIBLE);
                                    smartRefresh.finishRefresh();
                                    smartRefresh.finishLoadMore();
                                    if (!loadMore) {
                                        // Both paths drop books in categories 64 and 65 via
                                        // getFilterData, so a page can show fewer than 10 items.
                                        booksRvAdapter.setNewData(getFilterData(shopBooksInfoBean));
                                    } else {
                                        booksRvAdapter.addData(getFilterData(shopBooksInfoBean));
                                        booksRvAdapter.notifyDataSetChanged();
                                    }
                                    // Reaching the last page turns load more off and adds a footer
                                    // line. For example, with pages = 3, after the second
                                    // load-more currentPage is 3 and 3 <= 3, so no further page is
                                    // requested.
                                    if (shopBooksInfoBean.getPages() <= currentPage) {
                                        smartRefresh.setEnableLoadMore(false);
                                        View footerView = View.inflate(mContext, R.layout.view_footer_bottom_line, null);
                                        TextView tv_bottom_line = footerView.findViewById(R.id.bottom_line_tv);
                                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        linearParams.topMargin = 0;
                                        // The footer text height is fixed at 150 px.
                                        linearParams.height = 150;
                                        tv_bottom_line.setLayoutParams(linearParams);
                                        booksRvAdapter.addFooterView(footerView);
                                    }

                                    if (isShowFilterPop){
                                        isShowFilterPop = false;
                                        showFilterPop();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                Log.d("TAG", "onFailure: " + msg);
                                if (smartRefresh != null) {
                                    smartRefresh.finishRefresh();
                                    smartRefresh.finishLoadMore();
                                    smartRefresh.setEnableLoadMore(false);
                                    // Code 102 shows the empty view and any other failure shows
                                    // the error view, whose retry listener is set in initData;
                                    // load more is switched off in both cases.
                                    if (code == 102) {
                                        loadingView.setShowEmptyView();
                                    } else {
                                        loadingView.setShowErrorView();
                                    }
                                }
                            }
                        });
    }

    /**
     * 排除分类64和65的图书
     */
    private List<BookShopBean> getFilterData(ShopBooksInfoBean shopBooksInfoBean) {
        // Builds a new list rather than editing the response records; category ids are compared as
        // strings.
        List<BookShopBean> shopBookBeans = new ArrayList<>();
        for (BookShopBean bean:shopBooksInfoBean.getRecords()) {
            if (!(bean.getCategoryId().equals("64") || bean.getCategoryId().equals("65"))){
                shopBookBeans.add(bean);
            }
        }
        return shopBookBeans;
    }

    @OnClick(R.id.tv_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Hides the keyboard, then searches with the trimmed text, which reloads page 1
                // under the current filters.
                KeyboardUtils.hideSoftInput(mContext);
                refreshData(etSearch.getText().toString().trim());
                break;
        }
    }
}
