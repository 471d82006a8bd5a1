/*
 * Shows each major as one text row in a selection list. Items whose select flag is set use the
 * theme colour, and all others use black.
 */
package com.dalsarex.eduol.ui.adapter.video;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorLocalBean;

import java.util.List;

public class ChoiceMajorAdapter extends BaseQuickAdapter<MajorLocalBean, BaseViewHolder> {

    public ChoiceMajorAdapter(List<MajorLocalBean> data) {
        super(R.layout.item_pop_zkw_choice_major, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MajorLocalBean item) {
        // mContext is the context held by BaseQuickAdapter. Any exception is swallowed silently,
        // and the row keeps its last text and colour.
        try {
            TextView tv = helper.getView(R.id.tv);
            tv.setText(item.getName());
            if (item.isSelect()) {
                tv.setTextColor(mContext.getResources().getColor(R.color.themeColor));
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
        }
    }
}
