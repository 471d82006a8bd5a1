/*
 * Binds each coupon to a popup row: its value, a type label chosen from the type code, and its
 * description text.
 */
package com.dalsarex.eduol.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.CouponsRsBean;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<CouponsRsBean.VBean, BaseViewHolder> {

    public CouponsAdapter(List<CouponsRsBean.VBean> data) {
        super(R.layout.item_rv_pop_coupons, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final CouponsRsBean.VBean item) {
        try {
            // String.valueOf turns a null object into the text "null" instead of throwing.
            helper.setText(R.id.tv_item_pop_coupons_price, String.valueOf(item.getValue()));
            // Code 1 shows "无门槛" (no minimum spend) and code 2 shows "满减优惠" (discount above a
            // threshold). Any other code leaves the label as the layout or the previous bind left
            // it.
            switch (item.getType()) {
                case 1:
                    helper.setText(R.id.tv_item_pop_coupons_type, "无门槛");
                    break;
                case 2:
                    helper.setText(R.id.tv_item_pop_coupons_type, "满减优惠");
                    break;
                default:
                    break;
            }
            helper.setText(R.id.tv_item_pop_coupons_desc, String.valueOf(item.getContent()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
