/*
 * Shows the current account's unpaid orders as a paged list, with a two-column grid of recommended
 * books below it. The first page loads on lazyLoad and again on every onResume, pull-to-refresh,
 * error retry, keyword change and REFRESH_MY_COURSE event; load-more fetches the next page.
 * Tapping a row opens MainActivity for course orders (type 0) and the book detail screen for other
 * orders. The adapter's cancel, pay, delete and confirm buttons call the server, then remove the
 * row or post REFRESH_MY_COURSE so subscribed lists reload. Callbacks check mRefreshLayout for
 * null, because unbind clears it once the views are gone.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.util.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.shop.bean.BookShopBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBooksInfoBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopOrderListBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopPaymentInfo;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponse;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.dalsarex.eduol.ui.activity.shop.widget.MyIndentAdapter;
import com.dalsarex.eduol.ui.activity.shop.widget.ShopBooksRvAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未支付
 */
public class ShopOrderUnpaidFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {


    @BindView(R.id.shop_order_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_order_loading)
    CustomLoadingView loadingView;
    @BindView(R.id.rv_may_like)
    RecyclerView rv_may_like;
    @BindView(R.id.view_no_data_layout)
    LinearLayout view_no_data_layout;
    @BindView(R.id.shop_order_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.shop_order_rv)
    RecyclerView mRecyclerView;
    /**
     * Backs the "may like" grid and is filled only by getMayLikeData.
     */
    private ShopBooksRvAdapter booksRvAdapter;
    /**
     * Holds the order rows; item clicks and button callbacks read their order from its data by
     * position.
     */
    private MyIndentAdapter myIndentAdapter;
    /**
     * 1-based page number: a fresh load sets it to 1, and each load-more raises it before the
     * request, e.g. 1, then 2, then 3 for rows 21–30 at 10 per page.
     */
    private int mPage;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_order_list;
    }

    //用于存放搜索框内容
    private String mKeyWord = "";

    /**
     * Wires listeners and adapters once the views are bound; no data is requested here, because
     * loading starts in lazyLoad and onResume.
     */
    @Override
    public void finishCreateView(Bundle state) {
        //点击错误重新加载
        loadingView.setErrorListener(v -> {
            // The error view's retry shows the spinner again and reloads from page 1.
            loadingView.setShowLoading();
            queryGetMajorProblemList(false);
        });
        //设置事件
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        myIndentAdapter = new MyIndentAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(myIndentAdapter);
        myIndentAdapter.setOnItemClickListener((adapter, view, position) -> {
            UmengStatisticsUtils.pushClickEvent("MY_MY_ORDER_LIST");
            //课程订单进入课程，图书订单进入图书详情
            if (myIndentAdapter.getData().get(position).getType() == 0) {
                Course items = myIndentAdapter.getData().get(position).getItems();
                // For a course order the check state follows the comment state: 0 gives 1, 1 gives
                // 2, and any other value leaves it as it was before the order's Course is passed
                // as the CItem extra.
                int commentState = myIndentAdapter.getData().get(position).getCommentState();
                if (commentState == 0) {
                    items.setCkItemState(1);
                } else if (commentState == 1) {
                    items.setCkItemState(2);
                }
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("CItem", myIndentAdapter.getData().get(position).getItems()));
            } else {
                // Non-course orders open the book detail screen by the product id.
                Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                intent.putExtra("BookID", myIndentAdapter.getData().get(position).getShopProduct().getId());
                startActivity(intent);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_may_like.setLayoutManager(gridLayoutManager);
        // Starts with no data; the grid stays empty until the book request succeeds.
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        rv_may_like.setAdapter(booksRvAdapter);
        booksRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
            intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
            startActivity(intent);
        });

        myIndentAdapter.setItemOnClickInterface(new MyIndentAdapter.ItemOnClickInterface() {
            @Override
            public void onCancel(int zpOrderInfoId) {
                // After a successful cancel the row is not edited locally; the posted event makes
                // this list, and any other subscriber, reload page 1.
                HttpManager.getIns().getEduolServer().cancelThePayment(zpOrderInfoId, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        //   进行刷新
                        if (mRefreshLayout != null) {
                            EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
                        }
                    }

                    @Override
                    public void onFailure(String msg, int statusCodeInt) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }

            @Override
            public void onPay(int xuanbi, ShopOrderListBean.RecordsBean bean) {
                // A course order is handed to MainActivity as selItem instead of the shop payment
                // screen.
                if (bean.getType() == 0) {
                    startActivity(new Intent(getActivity(), MainActivity.class).putExtra("selItem", bean.getItems()));
                } else {
                    ShopOrderListBean.RecordsBean.shopProductBean shopProduct = bean.getShopProduct();
                    ShopPaymentInfo shopPaymentInfo = new ShopPaymentInfo();
                    shopPaymentInfo.setId(shopProduct.getId());
                    // The existing order id is carried over only when xuanbi is 0; any other value
                    // sends an empty order id.
                    shopPaymentInfo.setOrderId(xuanbi == 0 ? bean.getOrderId() : "");
                    shopPaymentInfo.setName(shopProduct.getName());
                    shopPaymentInfo.setHint(shopProduct.getBriefIntroduction());
                    shopPaymentInfo.setPrice(shopProduct.getDiscountPrice());
                    shopPaymentInfo.setXbRebate(shopProduct.getDeduction());
                    // The head icon is set only when the product has at least one photo, from the
                    // first photo's url appended to a fixed image prefix; otherwise it stays
                    // unset.
                    if (shopProduct.getShopProductPhotoList() != null && shopProduct.getShopProductPhotoList().size() > 0) {
                        shopPaymentInfo.setHeadIcon("https://img.example/" + shopProduct.getShopProductPhotoList().get(0).getUrl());
                    }
                    Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                    intent.putExtra("PaymentInfo", shopPaymentInfo);
                    startActivity(intent);
                }
            }

            @Override
            public void onDelete(int zpOrderInfoId, int index) {
                HttpManager.getIns().getEduolServer().deleteOrder(zpOrderInfoId, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        if (mRefreshLayout != null && myIndentAdapter != null) {
                            // On success only the row at the index passed by the adapter is
                            // removed, and no reload is requested.
                            myIndentAdapter.remove(index);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int statusCodeInt) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }

            @Override
            public void onConfirm(String orderId) {
                HttpManager.getIns().getEduolServer().confirmOrderState(orderId, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        if (mRefreshLayout != null) {
                            ToastUtils.showShort("操作成功");
                            // Confirming posts the same refresh event as cancel, so the list is
                            // reloaded rather than patched.
                            EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null)); //  进行刷新
                        }
                    }

                    @Override
                    public void onFailure(String msg, int statusCodeInt) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        // Reloads page 1 every time the fragment resumes, so returning from payment or detail
        // screens shows current orders.
        super.onResume();
        queryGetMajorProblemList(false);
    }

    //查询列表数据
    private void queryGetMajorProblemList(boolean isLoadMore) {
        // Does nothing once the views are unbound, since the callbacks below touch them.
        if (mRefreshLayout == null) return;
        if (!isLoadMore) {
            mPage = 1;
            // A fresh load turns load-more back on, because an empty result or a failure turns it
            // off.
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mPage++;
        }
        String account = String.valueOf(ACacheUtils.getInstance().getAcountId());
        // Asks for 10 orders per page for the cached account id and the current keyword, with the
        // first two arguments fixed.
        HttpManager.getIns().getEduolServer().getOrderListByType(491, 1, mKeyWord, mPage, 10, account, new BaseResponseCallback<ShopOrderListBean>() {
            @Override
            public void onSuccess(ShopOrderListBean result) {
                if (mRefreshLayout != null) {
                    // Any success shows both lists and hides the loading and no-data views,
                    // undoing an earlier empty or error state.
                    loadingView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    rv_may_like.setVisibility(View.VISIBLE);
                    view_no_data_layout.setVisibility(View.GONE);
                    //关闭刷新状态
                    finishRefreshOrLoadMore(mRefreshLayout);
                    // A fresh load replaces the rows and load-more appends them, e.g. 10 rows plus
                    // a second page of 10 gives 20.
                    if (!isLoadMore) {
                        myIndentAdapter.setNewData(result.getRecords());
                    } else {
                        myIndentAdapter.addData(result.getRecords());
                    }
                    // Reports the server's total order count to the registered listener, if there
                    // is one.
                    if (refreshStateNum != null) {
                        refreshStateNum.refreshStateNum(result.getTotal());
                    }
                }
            }

            @Override
            public void onFailure(String msg, int statusCodeInt) {
                if (mRefreshLayout != null) {
                    // On status 102 the listener gets 0 and load-more is turned off; only a fresh
                    // load hides both lists and shows the no-data layout scrolled to the top, so a
                    // load-more keeps the rows already shown.
                    if (statusCodeInt == 102) {
                        refreshStateNum.refreshStateNum(0);
                        if (!isLoadMore) {
                            rv_may_like.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                            view_no_data_layout.setVisibility(View.VISIBLE);
                            nestedScrollView.scrollTo(0, 0); //滑到顶部
                        }
                        mRefreshLayout.setEnableLoadMore(false);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        loadingView.setVisibility(View.GONE);
                    } else {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setEnableLoadMore(false);
                        loadingView.setShowErrorView();
                    }
                }
            }
        });
    }

    //重载刷新功能
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page and appends its rows.
        queryGetMajorProblemList(true);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryGetMajorProblemList(false);
    }


    public interface refreshStateNum {
        void refreshStateNum();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingView.setShowLoading();
        queryGetMajorProblemList(false);
        getMayLikeData();
    }

    public void getMayLikeData() {
        // The result replaces the grid's contents; failures are ignored, and the grid keeps what
        // it had.
        HttpManager.getIns().getEduolServer().queryShopBooksList("", 0, 0, 0, 1, 4, new BaseResponseCallback<ShopBooksInfoBean>() {
            @Override
            public void onSuccess(ShopBooksInfoBean shopBooksInfoBean) {
                booksRvAdapter.setNewData(shopBooksInfoBean.getRecords());
            }

            @Override
            public void onFailure(String msg, int statusCodeInt) {

            }
        });
    }

    //用于设置搜索关键词
    public void setKeyWord(String string) {
        // A new keyword restarts from page 1 so the paged rows match the new search.
        this.mKeyWord = string;
        queryGetMajorProblemList(false);
    }

    /**
     * Stays null until setItemOnClickInterface is called.
     */
    private ShopOrderListFragment.refreshStateNum refreshStateNum;

    /**
     * Registers the listener that receives the order total after each load.
     */
    public void setItemOnClickInterface(ShopOrderListFragment.refreshStateNum refreshStateNum) { //事件传递
        this.refreshStateNum = refreshStateNum;
    }

    /**
     * Runs on the main thread for each posted MessageEvent; only REFRESH_MY_COURSE, the event
     * cancel and confirm post, triggers a fresh page-1 load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Events without a type are skipped before the string comparison.
        if (messageEvent.getEventType() != null) {
            if (messageEvent.getEventType().equals("REFRESH_MY_COURSE")) {
                queryGetMajorProblemList(false);
            }
        }
    }

}
