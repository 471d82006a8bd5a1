/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh, load-more and a keyword
 * filter, plus a two-column grid of suggested books. queryGetMajorProblemList is the single reload
 * path: refresh, load-more, the error retry, onResume, setKeyWord, the event bus and the order
 * actions all go through it, sharing currentPage and mKeyWord. Each successful load reports the
 * server total to the RefreshCommentNum listener, and each failed one reports 0. The order
 * adapter's cancel, pay, delete and confirm actions call the server and then reload, remove the
 * row locally, or open the payment screen. Every network callback first checks mRefreshLayout,
 * because the view bindings are set to null when the view is unbound.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.util.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrderCommentFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.shop_order_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_order_loading)
    CustomLoadingView loadingView;
    @BindView(R.id.shop_order_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.shop_order_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_may_like)
    RecyclerView rv_may_like;
    @BindView(R.id.view_no_data_layout)
    LinearLayout view_no_data_layout;
    private ShopBooksRvAdapter booksRvAdapter;
    /**
     * currentPage is 1 after any reload and is raised by one on each load-more.
     */
    private int currentPage;
    /**
     * Starts empty; it is sent with every order query until setKeyWord changes it.
     */
    private String mKeyWord = "";
    private MyIndentAdapter myIndentAdapter;
    private RefreshCommentNum commentNum;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_order_list;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Retrying from the error view shows the spinner again and reloads from page 1.
        loadingView.setErrorListener(view -> {
            loadingView.setShowLoading();
            queryGetMajorProblemList(false);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        myIndentAdapter = new MyIndentAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(myIndentAdapter);
        myIndentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UmengStatisticsUtils.pushClickEvent("MY_MY_ORDER_LIST");
                // Order type 0 opens the course screen; any other type opens the book detail
                // screen for the order's shop product.
                if (myIndentAdapter.getData().get(position).getType() == 0) {
                    Course items = myIndentAdapter.getData().get(position).getItems();
                    int commentState = myIndentAdapter.getData().get(position).getCommentState();
                    // The comment state is mapped onto the course before it is passed on: state 0
                    // becomes item state 1, state 1 becomes 2, and any other value leaves the
                    // course's item state as it was.
                    if (commentState == 0) {
                        items.setCkItemState(1);
                    } else if (commentState == 1) items.setCkItemState(2);
                    startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("CItem", items));
                } else {
                    Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                    intent.putExtra("BookID", myIndentAdapter.getData().get(position).getShopProduct().getId());
                    startActivity(intent);
                }
            }
        });

        rv_may_like.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The grid starts with no data and is filled only by getMayLikeData.
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        rv_may_like.setAdapter(booksRvAdapter);
        booksRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
            intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
            startActivity(intent);
        });
        myIndentAdapter.setItemOnClickInterface(new MyIndentAdapter.ItemOnClickInterface() {
            @Override
            public void onCancel(int id) {
                HttpManager.getIns().getEduolServer().cancelThePayment(id, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        // A cancelled order is not removed locally; the whole list is reloaded
                        // from page 1 to show its new state.
                        queryGetMajorProblemList(false);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }

            @Override
            public void onPay(int type, ShopOrderListBean.RecordsBean bean) {
                // Only orders whose type is not 0 open the payment screen; type 0 orders do
                // nothing here.
                if (bean.getType() != 0) {
                    ShopOrderListBean.RecordsBean.shopProductBean shopProduct = bean.getShopProduct();
                    ShopPaymentInfo info = new ShopPaymentInfo();
                    info.setId(shopProduct.getId());
                    // The existing order ID is reused only when the adapter passes type 0;
                    // otherwise an empty order ID is sent.
                    info.setOrderId(type == 0 ? bean.getOrderId() : "");
                    info.setName(shopProduct.getName());
                    info.setHint(shopProduct.getBriefIntroduction());
                    info.setPrice(shopProduct.getDiscountPrice());
                    info.setXbRebate(shopProduct.getDeduction());
                    // The header image is the first product photo's path joined to a fixed host;
                    // with no photos the head icon stays unset.
                    if (shopProduct.getShopProductPhotoList() != null && shopProduct.getShopProductPhotoList().size() > 0) {
                        info.setHeadIcon("https://cdn.example/" + shopProduct.getShopProductPhotoList().get(0).getUrl());
                    }
                    Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                    intent.putExtra("PaymentInfo", info);
                    startActivity(intent);
                }
            }

            @Override
            public void onDelete(int id, int position) {
                HttpManager.getIns().getEduolServer().deleteOrder(id, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        // A late success after the view is unbound would otherwise touch a cleared
                        // adapter, so it returns early.
                        if (mRefreshLayout == null || myIndentAdapter == null) return;
                        // The row is removed locally at the position captured when delete was
                        // tapped, with no reload, so the server total is not re-reported.
                        myIndentAdapter.remove(position);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }

            @Override
            public void onConfirm(String orders) {
                HttpManager.getIns().getEduolServer().confirmOrderState(orders, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The toast and reload are skipped if the view is gone by the time the
                        // server answers.
                        if (mRefreshLayout == null) return;
                        ToastUtils.showShort("操作成功");
                        queryGetMajorProblemList(false);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        queryGetMajorProblemList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryGetMajorProblemList(false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // First visible load shows the spinner, loads page 1 of orders, and fetches the suggested
        // books once.
        loadingView.setShowLoading();
        queryGetMajorProblemList(false);
        getMayLikeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1, so changes made on the detail or payment
        // screens appear.
        queryGetMajorProblemList(false);
    }

    /**
     * A new keyword always restarts from page 1 and replaces the list.
     */
    public void setKeyWord(String word) {
        this.mKeyWord = word;
        queryGetMajorProblemList(false);
    }

    public void setItemOnClickInterface(RefreshCommentNum commentNum) {
        this.commentNum = commentNum;
    }

    private void queryGetMajorProblemList(boolean isLoadMore) {
        // Calls that arrive before binding or after unbinding are ignored; the page counter is
        // left unchanged.
        if (mRefreshLayout == null) return;
        if (!isLoadMore) {
            // A fresh load re-enables load-more, which is switched off on any failure.
            mRefreshLayout.setEnableLoadMore(true);
            currentPage = 1;
        } else {
            currentPage++;
        }
        String uid = String.valueOf(ACacheUtils.getInstance().getAcountId());
        // Asks for pages of 10 for the cached account ID, passing the keyword and current page
        // along with fixed values.
        HttpManager.getIns().getEduolServer().getOrderListByType(491, 2, mKeyWord, currentPage, 10, uid, new BaseResponseCallback<ShopOrderListBean>() {
            @Override
            public void onSuccess(ShopOrderListBean tData) {
                if (mRefreshLayout == null) return;
                loadingView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                rv_may_like.setVisibility(View.VISIBLE);
                view_no_data_layout.setVisibility(View.GONE);
                finishRefreshOrLoadMore(mRefreshLayout);
                if (!isLoadMore) {
                    // Page 1 replaces the adapter data, while later pages are appended, so two
                    // load-mores after a refresh show pages 1 to 3 in order.
                    myIndentAdapter.setNewData(tData.getRecords());
                } else {
                    myIndentAdapter.addData(tData.getRecords());
                }
                if (commentNum != null) {
                    commentNum.refreshStateNum(tData.getTotal());
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (mRefreshLayout == null) return;
                if (commentNum != null) {
                    // Any failure reports a total of 0 to the listener, even when rows from
                    // earlier pages are still shown.
                    commentNum.refreshStateNum(0);
                }
                // Error code 102 is handled as "no data" rather than as an error: on a fresh load
                // both lists are hidden, the empty layout is shown and the scroll view returns to
                // the top, while on load-more the rows already loaded stay visible. Either way,
                // load-more is switched off.
                if (errorCode == 102) {
                    if (!isLoadMore) {
                        rv_may_like.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        view_no_data_layout.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0, 0);
                    }
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    loadingView.setVisibility(View.GONE);
                } else {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setEnableLoadMore(false);
                    // Other errors stop both refresh indicators and show the error view, whose
                    // retry reloads page 1.
                    loadingView.setShowErrorView();
                }
            }
        });
    }

    public void getMayLikeData() {
        HttpManager.getIns().getEduolServer().queryShopBooksList("", 0, 0, 0, 1, 4, new BaseResponseCallback<ShopBooksInfoBean>() {
            @Override
            public void onSuccess(ShopBooksInfoBean shopBooksInfoBean) {
                // Replaces the grid contents; on failure nothing is done, so the grid keeps its
                // previous items or stays empty.
                booksRvAdapter.setNewData(shopBooksInfoBean.getRecords());
            }

            @Override
            public void onFailure(String msg, int errorCode) {
            }
        });
    }

    /**
     * Delivered on the main thread; only the "REFRESH_MY_COURSE" event type reloads page 1, and a
     * null type is ignored before equals is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null && messageEvent.getEventType().equals("REFRESH_MY_COURSE")) {
            queryGetMajorProblemList(false);
        }
    }

    /**
     * Receives the total order count after each load: the server total on success and 0 on
     * failure.
     */
    public interface RefreshCommentNum {
        void refreshStateNum(int total);
    }
}
