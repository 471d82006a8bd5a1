/*
 * Renders string tags so that the item at layout position 0 is filled orange-red with no border,
 * and every other item is white with gray text and a gray border of width 1.
 */
package com.dalsarex.eduol.ui.distribution.adapter;

import android.graphics.Color;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

import java.util.List;

public class ZkShoppingMallTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ZkShoppingMallTagAdapter(List<String> data) {
        super(R.layout.item_shopping_mall_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String data) {
        Log.d(TAG, "convert: 1111" + data);
        RTextView rtTag = baseViewHolder.getView(R.id.rt_tag);
        // Both branches set the background, text color and border width, so a recycled view never
        // keeps the other style.
        if (baseViewHolder.getLayoutPosition() == 0) {
            rtTag.setText(data);
            rtTag.setBackgroundColorNormal(Color.parseColor("#ffede8"));
            rtTag.setTextColor(Color.parseColor("#FC4C1C"));
            rtTag.setBorderWidthNormal(0);
        } else {
            rtTag.setText(data);
            rtTag.setBackgroundColorNormal(Color.parseColor("#ffffff"));
            rtTag.setTextColor(Color.parseColor("#A9A9A9"));
            rtTag.setBorderColorNormal(Color.parseColor("#a9a9a9"));
            rtTag.setBorderWidthNormal(1);
        }
    }


}
