/*
 * Fills one coupon row per entry with its value, a type label, its content text and a validity
 * range. It also registers the claim button so taps reach the adapter's child-click listener.
 */
package com.dalsarex.eduol.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.CouponsRsBean;

import java.util.List;

public class GetCouponsAdapter extends BaseQuickAdapter<CouponsRsBean.VBean, BaseViewHolder> {

    public GetCouponsAdapter(List<CouponsRsBean.VBean> datas) {
        super(R.layout.item_coupons_detail, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsRsBean.VBean item) {
        helper.setText(R.id.coupons_money, "¥" + item.getValue());
        // Only types 1 and 2 set the label. Any other type leaves the text the layout or a
        // recycled row already had.
        if (item.getType() == 2) {
            helper.setText(R.id.tv_type_coupons, "满减优惠券");
        }
        if (item.getType() == 1) {
            helper.setText(R.id.tv_type_coupons, "无门槛优惠券");
        }
        helper.setText(R.id.coupon_detail_info, "" + item.getContent());
        // Both times must be at least ten characters long. The first ten characters of
        // "YYYY-MM-DD..." become "YYYY.MM.DD", and the two dates are joined by "-".
        helper.setText(R.id.valid_time_info, "有效期" + item.getStartTime().substring(0, 10).replace("-", ".")
                + "-" + item.getEndTime().substring(0, 10).replace("-", "."));
        // The click is not handled here. BaseQuickAdapter passes it to whatever item-child click
        // listener the owner has registered.
        helper.addOnClickListener(R.id.tv_get_coupons);
    }
}
