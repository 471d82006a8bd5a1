/*
 * Shows the user's orders as a paged, pull-to-refresh list, with a two-column grid of recommended
 * books below it. queryGetMajorProblemList fetches 10 orders per page: a fresh load replaces the
 * rows and a load-more appends them, with mPage shared between the two. Tapping a row opens a
 * screen chosen by the order's type and state. The row buttons call the server; cancel and confirm
 * then post REFRESH_MY_COURSE, which this fragment's own Event subscriber turns into a page-1
 * reload, while delete removes the row locally. Reloads also come from onResume, lazyLoad,
 * setKeyWord, pull-down refresh and the error view's retry, and every network callback checks that
 * the views are still bound before touching them.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.dalsarex.eduol.ui.activity.home.MainActivity;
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

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrderListFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {

    /**
     * Every network callback in this class checks this field for null before it updates any view.
     */
    @BindView(R.id.shop_order_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_order_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.shop_order_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rv_may_like)
    RecyclerView rv_may_like;
    /**
     * Covers the list during the first load. Its error view's retry listener asks for page 1
     * again.
     */
    @BindView(R.id.shop_order_loading)
    CustomLoadingView loadingView;
    @BindView(R.id.view_no_data_layout)
    LinearLayout view_no_data_layout;
    /**
     * Current page number. A fresh load resets it to 1 and each load-more adds 1 before its
     * request, so after loading pages 1 and 2 it holds 2.
     */
    private MyIndentAdapter myIndentAdapter;
    private int mPage;
    /**
     * Search filter sent with every order request. It is empty by default and changed only through
     * setKeyWord.
     */
    private String mKeyWord = "";
    /**
     * Holds the listener passed to setItemOnClickInterface.
     */
    private refreshStateNum refreshStateNum;
    private ShopBooksRvAdapter booksRvAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_order_list;
    }

    @Override
    public void finishCreateView(Bundle state) {

        // A retry shows the loading state again and reloads from page 1, not from the page that
        // failed.
        loadingView.setErrorListener(v -> {
            loadingView.setShowLoading();
            queryGetMajorProblemList(false);
        });

        // This fragment handles both pull-down refresh (onRefresh) and load-more (onLoadMore).
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        myIndentAdapter = new MyIndentAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(myIndentAdapter);

        myIndentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {

                myIndentAdapter.getData().get(position).getType();
                // The state selects the destination screen for product orders below. The type 0
                // path does not use it.
                int state = myIndentAdapter.getData().get(position).getState();
                myIndentAdapter.getData().get(position).getDtime();
                Long paymentTime = myIndentAdapter.getData().get(position).getPayTime();
                myIndentAdapter.getData().get(position).getExpressNum();
                Log.d("TAG", paymentTime + "onItemClick: " + state);

                // Rows of type 0 carry a Course from getItems() and open MainActivity with it
                // under "CItem". Every other type is handled as a shop product through
                // getShopProduct().
                if (myIndentAdapter.getData().get(position).getType() == 0) {
                    Course mCic = myIndentAdapter.getData().get(position).getItems();
                    int comment = myIndentAdapter.getData().get(position).getCommentState();
                    // Maps commentState onto the Course's ckItemState: 0 gives 1 and 1 gives 2.
                    // Any other value leaves ckItemState as it was.
                    if (comment == 0) {
                        mCic.setCkItemState(1);
                    } else if (comment == 1) {
                        mCic.setCkItemState(2);
                    }
                    startActivity(new Intent(getActivity(), MainActivity.class).putExtra("CItem", mCic));
                } else {
                    // mainUrl ends as the URL of the last photo whose isMainPic is 1, or "" if
                    // none has it. For example, flags [0, 1, 1] give the third photo's URL. The
                    // photo list must be non-null here.
                    String mainUrl = "";
                    for (int i = 0; i < myIndentAdapter.getData().get(position).getShopProduct().getShopProductPhotoList().size(); i++) {
                        if (myIndentAdapter.getData().get(position).getShopProduct().getShopProductPhotoList().get(i).getIsMainPic() == 1) {
                            mainUrl = myIndentAdapter.getData().get(position).getShopProduct().getShopProductPhotoList().get(i).getUrl();
                        }
                    }
                    // State 0 opens the product detail by product id. States 1 and 2 and any
                    // unlisted state open the forwarding detail. States 5 to 9 open
                    // RevokeRefundActivity.
                    switch (state) {
                        case 0:
                            Intent intent0 = new Intent(mContext, ShopBooksDetailActivity.class);
                            intent0.putExtra("BookID", myIndentAdapter.getData().get(position).getShopProduct().getId());
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent = new Intent(mContext, ShopBooksForwardingDetailActivity.class);
                            // Concatenating with "" turns each value into a String extra, so a
                            // null field arrives as the text "null" rather than as a missing
                            // extra.
                            intent.putExtra("bookName", "" + myIndentAdapter.getData().get(position).getShopProduct().getName());
                            intent.putExtra("address", "" + myIndentAdapter.getData().get(position).getAddress());
                            intent.putExtra("phone", "" + myIndentAdapter.getData().get(position).getRecipientPhone());
                            intent.putExtra("recipientName", "" + myIndentAdapter.getData().get(position).getRecipientName());
                            intent.putExtra("bookMoney", "" + myIndentAdapter.getData().get(position).getPayMoney());
                            intent.putExtra("mainUrl", "" + mainUrl);
                            intent.putExtra("briefIntroduction", "" + myIndentAdapter.getData().get(position).getShopProduct().getBriefIntroduction());
                            intent.putExtra("orderId", "" + myIndentAdapter.getData().get(position).getOrderId());
                            // dTime, payTime and expressNum are passed in their own types, unlike
                            // the string-converted extras above.
                            intent.putExtra("dTime", myIndentAdapter.getData().get(position).getDtime());
                            intent.putExtra("payTime", myIndentAdapter.getData().get(position).getPayTime());
                            intent.putExtra("expressNum", myIndentAdapter.getData().get(position).getExpressNum());
                            startActivity(intent);
                            break;
                        case 2:
                            Intent intent2 = new Intent(mContext, ShopBooksForwardingDetailActivity.class);
                            intent2.putExtra("bookName", "" + myIndentAdapter.getData().get(position).getShopProduct().getName());
                            intent2.putExtra("address", "" + myIndentAdapter.getData().get(position).getAddress());
                            intent2.putExtra("phone", "" + myIndentAdapter.getData().get(position).getRecipientPhone());
                            intent2.putExtra("recipientName", "" + myIndentAdapter.getData().get(position).getRecipientName());
                            intent2.putExtra("bookMoney", "" + myIndentAdapter.getData().get(position).getPayMoney());
                            intent2.putExtra("mainUrl", "" + mainUrl);
                            intent2.putExtra("briefIntroduction", "" + myIndentAdapter.getData().get(position).getShopProduct().getBriefIntroduction());
                            intent2.putExtra("orderId", "" + myIndentAdapter.getData().get(position).getOrderId());
                            intent2.putExtra("dTime", myIndentAdapter.getData().get(position).getDtime());
                            intent2.putExtra("payTime", myIndentAdapter.getData().get(position).getPayTime());
                            intent2.putExtra("expressNum", myIndentAdapter.getData().get(position).getExpressNum());
                            // State 2 differs from state 1 only by this delivered = 1 extra.
                            intent2.putExtra("delivered", 1);
                            startActivity(intent2);
                            break;
                        case 5:
                            // refundType carries the state number as a string; state 5 sends "5",
                            // and each of the cases for states 6 to 9 sends its own number the
                            // same way.
                            mContext.startActivity(new Intent(mContext, RevokeRefundActivity.class).putExtra("refundType", "5").putExtra("orderId", "" + myIndentAdapter.getData().get(position).getOrderId()).putExtra("mainUrl", "" + mainUrl)
                                    .putExtra("bookMoney", "" + myIndentAdapter.getData().get(position).getPayMoney()).putExtra("bookName", "" + myIndentAdapter.getData().get(position).getShopProduct().getName()));
                            break;
                        case 6:
                            mContext.startActivity(new Intent(mContext, RevokeRefundActivity.class).putExtra("refundType", "6").putExtra("orderId", "" + myIndentAdapter.getData().get(position).getOrderId()).putExtra("mainUrl", "" + mainUrl)
                                    .putExtra("bookMoney", "" + myIndentAdapter.getData().get(position).getPayMoney()).putExtra("bookName", "" + myIndentAdapter.getData().get(position).getShopProduct().getName()));
                            break;
                        case 7:
                            mContext.startActivity(new Intent(mContext, RevokeRefundActivity.class).putExtra("refundType", "7").putExtra("orderId", "" + myIndentAdapter.getData().get(position).getOrderId()).putExtra("mainUrl", "" + mainUrl)
                                    .putExtra("bookMoney", "" + myIndentAdapter.getData().get(position).getPayMoney()).putExtra("bookName", "" + myIndentAdapter.getData().get(position).getShopProduct().getName()));
                            break;
                        case 8:
                            mContext.startActivity(new Intent(mContext, RevokeRefundActivity.class).putExtra("refundType", "8").putExtra("orderId", "" + myIndentAdapter.getData().get(position).getOrderId()).putExtra("mainUrl", "" + mainUrl)
                                    .putExtra("bookMoney", "" + myIndentAdapter.getData().get(position).getPayMoney()).putExtra("bookName", "" + myIndentAdapter.getData().get(position).getShopProduct().getName()));
                            break;
                        case 9:
                            mContext.startActivity(new Intent(mContext, RevokeRefundActivity.class).putExtra("refundType", "9").putExtra("orderId", "" + myIndentAdapter.getData().get(position).getOrderId()).putExtra("mainUrl", "" + mainUrl)
                                    .putExtra("bookMoney", "" + myIndentAdapter.getData().get(position).getPayMoney()).putExtra("bookName", "" + myIndentAdapter.getData().get(position).getShopProduct().getName()));
                            break;
                        // Any state not matched above, for example 3 or 4, gets the same extras as
                        // state 2, including delivered = 1.
                        default:
                            Intent intent3 = new Intent(mContext, ShopBooksForwardingDetailActivity.class);
                            intent3.putExtra("bookName", "" + myIndentAdapter.getData().get(position).getShopProduct().getName());
                            intent3.putExtra("address", "" + myIndentAdapter.getData().get(position).getAddress());
                            intent3.putExtra("phone", "" + myIndentAdapter.getData().get(position).getRecipientPhone());
                            intent3.putExtra("recipientName", "" + myIndentAdapter.getData().get(position).getRecipientName());
                            intent3.putExtra("bookMoney", "" + myIndentAdapter.getData().get(position).getPayMoney());
                            intent3.putExtra("mainUrl", "" + mainUrl);
                            intent3.putExtra("briefIntroduction", "" + myIndentAdapter.getData().get(position).getShopProduct().getBriefIntroduction());
                            intent3.putExtra("orderId", "" + myIndentAdapter.getData().get(position).getOrderId());
                            intent3.putExtra("expressNum", myIndentAdapter.getData().get(position).getExpressNum());
                            intent3.putExtra("dTime", myIndentAdapter.getData().get(position).getDtime());
                            intent3.putExtra("payTime", myIndentAdapter.getData().get(position).getPayTime());
                            intent3.putExtra("delivered", 1);
                            startActivity(intent3);
                            break;

                    }
                }
            }
        });
        // Two-column grid of recommended books. It starts with no data until getMayLikeData
        // returns.
        rv_may_like.setLayoutManager(new GridLayoutManager(mContext, 2));
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        rv_may_like.setAdapter(booksRvAdapter);

        myIndentAdapter.setItemOnClickInterface(new MyIndentAdapter.ItemOnClickInterface() {
            @Override
            public void onCancel(int id) {
                // Cancel does not change the row locally. On success, the REFRESH_MY_COURSE event
                // reaches Event, which reloads page 1. On failure, a short toast shows the failure
                // message.
                HttpManager.getIns().getEduolServer().cancelThePayment(id, new BaseResponseCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
                    }

                    @Override
                    public void onFailure(String failureMsg, int code) {
                        ToastUtils.showShort("操作失败:" + failureMsg);
                    }

                });
            }

            @Override
            public void onPay(int state, ShopOrderListBean.RecordsBean mIndentBean) {
                // Paying for a type 0 order opens MainActivity with the item under "selItem", a
                // different key from the "CItem" used by row taps.
                if (mIndentBean.getType() == 0) {
                    startActivity(new Intent(getActivity(), MainActivity.class).putExtra("selItem", mIndentBean.getItems()));
                } else {
                    ShopOrderListBean.RecordsBean.shopProductBean shopProduct = mIndentBean.getShopProduct();
                    // Builds the payment summary from the product. The price comes from the
                    // discount price and the rebate from the deduction.
                    ShopPaymentInfo shopPaymentInfo = new ShopPaymentInfo();
                    shopPaymentInfo.setId(shopProduct.getId());
                    shopPaymentInfo.setName(shopProduct.getName());
                    shopPaymentInfo.setHint(shopProduct.getBriefIntroduction());
                    shopPaymentInfo.setPrice(shopProduct.getDiscountPrice());
                    shopPaymentInfo.setXbRebate(shopProduct.getDeduction());
                    // The head icon uses the first photo regardless of its main-picture flag,
                    // prefixed with a fixed base address. It stays unset when the photo list is
                    // null or empty.
                    if (shopProduct.getShopProductPhotoList() != null && shopProduct.getShopProductPhotoList().size() > 0) {
                        shopPaymentInfo.setHeadIcon("https://static.example/" + shopProduct.getShopProductPhotoList().get(0).getUrl());
                    }
                    Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                    intent.putExtra("PaymentInfo", shopPaymentInfo);
                    startActivity(intent);
                }

            }

            @Override
            public void onDelete(int id, int position) {
                // On success, only the row at the position captured at click time is removed, and
                // no reload follows. mPage and the other rows stay as they are.
                HttpManager.getIns().getEduolServer().deleteOrder(id, new BaseResponseCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The null checks skip the row removal if the views or the adapter are no
                        // longer set when the response arrives.
                        if (mRefreshLayout != null && myIndentAdapter != null) {
                            myIndentAdapter.remove(position);
                        }
                    }

                    @Override
                    public void onFailure(String failureMsg, int code) {
                        ToastUtils.showShort("操作失败:" + failureMsg);
                    }

                });
            }

            @Override
            public void onConfirm(String mOrderId) {
                // Confirms by order id string. The success toast and the refresh event happen only
                // while the views are still bound.
                HttpManager.getIns().getEduolServer().confirmOrderState(mOrderId, new BaseResponseCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (mRefreshLayout != null) {
                            ToastUtils.showShort("操作成功");
                            EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
                        }

                    }

                    @Override
                    public void onFailure(String failureMsg, int code) {
                        ToastUtils.showShort("操作失败:" + failureMsg);
                    }

                });

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, for example after returning from the
        // detail, refund or payment screens.
        queryGetMajorProblemList(false);
    }

    //订单列表
    private void queryGetMajorProblemList(boolean isFooter) {

        // Returns without changing mPage when the views are not bound.
        if (mRefreshLayout == null) {
            return;
        }

        // A fresh load re-enables load-more, which an earlier failure may have turned off, and
        // restarts at page 1. A load-more increments first, so after page 3 it requests page 4.
        if (!isFooter) {
            mRefreshLayout.setEnableLoadMore(true);
            mPage = 1;
        } else {
            mPage += 1;
        }

        // The cached account id is converted to a string for the request.
        String acountId = String.valueOf(ACacheUtils.getInstance().getAcountId());

        // Requests page mPage with a page size of 10, the current keyword and the account id; the
        // first two arguments are passed as given.
        HttpManager.getIns().getEduolServer().getOrderListByType(491, 0, mKeyWord, mPage, 10, acountId, new BaseResponseCallback<ShopOrderListBean>() {
            @Override
            public void onSuccess(ShopOrderListBean shopOrderListBean) {
                if (mRefreshLayout != null) {
                    loadingView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    rv_may_like.setVisibility(View.VISIBLE);
                    view_no_data_layout.setVisibility(View.GONE);
                    finishRefreshOrLoadMore(mRefreshLayout);
                    // The first page replaces the adapter's rows and later pages append. For
                    // example, pages 1 and 2 of 10 records each leave 20 rows.
                    if (!isFooter) {
                        myIndentAdapter.setNewData(shopOrderListBean.getRecords());
                    } else {
                        myIndentAdapter.addData(shopOrderListBean.getRecords());
                    }
                }
            }

            @Override
            public void onFailure(String failureMsg, int code) {
                if (mRefreshLayout != null) {
                    // With code 102, a fresh load hides both lists, shows the empty layout and
                    // scrolls to the top, while a load-more keeps its rows. Either way, load-more
                    // stays off until the next fresh load, and mPage keeps the failed page number
                    // until that load resets it.
                    if(code==102){
                        if(!isFooter){
                            rv_may_like.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                            view_no_data_layout.setVisibility(View.VISIBLE);
                            nestedScrollView.scrollTo(0,0);
                        }
                        mRefreshLayout.setEnableLoadMore(false);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        loadingView.setVisibility(View.GONE);
                    }else {
                        // Any other failure code stops both indicators, turns load-more off and
                        // switches the loading view to its error state, whose retry reloads page
                        // 1.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setEnableLoadMore(false);
                        loadingView.setShowErrorView();

                    }

                }

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A load-more asks for the page after mPage and appends the result.
        queryGetMajorProblemList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down refresh restarts from page 1 and replaces the rows.
        queryGetMajorProblemList(false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingView.setShowLoading();
        queryGetMajorProblemList(false);
        getMayLikeData();
    }

    public void getMayLikeData() {
        // Requests 4 books on page 1 with an empty keyword and zero filter values. On success, the
        // result replaces the grid's contents.
        HttpManager.getIns().getEduolServer().queryShopBooksList("", 0, 0, 0, 1, 4, new BaseResponseCallback<ShopBooksInfoBean>() {
            @Override
            public void onSuccess(ShopBooksInfoBean shopBooksInfoBean) {
                booksRvAdapter.setNewData(shopBooksInfoBean.getRecords());
            }

            @Override
            public void onFailure(String failureMsg, int code) {

            }
        });
    }

    /**
     * Stores the new keyword and reloads immediately from page 1, so the list is replaced by the
     * filtered results.
     */
    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
        queryGetMajorProblemList(false);
    }

    /**
     * Keeps the given listener in the refreshStateNum field.
     */
    public void setItemOnClickInterface(refreshStateNum itemOnClick) {
        refreshStateNum = itemOnClick;
    }

    /**
     * A callback that receives a total count.
     */
    public interface refreshStateNum {
        void refreshStateNum(int total);
    }

    /** 处理EventBus事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent myEvent) {
        // Events with a null type are ignored. Only REFRESH_MY_COURSE triggers a reload, always
        // from page 1, and ThreadMode.MAIN delivers it on the main thread, where the views are
        // updated.
        if (myEvent.getEventType() != null) {
            String eventType = myEvent.getEventType();
            if (eventType.equals("REFRESH_MY_COURSE")) {
                queryGetMajorProblemList(false);
            }
        }
    }

}
