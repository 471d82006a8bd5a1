/*
 * Binds course rows for a bargain free-course list. Each Course fills one row with a rounded
 * cover, its name and the count of people who paid. The action button's text depends on whether
 * the course has an active bargain.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

/**
 * 砍价免费课程列表
 */
public class BargainFreeCourseListAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public BargainFreeCourseListAdapter(List<Course> data) {
        super(R.layout.item_bargain_free_course_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Course courseLocalBean) {
        ImageView pic = baseViewHolder.getView(R.id.pic);
        MyUtils.setRoundImage(mContext, pic, "https://img.example/" + courseLocalBean.getPicUrl(), 4);
        baseViewHolder.setText(R.id.tv_course_name, courseLocalBean.getKcname())
                .setText(R.id.tv_nuber, courseLocalBean.getNumber() + "人付款");

        // A course with no exercise data counts as not bargainable. Only a bargain status of 1
        // switches the button to the free-claim label; any other value keeps the buy label.
        if (null != courseLocalBean.getItemExercise() && courseLocalBean.getItemExercise().getBargainStatus() == 1) {
            baseViewHolder.setText(R.id.tv_goshop, "点击免费拿");
        } else {
            baseViewHolder.setText(R.id.tv_goshop, "立即购买");
        }
    }
}
