package com.dalsarex.eduol.ui.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.util.List;

public class
OrderAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public OrderAdapter(List<Course> data) {
        super(R.layout.rv_item_order, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Course course) {
        try {

            ImageView order_pic = helper.getView(R.id.iv_item_order_pic);
            // URLs already containing "http" are used as given; others get the image host
            // prefixed. A null picture URL clears the image, and the row's text is still set.
            if (course.getBigPicUrl() == null) {
                order_pic.setImageDrawable(null);
            } else if (course.getBigPicUrl().contains("http")) {
                StaticUtils.setRoundImage(mContext, order_pic, course.getBigPicUrl());
            } else {
                StaticUtils.setRoundImage(mContext, order_pic, "https://img.courses.example/" + course.getBigPicUrl());
            }
            helper.setText(R.id.tv_item_order_title,  "" + course.getKcname());
            // Concatenating with "" makes a String, so a numeric price is shown as text and is
            // never taken as a resource id.
            helper.setText(R.id.order_course_price,  ""+course.getDisPrice());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
