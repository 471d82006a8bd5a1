/*
 * Binds each subject entry to a rounded text row, showing its sub-course name with text and
 * background colours that mark whether it is selected.
 */
package com.dalsarex.eduol.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.SubjectLocalBean;

import java.util.List;

public class FilterCourseSubjectAdapter extends BaseQuickAdapter<SubjectLocalBean, BaseViewHolder> {

    public FilterCourseSubjectAdapter(List<SubjectLocalBean> data) {
        super(R.layout.item_rv_ppw_filter_course_subject, data);
    }

    /**
     * Each branch sets both the text colour and the normal-state background together, so a
     * recycled row always gets a full pair for the current item. Setting only one of them would
     * leave the other from the row it showed before.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final SubjectLocalBean item) {
        try {
            RTextView textViewItem = helper.getView(R.id.tv_item_rv_ppw_filter_course_subject);
            if (item.isSelect()) {
                textViewItem.setTextColor(mContext.getResources().getColor(R.color.personal_report_analysis));
                // `setBackgroundColorNormal` sets the view's normal-state background, unlike the
                // plain background call the major adapter uses.
                textViewItem.setBackgroundColorNormal(mContext.getResources().getColor(R.color.filter_course_light_pink));
            } else {
                textViewItem.setTextColor(mContext.getResources().getColor(R.color.edu_fbu_text));
                textViewItem.setBackgroundColorNormal(mContext.getResources().getColor(R.color.address_child));
            }
            textViewItem.setText(item.getSubCourseName());
        } catch (Exception e) {
            // A failure here is only logged, so the row can be left partly updated.
            e.printStackTrace();
        }
    }
}
