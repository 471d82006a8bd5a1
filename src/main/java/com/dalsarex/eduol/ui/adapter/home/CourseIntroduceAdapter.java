/*
 * Binds each subject of a school's information to a row showing its name and number.
 */
package com.dalsarex.eduol.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.SchoolInformationRsBean;

import java.util.List;

public class CourseIntroduceAdapter extends BaseQuickAdapter<SchoolInformationRsBean.VBean.SubjectListBean, BaseViewHolder> {
    public CourseIntroduceAdapter(List<SchoolInformationRsBean.VBean.SubjectListBean> list) {
        super(R.layout.item_rv_course_introduce, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolInformationRsBean.VBean.SubjectListBean item) {
        // Both values are set on every bind, so recycled rows never show an earlier subject.
        helper.setText(R.id.tv_item_rv_course_introduce_name, item.getSubjectname());
        helper.setText(R.id.tv_item_rv_course_introduce_num, item.getSubjectnumber());
    }

}
