/*
 * Binds a featured-course list in which the cover's height depends on whether the picture path is
 * a full URL. It then fills name, price, paid count and coin deduction, and picks the action label
 * from the bargain status. The deduction row and a coupon marker are shown or hidden per row, so
 * each bind sets them one way or the other.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.util.MyUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 精选课程列表
 */
public class ChoiceCourseListAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public ChoiceCourseListAdapter(List<Course> data) {
        super(R.layout.item_choice_course_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Course courseLocalBean) {
        ImageView pic = baseViewHolder.getView(R.id.pic);
        // A path without http is relative: it gets the image host prefix, a quarter of the screen
        // width as height (270 px on a 1080 px screen) and a visible coupon view. A full URL gets
        // half the width (540 px) and hides that view.
        if (!courseLocalBean.getPicUrl().contains("http")) {
            pic.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() / 4));
            MyUtils.setRoundImage(mContext, pic, "https://img.example/" + courseLocalBean.getPicUrl(), 4);
            baseViewHolder.setGone(R.id.tv_counpons, true);
        } else {
            pic.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() / 2));
            MyUtils.setRoundImage(mContext, pic, courseLocalBean.getPicUrl(), 4);
            baseViewHolder.setGone(R.id.tv_counpons, false);
        }

        baseViewHolder.setText(R.id.tv_course_name, courseLocalBean.getKcname())
                .setText(R.id.tv_cours_money, "¥ " + courseLocalBean.getDisPrice())
                .setText(R.id.tv_nuber, courseLocalBean.getNumber() + "人付款")
                .setText(R.id.tv_course_discount, "学考币抵扣" + new BigDecimal(String.valueOf(courseLocalBean.getXkwMoneyPercent())).multiply(BigDecimal.valueOf(100)).intValue());

        // The deduction view is visible only when the stored percent is nonzero.
        baseViewHolder.setGone(R.id.tv_course_discount, courseLocalBean.getXkwMoneyPercent() != 0);

        if (null != courseLocalBean.getItemExercise() && courseLocalBean.getItemExercise().getBargainStatus() == 1) {
            baseViewHolder.setText(R.id.tv_goshop, "点击免费拿");
        } else {
            baseViewHolder.setText(R.id.tv_goshop, "立即购买");
        }

    }
}
