/*
 * Binds coupon rows for a BaseQuickAdapter-backed list. The type picks the bracketed name, and the
 * state picks colours, background and the use button. Price, end date and description are written
 * as text, and clicks on the use button are routed to the adapter's child-click listener.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MyCouponsRsBean;

import java.util.List;

public class MyCouponsAdapter extends BaseQuickAdapter<MyCouponsRsBean.VBean.RowsBean, BaseViewHolder> {

    public MyCouponsAdapter(List<MyCouponsRsBean.VBean.RowsBean> data) {
        super(R.layout.item_rv_my_coupons, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyCouponsRsBean.VBean.RowsBean item) {
        // The whole bind runs inside one try. If a getter or resource lookup throws, the stack
        // trace is printed and the row keeps whatever was set before the failure, including values
        // left from a recycled row.
        try {
            RTextView rTextViewUser = helper.getView(R.id.tv_item_my_coupons_use);
            int type = item.getType();
            // Only types 1 and 2 set the name, so any other type keeps the name text from the
            // recycled view.
            if (type == 1) {
                helper.setText(R.id.tv_item_my_coupons_name, "【无门槛优惠券】");
            } else if (type == 2) {
                helper.setText(R.id.tv_item_my_coupons_name, "【满减优惠券】");
            }
            // getValue() is shown as text with no currency or decimal formatting; the currency
            // sign lives in its own view.
            helper.setText(R.id.tv_item_my_coupons_price, String.valueOf(item.getValue()));
            helper.setText(R.id.tv_item_my_coupons_date, "有效期至:" + item.getEndTime());
            helper.setText(R.id.tv_item_my_coupons_desc, "使用说明: " + item.getContent());

            // Registering the use button lets the adapter's item-child click listener receive its
            // clicks along with the row position.
            helper.addOnClickListener(R.id.tv_item_my_coupons_use);
            int state = item.getState();
            // States 1 and 2 grey every text and hide the button, and they differ only in
            // background. States 0 and 3 show the button with different colours and labels. Any
            // other state leaves colours and button as the recycled row had them.
            switch (state) {
                case 0:
                    helper.setTextColor(R.id.tv_item_my_coupons_rmb, mContext.getResources().getColor(R.color.personal_report_analysis));
                    helper.setTextColor(R.id.tv_item_my_coupons_price, mContext.getResources().getColor(R.color.personal_report_analysis));
                    helper.setTextColor(R.id.tv_item_my_coupons_type, mContext.getResources().getColor(R.color.personal_report_analysis));
                    helper.setTextColor(R.id.tv_item_my_coupons_name, mContext.getResources().getColor(R.color.edu_fbu_text));
                    helper.setTextColor(R.id.tv_item_my_coupons_date, mContext.getResources().getColor(R.color.edu_prj_txt));
                    helper.setTextColor(R.id.tv_item_my_coupons_desc, mContext.getResources().getColor(R.color.gray_btn_bg_pressed_color));
                    helper.setBackgroundRes(R.id.ll_item_my_coupons, R.drawable.icon_coupons_unused);
                    rTextViewUser.setBackgroundColorNormal(mContext.getResources().getColor(R.color.personal_report_analysis));
                    rTextViewUser.setText("立即使用");
                    rTextViewUser.setVisibility(View.VISIBLE);

                    break;
                case 1: {
                    helper.setTextColor(R.id.tv_item_my_coupons_rmb, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_price, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_type, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_name, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_date, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_desc, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setBackgroundRes(R.id.ll_item_my_coupons, R.drawable.icon_coupons_used);
                    rTextViewUser.setVisibility(View.GONE);
                }
                break;
                case 2:
                    helper.setTextColor(R.id.tv_item_my_coupons_rmb, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_price, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_type, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_name, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_date, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_desc, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setBackgroundRes(R.id.ll_item_my_coupons, R.drawable.icon_coupons_past);
                    rTextViewUser.setVisibility(View.GONE);
                    break;

                case 3:
                    helper.setTextColor(R.id.tv_item_my_coupons_rmb, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_price, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_type, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_name, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_date, mContext.getResources().getColor(R.color.my_coupons_used));
                    helper.setTextColor(R.id.tv_item_my_coupons_desc, mContext.getResources().getColor(R.color.personal_report_analysis));
                    helper.setBackgroundRes(R.id.ll_item_my_coupons, R.drawable.icon_coupons_unused);
                    // This replaces the description set above, so it must stay after that general
                    // setText or it would be overwritten.
                    helper.setText(R.id.tv_item_my_coupons_desc, "使用说明：本次不可使用，未到满减优惠的额度 ");
                    // The button stays visible here but uses the grey colour and a "cannot use"
                    // label.
                    rTextViewUser.setBackgroundColorNormal(mContext.getResources().getColor(R.color.my_coupons_used));
                    rTextViewUser.setText("不可使用");
                    rTextViewUser.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
