/*
 * Fills each express tracking row with the entry's status and time, drawing row 0 as the newest
 * step. Row 0 gets green text and a green dot with no padding, and its top connector line is
 * hidden. Every later row gets gray text, a visible top line and a padded gray dot.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopExpressInfo;

import java.util.List;

/**
 * 快递物流RV适配器
 */
public class ShopExpressRvAdapter extends BaseRecycleNewAdapter<ShopExpressInfo.ExpressDetail> {

    public ShopExpressRvAdapter(int layoutResId, List<ShopExpressInfo.ExpressDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopExpressInfo.ExpressDetail item) {
        // Both branches set all four properties because rows are recycled; a branch that skipped
        // one would leave row 0's green styling on a reused lower row.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.item_express_content, mContext.getResources().getColor(R.color.color_31C8A8));
            helper.getView(R.id.item_express_topLine).setVisibility(View.INVISIBLE);
            helper.getView(R.id.item_express_midDot).setPadding(0, 0, 0, 0);
            helper.setImageResource(R.id.item_express_midDot, R.mipmap.icon_express_green_dot);
        } else {
            helper.setTextColor(R.id.item_express_content, mContext.getResources().getColor(R.color.course_light_gray));
            helper.getView(R.id.item_express_topLine).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_express_midDot).setPadding(3, 3, 3, 3);
            helper.setImageResource(R.id.item_express_midDot, R.mipmap.icon_express_gray_dot);
        }
        helper.setText(R.id.item_express_content, item.getStatus());
        helper.setText(R.id.item_express_time, item.getTime());
    }
}
