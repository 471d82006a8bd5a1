/*
 * Shows the detail page of a shop book. It reads the book ID from the launching intent and
 * requests the book detail. Only when that succeeds does it request the first page of comments,
 * because the comment request needs the detail's ID. The detail response fills the photo pager,
 * price, name, expandable introduction, sales count, related-course strip and an HTML description
 * in a WebView. Comments then page in through the refresh layout's load-more. A two-tab strip and
 * the nested scroll view are kept in step, with scrollFlag keeping each from driving the other
 * back.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.ExpandableTextView;
import com.taltevan.base.util.MessageEvent;
import com.ruffian.library.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBookDetailInfo;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopCommentBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopCommentInfo;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopPaymentInfo;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.util.ShopACacheUtil;
import com.dalsarex.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.dalsarex.eduol.ui.activity.shop.widget.NormalPagerAdapter;
import com.dalsarex.eduol.ui.activity.shop.widget.ShopCommentAdapter;
import com.dalsarex.eduol.ui.activity.shop.widget.ShopCourseRvAdapter;
import com.dalsarex.eduol.ui.activity.work.ImagePagerAdapter;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.widget.StarProgressView;
import com.dalsarex.eduol.widget.tablelayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife from the layout returned by getLayoutId, and getPresenter returns
 * null, so the activity calls HttpManager directly instead of going through a presenter.
 */
public class ShopBooksDetailActivity extends BaseActivity {
    @BindView(R.id.shop_detail_title)
    TextView           mTopTitleTv;
    @BindView(R.id.shop_detail_back)
    ImageView          mTopBackTv;
    @BindView(R.id.shop_detail_share)
    TextView           mTopShareTv;
    @BindView(R.id.shop_detail_buy)
    RTextView          mBottomBuyTv;
    @BindView(R.id.shop_detail_service)
    TextView           mButtomServiceTv;
    @BindView(R.id.shop_detail_tabs)
    TabLayout          mTabsLayout;
    @BindView(R.id.shop_detail_tabs_pager)
    ViewPager          mTabsPager;
    @BindView(R.id.shop_detail_scroll)
    NestedScrollView   nestedScrollView;
    @BindView(R.id.shop_detail_flag_first)
    TextView           mFlagFirstTv;
    @BindView(R.id.shop_detail_price)
    TextView           mRecommendPriceTv;
    @BindView(R.id.shop_detail_hint)
    ExpandableTextView mRecommendHintTv;
    @BindView(R.id.shop_detail_count)
    TextView           mRecommendCountTv;
    @BindView(R.id.shop_detail_name)
    TextView           mRecommendNameTv;
    @BindView(R.id.shop_detail_recommend_list)
    LinearLayout       mRecommendListLayout;
    @BindView(R.id.shop_detail_recommend_more)
    TextView           mRecommendMoreTv;
    @BindView(R.id.shop_detail_recommend_rv)
    RecyclerView       mRecommendRv;
    @BindView(R.id.shop_detail_tips_layout)
    LinearLayout       mTipsLayout;
    @BindView(R.id.shop_detail_tips_web)
    WebView            webView;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.shop_comment_score)
    TextView       mCommentTopScore;
    @BindView(R.id.shop_comment_count)
    TextView       mCommentTopCount;
    @BindView(R.id.shop_comment_spv_a)
    StarProgressView mCommentSpA;
    @BindView(R.id.shop_comment_spv_b)
    StarProgressView mCommentSpB;
    @BindView(R.id.shop_comment_spv_c)
    StarProgressView mCommentSpC;
    @BindView(R.id.shop_comment_spv_d)
    StarProgressView mCommentSpD;
    @BindView(R.id.shop_comment_spv_e)
    StarProgressView          mCommentSpE;
    @BindView(R.id.shop_detail_comment_size)
    TextView                  mCommentContentSize;
    @BindView(R.id.shop_comment_loading)
    CustomLoadingView         loadingView;
    @BindView(R.id.shop_comment_refresh)
    SmartRefreshLayout        refreshLayout;
    @BindView(R.id.shop_comment_list_rv)
    RecyclerView              mCommentRv;
    @BindView(R.id.shop_detail_comment_layout)
    LinearLayout              mCommentLayout;
    @BindView(R.id.tv_help_study)
    TextView                  tvHelpStudy;
    @BindView(R.id.shop_detail_recommend_layout)
    LinearLayout recommendLayout;

    private ShopCourseRvAdapter shopCourseRvAdapter;
    private ShopCommentAdapter  commentAdapter;
    private NormalPagerAdapter  titleAdapter;
    private ImagePagerAdapter  pagerAdapter;

    /**
     * The same list object is handed to commentAdapter on a first-page load. Load-more appends to
     * it in place and then notifies the adapter, so a first-page success must have set it before
     * any load-more success arrives.
     */
    private List<ShopCommentInfo> commentInfos;
    /**
     * Stays null until the detail request succeeds. The buy button, queryCommentInfo and the
     * loading view's retry all branch on it.
     */
    private ShopBookDetailInfo    detailInfo;

    /*评论页数*/
    private int currentPage = 1;
    /**
     * Used as the page size for both the detail request and every comment page.
     */
    private final int pageSize = 10;
    /**
     * tabIndex caches the selected tab during a scroll callback. scrollFlag is true only while
     * that callback runs.
     */
    private int tabIndex = 0;
    private boolean scrollFlag = false;

    /**
     * After the first comment page loads, this is replaced with a second title that carries the
     * comment count.
     */
    private String[] titles          = new String[]{"推荐", "评论"};
    private int      BookID = 0;
    private final int currentPostion = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_books_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Falls back to 0 when the launching intent carries no "BookID" extra.
        BookID = getIntent().getIntExtra("BookID", 0);
        mTopBackTv.setOnClickListener(v -> finish());
        mTopShareTv.setOnClickListener(v -> {
            // Sharing needs MyUtils.isLogin to return true; otherwise the click does nothing more
            // here.
            if (!MyUtils.isLogin(mContext))
                return;

            MyUtils.showSharePop(mContext);
        });
        mButtomServiceTv.setOnClickListener(v -> MyUtils.toServiceWeb(mContext));
        mBottomBuyTv.setOnClickListener(v -> {
            // Buying needs both a loaded detail and a logged-in user. The payment info copies the
            // discount price as its price and the deduction as its rebate.
            if (detailInfo != null && MyUtils.isLogin(mContext)) {
                ShopPaymentInfo paymentInfo = new ShopPaymentInfo();
                paymentInfo.setId(detailInfo.getId());
                paymentInfo.setName(detailInfo.getName());
                paymentInfo.setHint(detailInfo.getBriefIntroduction());
                paymentInfo.setPrice(detailInfo.getDiscountPrice());
                paymentInfo.setXbRebate(detailInfo.getDeduction());
                // Only the first photo becomes the head icon, and only when the photo list is
                // non-empty, so an empty list leaves it unset rather than throwing.
                if (detailInfo.getAllBooksPhotoList() != null && detailInfo.getAllBooksPhotoList().size() > 0)
                    paymentInfo.setHeadIcon(detailInfo.getAllBooksPhotoList().get(0));
                Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                intent.putExtra("PaymentInfo", paymentInfo);
                startActivity(intent);
            }
        });
        tvHelpStudy.setOnClickListener(v -> MyUtils.toRegisterSystem(mContext));

        findViewById(R.id.rl_add_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtils.addGroup(mContext);
            }
        });
        // Posts the "TO_CHOICE_COURSE" event before starting MainActivity, so a receiver can act
        // on it as the main screen comes up.
        mRecommendMoreTv.setOnClickListener(v -> {
            EventBusUtils.sendEvent(new MessageEvent("TO_CHOICE_COURSE"));
            startActivity(new Intent(mContext, MainActivity.class));
        });

        //推荐适配器
        LinearLayoutManager shopRecommentManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRecommendRv.setLayoutManager(shopRecommentManager);
        shopCourseRvAdapter = new ShopCourseRvAdapter(new ArrayList<>());
        mRecommendRv.setAdapter(shopCourseRvAdapter);

        //顶部导航适配器
        titleAdapter = new NormalPagerAdapter(mContext, titles);
        mTabsPager.setAdapter(titleAdapter);
        mTabsLayout.setupWithViewPager(mTabsPager);
        //评论列表相关
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The load-more indicator is finished at once; the request then runs with isLoadMore
            // true, which advances currentPage before calling the server.
            refreshLayout.finishLoadMore();
            queryCommentInfo(true);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mCommentRv.setLayoutManager(layoutManager);

        commentAdapter = new ShopCommentAdapter(new ArrayList<>());
        commentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        commentAdapter.isFirstOnly(false);
        mCommentRv.setAdapter(commentAdapter);
        commentAdapter.setPreLoadNumber(2);

        // Retry repeats whichever request is still needed: the detail if it never loaded,
        // otherwise a fresh first comment page.
        loadingView.setErrorListener(v -> {
            if (detailInfo == null) {
                queryDetailInfo();
            } else {
                queryCommentInfo(false);
            }
        });
        queryDetailInfo();
    }

    /**
     * 图书详情
     */
    private void queryDetailInfo() {
        // Sends the book ID as a string along with pageSize. On success it stores the detail,
        // starts the comment query, sets up scroll and tab syncing, and fills the views. On
        // failure it shows the loading view's error state.
        HttpManager.getIns().getEduolServer().queryShopBookDetail(BookID + "", 0, 1, pageSize, new BaseResponseCallback<ShopBookDetailInfo>() {
            @Override
            public void onSuccess(ShopBookDetailInfo responseBean) {
                // A response that arrives after the bound views are gone returns here before
                // touching any of them.
                if (webView == null) return;
                detailInfo = responseBean;
                // Comments are requested here rather than in initData because queryCommentInfo
                // returns early while detailInfo is null.
                queryCommentInfo(false);
                initScrollChange();
                pagerAdapter = new ImagePagerAdapter(mContext, responseBean.getAllBooksPhotoList(), null);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(currentPostion, false);
                mRecommendPriceTv.setText(responseBean.getDiscountPrice() + "");
                mRecommendNameTv.setText(responseBean.getName() + "");
                Log.d("TAG", "onSuccess: " + responseBean.getBriefIntroduction());
                textContent(responseBean.getBriefIntroduction()+"");

                mRecommendCountTv.setText(responseBean.getSales() + "人购买");

                // Only a delivery method of 1 shows the first flag label; every other value hides
                // it.
                if (responseBean.getDeliveryMethod() == 1) {
                    mFlagFirstTv.setVisibility(View.VISIBLE);
                } else {
                    mFlagFirstTv.setVisibility(View.GONE);
                }

                // A null or empty course list hides the whole recommendation block, so the strip
                // never appears empty.
                if (responseBean.getItemsList() == null || responseBean.getItemsList().size() == 0) {
                    mRecommendListLayout.setVisibility(View.GONE);
                } else {
                    shopCourseRvAdapter.setNewData(responseBean.getItemsList());
                    mRecommendListLayout.setVisibility(View.VISIBLE);
                }
                // Looks up the tapped course by position in the adapter's current data. It opens
                // CourseDetailsActivity with that course and type 1 only when MyUtils.isFastClick
                // returns true.
                shopCourseRvAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Course itemsListBean = shopCourseRvAdapter.getData().get(position);
                    if (MyUtils.isFastClick())
                        startActivity(new Intent(ShopBooksDetailActivity.this, CourseDetailsActivity.class).putExtra("CItem", itemsListBean).putExtra("type", 1));
                });
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new ArticleWebViewClient());
                // The description is loaded as an HTML string with no base URL. The custom client
                // then rescales its images once the page finishes and keeps link clicks inside
                // this WebView.
                webView.loadDataWithBaseURL(null, responseBean.getProductDescription(), "text/html", "utf-8", null);
            }

            @Override
            public void onFailure(String message, int code) {
                if (loadingView == null) return;
                loadingView.setShowErrorView();
            }
        });
    }

    /**
     * 评论
     */
    private void queryCommentInfo(boolean isLoadMore) {
        // Comments are keyed on the detail's ID, so nothing is sent before the detail exists.
        if (detailInfo == null) return;
        // A first-page load clears footers and old items, turns refresh and load-more back on, and
        // resets to page 1. A load-more just advances the page. For example, pages 1 and 2 loaded
        // followed by a load-more requests page 3.
        if (!isLoadMore) {
            commentAdapter.removeAllFooterView();
            commentAdapter.setNewData(new ArrayList<>());
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            currentPage = 1;
        } else {
            currentPage++;
        }
        HttpManager.getIns().getEduolServer().queryShopCommentList(detailInfo.getId() + "", currentPage, pageSize, String.valueOf(ShopACacheUtil.getInstance().getUserId()), new BaseResponseCallback<ShopCommentBean>() {
            @Override
            public void onSuccess(ShopCommentBean responseBean) {
                // This early return handles a view that is gone. Otherwise the loading view is
                // hidden and the load-more spinner is stopped before the data is applied.
                if (refreshLayout == null) return;
                loadingView.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                if (!isLoadMore) {
                    commentInfos = responseBean.getComment().getRecords();
                    commentAdapter.setNewData(commentInfos);
                    int total = responseBean.getComment().getTotal();
                    String stotal;
                    // Caps the displayed count: a total of 120 or 99 shows "99+", while 42 shows
                    // "42". The raw total, not the capped text, is still passed to the star bars.
                    if (total >= 99) {
                        stotal = "99+";
                    } else {
                        stotal = total + "";
                    }
                    // Rebuilds the tab titles so the comment tab reads with the count, such as
                    // 评论(42), and pushes them into the pager adapter.
                    titles = new String[]{"推荐", "评论(" + stotal + ")"};
                    titleAdapter.resetTitles(titles);
                    mCommentContentSize.setText("评论" + "  (" + stotal + ")");
                    mCommentTopCount.setText("有" + stotal + "人评价");
                    mCommentTopScore.setText(responseBean.getScore().getAverage());
                    // The five bars run from five stars (A) down to one star (E). Each receives
                    // its star count and the overall total; for example, 30 five-star ratings out
                    // of 42 give bar A 30 of 42.
                    mCommentSpA.setNumberAndCount(responseBean.getScore().getFiveStar(), total);
                    mCommentSpB.setNumberAndCount(responseBean.getScore().getFourStar(), total);
                    mCommentSpC.setNumberAndCount(responseBean.getScore().getThreeStar(), total);
                    mCommentSpD.setNumberAndCount(responseBean.getScore().getTwoStar(), total);
                    mCommentSpE.setNumberAndCount(responseBean.getScore().getOneStar(), total);
                } else {
                    // Appends in place to the list the adapter already holds, then notifies the
                    // adapter so the new rows appear.
                    commentInfos.addAll(responseBean.getComment().getRecords());
                    commentAdapter.notifyDataSetChanged();
                }


                // Stops load-more once the current page reaches the server's page count. For
                // example, with 3 pages, loading page 3 disables further loading.
                if (responseBean.getComment().getPages() <= currentPage) {
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (refreshLayout == null)
                    return;
                // 102: no comment data
                if (code == 102) {
                    // Code 102 marks no comment data. Only a first-page load shows the empty view
                    // with its text. A later page just stops loading and keeps the rows already
                    // shown.
                    if (!isLoadMore) {
                        loadingView.setShowEmptyView();
                        loadingView.setEmptyText("暂无评论");
                    }
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMore();
                } else {
                    // Any other failure stops load-more and shows the error view, whose retry
                    // reloads comments from page 1 because detailInfo is set.
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    loadingView.setShowErrorView();
                }
            }
        });
    }

    private void imgReset() {
        if (webView == null)
            return;
        // Injects script that caps every img element at the page width and sets its height to
        // auto, so wide images in the description scale down while keeping their aspect ratio.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }

    /**
     * Runs imgReset after each page load and keeps followed links inside this WebView instead of
     * handing them to another app.
     */
    private class ArticleWebViewClient extends WebViewClient {
        // 网页加载结束
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in the same view and returns true to mark the navigation as handled
            // here.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * 滑动改变
     */
    private void initScrollChange() {
        // Selecting a tab shows its pager page and jumps the scroll view to that section's top.
        // The jump is skipped while scrollFlag is set, so a tab change caused by scrolling does
        // not scroll the view again.
        mTabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!scrollFlag) {
                    if (tab.getPosition() == 0) {
                        mTabsPager.setCurrentItem(0);
                        nestedScrollView.scrollTo(0, recommendLayout.getTop());
                    } else if (tab.getPosition() == 1) {
                        mTabsPager.setCurrentItem(1);
                        nestedScrollView.scrollTo(0, mCommentLayout.getTop());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Maps the scroll position to a tab. For example, with tips at 800 and comments at 1500, a
        // scrollY of 300 selects tab 0, 1600 selects tab 1, and 1000 keeps the current tab.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            tabIndex = mTabsLayout.getSelectedTabPosition();
            // Set around the setCurrentItem calls so that any tab selection raised during them
            // takes the scroll-skipping branch of onTabSelected.
            scrollFlag = true;
            // The recommend tab is chosen by the tips block's top, not the recommendation block's
            // top, so the gap between tips and comments changes nothing.
            if (scrollY < mTipsLayout.getTop()) {
                if (tabIndex != 0) {
                    mTabsPager.setCurrentItem(0);
                }
            } else if (scrollY >= mCommentLayout.getTop()) {
                if (tabIndex != 1) {
                    mTabsPager.setCurrentItem(1);
                }
            }
            // Cleared at the end so that later tab taps scroll the view again.
            scrollFlag = false;
        });
    }

    /**
     * Converts dp to pixels with the screen density and rounds half away from zero. For example,
     * at density 1.5, 3 dp gives 4.5 + 0.5 = 5, and -3 dp gives -5 rather than the -4 that plain
     * truncation of -4.5 + 0.5 would give.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        if (dpValue < 0) return -(int) (-dpValue * scale + 0.5f);
        return (int) (dpValue * scale + 0.5f);
    }



    private void textContent(String txt) {
        // The text width is the display width less 20 dp, and the expandable view is told this
        // width before it receives its text.
        int w=this.getWindowManager(). getDefaultDisplay().getWidth()-dp2px(this,20);
        mRecommendHintTv.initWidth(w);
        // The introduction starts folded to two lines with no animation, and the open and close
        // suffixes are drawn in black. setOriginalText comes last, after the width and display
        // options are in place.
        mRecommendHintTv.setMaxLines(2);
        mRecommendHintTv.setHasAnimation(false);
        mRecommendHintTv.setOpenSuffixColor(getResources().getColor(R.color.black));
        mRecommendHintTv.setCloseSuffixColor(getResources().getColor(R.color.black));
        mRecommendHintTv.setOriginalText(txt);
    }
}
