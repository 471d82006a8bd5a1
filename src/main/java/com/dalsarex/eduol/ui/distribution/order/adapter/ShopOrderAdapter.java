/*
 * Renders shop orders into item_shop_order rows with the order number, state text, product image,
 * name, quantity, price and creation time. For each row it first hides all seven action buttons,
 * then shows only those the order state allows, so a reused view never keeps a button from an
 * earlier order. Each button sends a fixed action code and the row's layout position through
 * OnActionClick to the one listener set by setOnOrderActionClickListener; with no listener set,
 * clicks are ignored. getOrderState maps state codes to labels, and only states 0 to 3 get any
 * buttons.
 */
package com.dalsarex.eduol.ui.distribution.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderBean;
import com.dalsarex.eduol.widget.cn.pedant.imagview.RoundImageView;

import java.util.List;
import java.util.Locale;

public class ShopOrderAdapter extends BaseQuickAdapter<ShopOrderBean, BaseViewHolder> {

    private OnOrderActionClickListener onOrderActionClickListener;

    public ShopOrderAdapter(List<ShopOrderBean> data) {
        super(R.layout.item_shop_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderBean item) {
        TextView tv_order_number = helper.getView(R.id.tv_order_number);
        TextView tv_order_state = helper.getView(R.id.tv_order_state);
        RoundImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_total = helper.getView(R.id.tv_total);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_order_time = helper.getView(R.id.tv_order_time);
        TextView tv_goshop = helper.getView(R.id.tv_goshop);
        TextView tv_qrsh = helper.getView(R.id.tv_qrsh);
        TextView tv_look_wl = helper.getView(R.id.tv_look_wl);
        TextView tv_pay = helper.getView(R.id.tv_pay);
        TextView tv_cancel_order = helper.getView(R.id.tv_cancel_order);
        TextView tv_continue_buy = helper.getView(R.id.tv_continue_buy);
        TextView tv_delete_order = helper.getView(R.id.tv_delete_order);
        tv_order_number.setText("订单号: " + item.getOrderId());
        tv_order_state.setText(getOrderState(item.getOrderState()));
        // The image path from the order is added to a fixed base URL before Glide loads it into
        // the rounded view.
        GlideUtils.loadImage(mContext, "https://static.example/" + item.getPicUrl(), iv_pic);
        tv_name.setText(item.getProductName().trim());
        tv_total.setText("数量 " + item.getNumber() + "");
        // The stored price is in hundredths of the shown unit: 100 shows as "¥ 1.00".
        tv_price.setText("¥ " + String.format(Locale.US, "%.2f", item.getOrderPrice() / 100.0));
        tv_order_time.setText("下单时间: " + item.getCreateTime());
        // Visibility is set before the listeners. Every button gets a listener even when hidden,
        // but a GONE view cannot be tapped.
        actionVisiable(item, tv_goshop, tv_qrsh, tv_look_wl, tv_pay, tv_cancel_order, tv_continue_buy, tv_delete_order);
        // Action codes are 1 for tv_goshop, 2 for tv_qrsh, 3 for tv_look_wl, 4 for tv_pay, 5 for
        // tv_cancel_order, 6 for tv_continue_buy and 7 for tv_delete_order. The listener relies on
        // these numbers, so they must stay stable.
        tv_goshop.setOnClickListener(v -> OnActionClick(1, helper.getLayoutPosition()));
        tv_qrsh.setOnClickListener(v -> OnActionClick(2, helper.getLayoutPosition()));
        tv_look_wl.setOnClickListener(v -> OnActionClick(3, helper.getLayoutPosition()));
        tv_pay.setOnClickListener(v -> OnActionClick(4, helper.getLayoutPosition()));
        tv_cancel_order.setOnClickListener(v -> OnActionClick(5, helper.getLayoutPosition()));
        tv_continue_buy.setOnClickListener(v -> OnActionClick(6, helper.getLayoutPosition()));
        tv_delete_order.setOnClickListener(v -> OnActionClick(7, helper.getLayoutPosition()));
    }

    public void setOnOrderActionClickListener(OnOrderActionClickListener onOrderActionClickListener) {
        this.onOrderActionClickListener = onOrderActionClickListener;
    }

    /**
     * All seven buttons go through this method. The null check means clicks made before a listener
     * is set are ignored.
     */
    private void OnActionClick(int action, int pos) {
        if (this.onOrderActionClickListener != null)
            this.onOrderActionClickListener.onOrderActionClickListener(action, pos);
    }

    private void actionVisiable(ShopOrderBean orderBean, TextView tv_goshop, TextView tv_qrsh, TextView tv_look_wl, TextView tv_pay, TextView tv_cancel_order, TextView tv_continue_buy, TextView tv_delete_order) {
        // Every button is reset to GONE first because rows are reused; without this, a row could
        // keep the pay button of the order that was bound there before.
        tv_goshop.setVisibility(View.GONE);
        tv_qrsh.setVisibility(View.GONE);
        tv_look_wl.setVisibility(View.GONE);
        tv_pay.setVisibility(View.GONE);
        tv_cancel_order.setVisibility(View.GONE);
        tv_continue_buy.setVisibility(View.GONE);
        tv_delete_order.setVisibility(View.GONE);
        // States 4 and above match no case, so those orders show no action buttons at all.
        switch (orderBean.getOrderState()) {
            case 0://待付款
                tv_pay.setVisibility(View.VISIBLE);
                tv_cancel_order.setVisibility(View.VISIBLE);
                break;
            case 1://待发货
                tv_goshop.setVisibility(View.VISIBLE);
                break;
            case 2://待收货
                tv_qrsh.setVisibility(View.VISIBLE);
                // In state 2, only category 1 adds tv_look_wl beside tv_qrsh; an order of category
                // 2 in state 2 shows only tv_qrsh.
                if (orderBean.getCategoryId() == 1) {
                    tv_look_wl.setVisibility(View.VISIBLE);
                }
                break;
            case 3://交易完成
                tv_continue_buy.setVisibility(View.VISIBLE);
                tv_delete_order.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 订单状态对应的文字
     */
    private String getOrderState(int status) {
        // Unknown codes, such as 11 or -1, fall through to default and return an empty label, so
        // the state text view shows nothing.
        String statusStr = "";
        switch (status) {
            case 0:
                statusStr = "待付款";
                break;
            case 1:
                statusStr = "待发货";
                break;
            case 2:
                statusStr = "待收货";
                break;
            case 3:
                statusStr = "交易完成";
                break;
            case 4:
                statusStr = "已取消";
                break;
            case 5:
                statusStr = "退款中";
                break;
            case 6:
                statusStr = "退款成功";
                break;
            case 7:
                statusStr = "商家拒绝退款";
                break;
            case 8:
                statusStr = "待自提";
                break;
            case 9:
                statusStr = "未开始";
                break;
            case 10:
                statusStr = "进行中";
                break;
            default:
                break;
        }
        return statusStr;
    }

    /**
     * Receives the action code (1 to 7, as set in convert) and the row's layout position, which
     * the caller can use as an index into the adapter's data.
     */
    public interface OnOrderActionClickListener {
        void onOrderActionClickListener(int action, int pos);
    }
}
