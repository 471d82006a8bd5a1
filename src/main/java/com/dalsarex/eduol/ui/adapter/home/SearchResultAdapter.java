/*
 * Binds Course search results, each with a rounded image, title, prices, buyer count, an optional
 * coin-deduction label and an optional badge. Each bind runs inside a try block. A failure such as
 * a null class-type name prints a stack trace, and the rest of that row keeps whatever it showed
 * before.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.math.BigDecimal;
import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public SearchResultAdapter(List<Course> data) {
        super(R.layout.item_rv_search_result, data);
    }

    @Override
    public int getItemCount() {
        // Returns only the size of the data list, replacing the base class's own count.
        return getData().size();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Course course) {
        try {
            ImageView iv_item_search_result_pic = (ImageView) helper.getView(R.id.iv_item_search_result_pic);
            // Despite its name, this variable holds the original-price view, which is the one
            // struck through below.
            TextView tv_item_search_result_price = (TextView) helper.getView(R.id.origin_price);
            StaticUtils.setRoundImage(mContext, iv_item_search_result_pic, "https://img.edu-sample.example/" + course.getPicUrl());
            helper.setText(R.id.tv_item_search_result_title, "" + course.getKcname());
            helper.setText(R.id.tv_item_search_result_price, "¥" + course.getDisPrice());
            helper.setText(R.id.tv_item_search_result_desc, "" + course.getDisInfo());
            helper.setText(R.id.origin_price, "¥" + course.getPrice());
            // The buyer count is shown followed by a fixed suffix.
            helper.setText(R.id.tv_buy_number_one, course.getNumber() + "已买");
            // Strike-through is added to the existing paint flags of this text.
            tv_item_search_result_price.getPaint().setFlags(tv_item_search_result_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The fraction is turned into a whole percent by truncation. 0.15 gives 15, and 0.009
            // gives 0, which hides the label. A null percent hides the label as well.
            if (course.getXkwMoneyPercent() == null || new BigDecimal(String.valueOf(course.getXkwMoneyPercent())).multiply(BigDecimal.valueOf(100)).intValue()==0){
                helper.getView(R.id.tv_xuekaobidikou_one).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tv_xuekaobidikou_one).setVisibility(View.VISIBLE);
                // The percent is computed again for the label text. Going through String.valueOf
                // keeps 0.15 exact, so it yields 15 rather than a value just below it.
                helper.setText(R.id.tv_xuekaobidikou_one, "学考币抵" + new BigDecimal(String.valueOf(course.getXkwMoneyPercent())).multiply(BigDecimal.valueOf(100)).intValue() + "%");
            }
            // The badge shows only on an exact match with the literal. A null name throws here and
            // is caught below, and visibility is set both ways because rows are recycled.
            if (course.getBanxingTypeName().equals("全科")) {
                helper.getView(R.id.iv_course_delay_one).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_course_delay_one).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
