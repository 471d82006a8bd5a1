/*
 * Fills one list row per RecordsBean: a rounded cover image, the name, the credit price with the
 * unit appended, and the exchange count. The caller chooses the row layout through layoutResId.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.BaseRecycleNewAdapter;

import java.util.List;

public class XbShopAdapter extends BaseRecycleNewAdapter<RecordsBean> {
    public XbShopAdapter(int layoutResId, List<RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {
        ImageView view = helper.getView(R.id.item_img_course);
        // The cover path is appended to a fixed host prefix, so items must carry a path relative
        // to that host.
        GlideUtils.loadRoundCircleImage(mContext, "https://tk.eduapp.example/"+item.getCoverUrl(), view, 7, true, true, false, false);
        TextView tvTitle = helper.getView(R.id.item_tv_course_title);
        tvTitle.setText(item.getName());
        TextView tvPrice = helper.getView(R.id.item_tv_couser_price);
        // Prints the raw credit value followed by the unit, with no number formatting.
        tvPrice.setText(item.getCredit() + "学币");
        TextView tvNums = helper.getView(R.id.item_tv_course_nums);
        tvNums.setText(item.getCount() + " 人兑换");
    }
}
