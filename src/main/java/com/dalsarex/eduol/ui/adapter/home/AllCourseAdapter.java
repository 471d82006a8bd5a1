/*
 * Binds each major's course summary to a row: the major name, then the subject count, hours and
 * learner count, each followed by its unit suffix.
 */
package com.dalsarex.eduol.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorCourseInfo;

import java.util.List;

public class AllCourseAdapter extends BaseQuickAdapter<MajorCourseInfo.AllCourse, BaseViewHolder> {
    public AllCourseAdapter(List<MajorCourseInfo.AllCourse> data) {
        super(R.layout.all_course_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MajorCourseInfo.AllCourse item) {
        helper.setText(R.id.course_major_name,item.getMajorName());
        helper.setText(R.id.tv_keshu,item.getSubCourseTotal()+"科");
        helper.setText(R.id.tv_time_num,item.getKeshi()+"h");
        helper.setText(R.id.tv_renshu,item.getNumber()+"人");
    }
}
