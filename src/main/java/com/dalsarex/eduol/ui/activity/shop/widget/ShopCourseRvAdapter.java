/*
 * Binds a Course to the fixed shop course row. It loads the big picture under a fixed image host
 * prefix, then fills in the course name, a yen-prefixed discounted price and a paid-count line.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;

import java.util.List;

public class ShopCourseRvAdapter extends BaseRecycleNewAdapter<Course> {

    /**
     * The row layout is fixed here, while the book adapter takes its layout from the caller.
     */
    public ShopCourseRvAdapter(List<Course> data) {
        super(R.layout.item_shop_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course data) {
        // The course's picture path is appended directly to the prefix, with no separator
        // handling.
        GlideUtils.loadImage(mContext, "https://www.shop.example/" + data.getBigPicUrl(), (ImageView) helper.getView(R.id.img_product_icon));
        ((TextView) helper.getView(R.id.tv_product_title)).setText(data.getKcname());
        ((TextView) helper.getView(R.id.item_product_price)).setText("¥" + data.getDisPrice());
        ((TextView) helper.getView(R.id.tv_product_payment)).setText(data.getNumber() + "人付款");
    }
}
