/*
 * Binds each shop order record to one row of a list. It fills the order number, time, title, price
 * and picture, then picks a status label and a set of action buttons from the deleted flag, the
 * order state and, for received orders, the comment state. Some clicks open screens directly: the
 * customer chat page, the course or book comment screen and the express dialog. Cancelling,
 * deleting, paying and confirming are passed to the listener set through setItemOnClickInterface,
 * and those buttons do nothing while no listener is set. The refund-revoke button goes through a
 * popup into getCloseRefund, which calls the server and opens the revoke screen only on success.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.CourseEvaluateActivity;
import com.dalsarex.eduol.ui.activity.shop.bean.PostRefundInfoBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopOrderListBean;
import com.dalsarex.eduol.ui.activity.shop.net.BookShopStoreService;
import com.dalsarex.eduol.ui.activity.shop.pop.EnterAddressPop;
import com.dalsarex.eduol.ui.activity.shop.ui.RevokeRefundActivity;
import com.dalsarex.eduol.ui.activity.shop.ui.ShopBookCommentActivity;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.web.CommonWebViewActivity;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Adapter over the order records; mContext and TAG used below come from the base class, as they
 * are not declared here.
 */
public class MyIndentAdapter extends BaseRecycleNewAdapter<ShopOrderListBean.RecordsBean> {


    /**
     * Every row inflates item_my_indent_layout, and the record list is handed straight to the base
     * class.
     */
    public MyIndentAdapter(List<ShopOrderListBean.RecordsBean> mData) {
        super(R.layout.item_my_indent_layout, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopOrderListBean.RecordsBean item) {
        // Numeric record id, captured here for the cancel and delete callbacks; the other actions
        // pass the separate orderId instead.
        int id = item.getId();
        helper.setText(R.id.tv_order_number, "订单编号：" + item.getOrderId());
        // dtime is divided by 1000 before it is formatted, so a dtime of 1500000 reaches the
        // helper as 1500.
        helper.setText(R.id.tv_order_time, "下单时间：" + EduolGetUtil.timeStampToStr(item.getDtime() / 1000));
        String itemUrls = "";
        // Keeps the last photo flagged isMainPic == 1, or the empty string if none is flagged. It
        // runs for course orders too, so shopProduct and its photo list must be non-null for every
        // record, or size() throws.
        for (int i = 0; i < item.getShopProduct().getShopProductPhotoList().size(); i++) {
            if (item.getShopProduct().getShopProductPhotoList().get(i).getIsMainPic() == 1) {
                itemUrls = item.getShopProduct().getShopProductPhotoList().get(i).getUrl();
            }
        }
        // Type 0 is a course and reads everything from getItems(), showing the discounted price.
        // Any other type is a book and reads from getShopProduct(), showing the amount paid.
        if (item.getType() == 0) {
            //课程
            helper.getView(R.id.img_order_course).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_order_commodity).setVisibility(View.GONE);
            helper.setText(R.id.tv_order_title, item.getItems().getKcname());
            helper.setText(R.id.tv_order_money, item.getItems().getDisPrice() + "");
            // The course picture path is appended to the shop site's base address; the book branch
            // uses a separate image host.
            GlideUtils.loadImage(mContext, "https://www.shop-site.example/" + item.getItems().getBigPicUrl(), (ImageView) helper.getView(R.id.img_order_course));

        } else {
            //图书
            helper.getView(R.id.img_order_course).setVisibility(View.GONE);
            helper.getView(R.id.img_order_commodity).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_order_title, item.getShopProduct().getName());
            helper.setText(R.id.tv_order_money, item.getPayMoney() + "");
            GlideUtils.loadImage(mContext, "https://img.shop-site.example/" + itemUrls, (ImageView) helper.getView(R.id.img_order_commodity));
        }
        //订单状态：0待付款，1待发货，2待收货，4已收货，5退款中，6、7已退款，8用户关闭退款，9拒绝退款
        if (item.getIsdel() == 1) {
            //已删除
            helper.setText(R.id.tv_order_type, "已关闭");
            // The deleted flag is checked before the state, so a deleted order always reads "已关闭"
            // (closed) and offers only the delete button, whatever its state.
            helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_connect_server).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_scdd).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.GONE);

        } else {
            // Every branch below sets all nine buttons explicitly, because rows are recycled and
            // any view left untouched would keep the visibility set for the previous record.
            Log.d(TAG, "convert: " + item.getState());
            switch (item.getState()) {
                // Awaiting payment: only the cancel-order and go-pay buttons show.
                case 0:
                    //待付款
                    helper.setText(R.id.tv_order_type, "待付款");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.GONE);
                    break;
                // Awaiting shipment: only customer service shows.
                case 1:
                    //待发货
                    helper.setText(R.id.tv_order_type, "待发货");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.GONE);
                    break;
                // Awaiting receipt: customer service, the express check and the confirm-receipt
                // button show.
                case 2:
                    //待收货
                    helper.setText(R.id.tv_order_type, "待收货");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.GONE);
                    break;
                // State 4 splits on commentState. 0 shows "已收货" (received) with the comment and
                // buy-again buttons. 1 shows "已完成" (completed) with customer service only.
                case 4:
                    //已收货
                    if (item.getCommentState() == 0) {
                        //待评价
                        helper.setText(R.id.tv_order_type, "已收货");
                        helper.getView(R.id.tv_order_connect_comment).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_order_connect_server).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_buy_more).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.GONE);
                    } else if (item.getCommentState() == 1) {
                        //已评论
                        helper.setText(R.id.tv_order_type, "已完成");
                        helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.GONE);
                    }
                    break;
                // Refund in progress: customer service and the refund-revoke button show.
                case 5:
                    //退款中
                    helper.setText(R.id.tv_order_type, "退款中");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.VISIBLE);
                    break;
                // States 6 and 7 are laid out identically, as "已退款" (refunded) with customer
                // service only.
                case 6:
                    //退款完成
                    helper.setText(R.id.tv_order_type, "已退款");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.GONE);
                    break;
                case 7:
                    //退款完成
                    helper.setText(R.id.tv_order_type, "已退款");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.GONE);
                    break;
                // Refund closed by the user: customer service and confirm receipt show.
                case 8:
                    //用户关闭退款
                    helper.setText(R.id.tv_order_type, "用户关闭退款");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.GONE);
                    break;
                // Refund refused: only the cancel-order button shows.
                case 9:
                    //拒绝退款
                    helper.setText(R.id.tv_order_type, "拒绝退款");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_revoke).setVisibility(View.GONE);
                    break;

            }
        }

        // Listeners are reassigned on every bind, so a recycled view drops the previous record's
        // handler and each lambda acts on this row's item. This one opens the web view on the
        // fixed chat page with the title "咨询客服" (consult customer service).
        helper.getView(R.id.tv_order_connect_server).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CommonWebViewActivity.class);
            intent.putExtra("Url", "https://chat2445.talk99.cn/chat/chat/p.do?_server=0&encrypt=1&c=YOUR_TALK99_C&f=YOUR_TALK99_F&g=YOUR_TALK99_G&refer=zikaoapp")
                    .putExtra("Title", "咨询客服");
            mContext.startActivity(intent);

        });
        // Courses pass item, course and order ids. Books pass product and order ids to the book
        // comment screen.
        helper.getView(R.id.tv_order_connect_comment).setOnClickListener(view -> {
            if (item.getType() == 0) {
                mContext.startActivity(new Intent(mContext, CourseEvaluateActivity.class).putExtra("itemId", item.getItems().getId())
                        .putExtra("courseId", item.getItems().getCourseId()).putExtra("orderId", item.getOrderId()));
            } else {
                mContext.startActivity(new Intent(mContext, ShopBookCommentActivity.class).putExtra("productId", item.getShopProduct().getId())
                        .putExtra("orderId", item.getOrderId()));
            }
        });
        helper.getView(R.id.tv_order_check_address).setOnClickListener(view -> {
            // A null or empty express number only shows a toast saying there is no delivery
            // information yet. Otherwise the picture URL is rebuilt at click time by the same rule
            // as the row picture.
            if (item.getExpressNum() != null && !item.getExpressNum().equals("")) {
                String itemUrl = "";
                if (item.getType() == 0) {
                    itemUrl = "https://www.shop-site.example/" + item.getItems().getBigPicUrl();
                } else {
                    for (int i = 0; i < item.getShopProduct().getShopProductPhotoList().size(); i++) {
                        if (item.getShopProduct().getShopProductPhotoList().get(i).getIsMainPic() == 1) {
                            itemUrl = "https://img.shop-site.example/" + item.getShopProduct().getShopProductPhotoList().get(i).getUrl();
                        }
                    }
                }
                // getAddress() is cast to String here, so a value of another type would throw
                // ClassCastException when the button is clicked.
                new ShopExpressDialog(mContext, item.getExpressNum(), (String) item.getAddress(), item.getOrderId(), itemUrl).show();
            } else {
                ToastUtils.showShort("暂无快递信息,请稍后重试...");
            }

        });
        // Buy-again calls onPay with type 1 and go-pay calls it with type 0, so the listener tells
        // the two apart by that first argument.
        helper.getView(R.id.tv_order_buy_more).setOnClickListener(view -> {
            if (itemOnClickInterface != null) {
                itemOnClickInterface.onPay(1, item);
            }
        });
        // Confirm receipt passes the string orderId, not the numeric id captured above.
        helper.getView(R.id.tv_order_confirm).setOnClickListener(view -> {
            if (itemOnClickInterface != null) {
                itemOnClickInterface.onConfirm(item.getOrderId());
            }
        });
        // A new dialog is built on every click. The left button only dismisses it. The right
        // button calls onCancel with the bind-time numeric id, then dismisses.
        helper.getView(R.id.tv_order_qxdd).setOnClickListener(view -> {
            CustomNornalDialog customNornalDialog = new CustomNornalDialog(mContext);
            customNornalDialog.setContentText("您是否要取消订单？");
            customNornalDialog.setLeftButtonText("取消");
            customNornalDialog.setRightButtonText("确认");
            customNornalDialog.setLeftButtonClickListener(view1 -> {
                customNornalDialog.dismiss();
            });
            customNornalDialog.setRightButtonClickListener(view1 -> {
                if (itemOnClickInterface != null) {
                    itemOnClickInterface.onCancel(id);
                }
                customNornalDialog.dismiss();
            });
            customNornalDialog.show();

        });
        helper.getView(R.id.tv_order_qzf).setOnClickListener(view -> {
            if (itemOnClickInterface != null) {
                itemOnClickInterface.onPay(0, item);
            }
        });
        // The popup is given the button text "确定" (OK) and a callback that runs getCloseRefund for
        // this row's item.
        helper.getView(R.id.tv_order_connect_revoke).setOnClickListener(view -> {
            new XPopup.Builder(mContext)
                    .asCustom(new EnterAddressPop(mContext, "确定", () -> getCloseRefund(item)))
                    .show();
        });
        // The delete confirmation also sends getLayoutPosition(). This is read when the user
        // confirms, not when the row was bound, so it reflects the row's current place in the
        // layout.
        helper.getView(R.id.tv_order_scdd).setOnClickListener(view -> {
            CustomNornalDialog customNornalDialog = new CustomNornalDialog(mContext);
            customNornalDialog.setContentText("您是否要删除订单？");
            customNornalDialog.setLeftButtonText("取消");
            customNornalDialog.setRightButtonText("确认");
            customNornalDialog.setLeftButtonClickListener(view1 -> {
                customNornalDialog.dismiss();
            });
            customNornalDialog.setRightButtonClickListener(view1 -> {
                if (itemOnClickInterface != null) {
                    itemOnClickInterface.onDelete(id, helper.getLayoutPosition());
                }
                customNornalDialog.dismiss();
            });
            customNornalDialog.show();

        });
    }

    /**
     * Holds the main-photo path found by the latest getCloseRefund call. The response callback
     * reads this field, not a local copy, when it fills the revoke screen's mainUrl.
     */
    String itemUrs = "";

    /**
     * Finds the book's main photo, then after 300 ms asks the server to cancel the refund for this
     * order. Only a body with status 200 opens the revoke screen. A null body, another status or
     * a network failure shows a toast.
     */
    private void getCloseRefund(ShopOrderListBean.RecordsBean item) {
        // Reset first so that a product with no main photo does not carry over the path from an
        // earlier call.
        itemUrs = "";
        for (int i = 0; i < item.getShopProduct().getShopProductPhotoList().size(); i++) {
            if (item.getShopProduct().getShopProductPhotoList().get(i).getIsMainPic() == 1) {
                itemUrs = item.getShopProduct().getShopProductPhotoList().get(i).getUrl();
            }
        }
        Log.d(TAG, "getCloseRefund: " + itemUrs);
        // The Handler posts to the current thread's looper. A new Retrofit client with the shop
        // base address and the Gson converter is built on every call. enqueue runs the request
        // asynchronously, and Retrofit on Android delivers the callback on the main thread, where
        // the toast and startActivity run.
        new Handler().postDelayed(() ->
                new Retrofit.Builder()
                        .baseUrl("https://www.shop-site.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(BookShopStoreService.class)
                        .getCancelRefund("" + item.getOrderId()).enqueue(new Callback<PostRefundInfoBean>() {
                    @Override
                    public void onResponse(Call<PostRefundInfoBean> call, Response<PostRefundInfoBean> response) {
                        // A rejected cancel request shows the same toast as a network failure.
                        if (response.body() != null && response.body().getStatus() == 200) {
                            // The revoke screen receives every value as a string, so the order id
                            // and paid money are concatenated with "" first.
                            Intent intent = new Intent(mContext, RevokeRefundActivity.class);
                            // refundType is sent as the string "8", the same number the state list
                            // above uses for a refund closed by the user.
                            intent.putExtra("refundType", "8");
                            intent.putExtra("orderId", "" + item.getOrderId());
                            intent.putExtra("mainUrl", itemUrs);
                            intent.putExtra("bookMoney", "" + item.getPayMoney());
                            intent.putExtra("bookName", item.getShopProduct().getName());
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showShort("撤销失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<PostRefundInfoBean> call, Throwable t) {
                        ToastUtils.showShort("撤销失败，请稍后重试");
                    }
                }), 300);
    }


    /**
     * 订单列表项的操作回调
     */
    public interface ItemOnClickInterface {

        /**
         * Receives the numeric record id after the user confirms cancellation in the dialog.
         */
        void onCancel(int id);

        /**
         * Receives the record id and the row's layout position, read when the user confirms
         * deletion.
         */
        void onDelete(int id, int position);

        /**
         * type is 0 from the go-pay button and 1 from the buy-again button; the whole record is
         * passed either way.
         */
        void onPay(int type, ShopOrderListBean.RecordsBean item);

        /**
         * Receives the string orderId from the confirm-receipt button.
         */
        void onConfirm(String orderId);
    }

    /**
     * Null until set. Every call site checks for null, so the cancel, delete, pay and confirm
     * actions do nothing without a listener; the cancel and delete dialogs still open and dismiss.
     */
    private ItemOnClickInterface itemOnClickInterface;

    /**
     * Click handlers read this field at click time, so a listener set after rows are bound still
     * applies to those rows.
     */
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
}
