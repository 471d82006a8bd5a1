/*
 * Binds the full list of hot points. Each row gets a 1-based rank badge that is visible only for
 * the first four rows, a title wrapped in # marks with both marks colored, and a time label cut
 * from the first ten characters of create_time.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.HotPoint;

import java.util.List;

public class MoreHotPointAdapter  extends BaseQuickAdapter<HotPoint, BaseViewHolder> {
    public MoreHotPointAdapter(List<HotPoint> data) {
        super(R.layout.item_hot_point_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotPoint item) {
        TextView textView = (TextView) helper.getView(R.id.tv_hot_title_more);
        TextView tvhot = (TextView) helper.getView(R.id.tv_hot_number_more);
        // Only the top row, position 0, gets the first badge background; every other row gets the
        // second.
        if ((helper.getAdapterPosition()+1)==1){
            tvhot.setBackgroundResource(R.drawable.ciclebackgroud);
        }else {
            tvhot.setBackgroundResource(R.drawable.blackbackgroud);
        }
        // Rows past rank 4 hide the badge, and INVISIBLE keeps its space in the layout; the else
        // branch restores it on a recycled row.
        if ((helper.getAdapterPosition()+1)>4){
            tvhot.setVisibility(View.INVISIBLE);
        }else {
            tvhot.setVisibility(View.VISIBLE);
        }
        tvhot.setText(""+(helper.getAdapterPosition()+1));
        // For example, the title "Exam" becomes "#Exam#", six characters long; the spans cover
        // [0,1) and [5,6), which are exactly the two # marks. A null title gives "#null#".
        SpannableString spanString = new SpannableString("#"+item.getTitle()+"#");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFC5A34"));
        spanString.setSpan(span,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A second span object is needed because setting the same span object again would move it
        // rather than add another.
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FFFC5A34"));
        spanString.setSpan(span2,spanString.length()-1,spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
        // Takes the first ten characters of create_time; a null value, or one shorter than ten
        // characters, throws.
        helper.setText(R.id.hot_point_time,item.getCreate_time().substring(0,10));
    }
}
