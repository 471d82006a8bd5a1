/*
 * Shows at most three hot points as numbered rows. getItemCount caps the count, so only positions
 * 0 to 2 are ever bound, and convert gives position 0 different badge and title styling from the
 * rest.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.HotPoint;

import java.util.List;

public class HomeHotPiontAdapter extends BaseQuickAdapter<HotPoint, BaseViewHolder> {
    public HomeHotPiontAdapter(List<HotPoint> data) {
        super(R.layout.hot_point_detail, data);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: a list of 5 shows 3, a list of 2 shows 2, and an empty list
        // shows none.
        return getData().size() <= 3 ? getData().size() : 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotPoint item) {
        TextView textView = (TextView) helper.getView(R.id.tv_hot_title);
        TextView tvhot = (TextView) helper.getView(R.id.tv_hot_number);
        if (helper.getAdapterPosition()==0){
            tvhot.setBackgroundResource(R.drawable.ciclebackgroud);
            tvhot.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setTextColor(mContext.getResources().getColor(R.color.personal_report_analysis));
        }else {
            tvhot.setBackgroundResource(R.drawable.blackbackgroud);
            tvhot.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setTextColor(mContext.getResources().getColor(R.color.grey_text));
        }

        // The rank label is 1-based, so position 0 shows "1" and position 2 shows "3"; the "" +
        // turns the int into text.
        tvhot.setText(""+(helper.getAdapterPosition()+1));
        textView.setText((item.getTitle()));
    }
}
