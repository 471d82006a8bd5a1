/*
 * Binds each SubjectLocalBean to a subject-selection row, colouring the RTextView and showing or
 * hiding the check image from the bean's select flag before setting its sub-course name.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.SubjectLocalBean;

import java.util.List;

/**
 * 新的课程主页面顶部科目选择adapter
 */

public class NewFilterCourseSubjectAdapter extends BaseQuickAdapter<SubjectLocalBean, BaseViewHolder> {

    public NewFilterCourseSubjectAdapter(List<SubjectLocalBean> data) {
        super(R.layout.new_item_rv_ppw_filter_course_subject, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubjectLocalBean item) {
        // Binding errors are printed and swallowed rather than thrown to the RecyclerView.
        try {
            RTextView textView = helper.getView(R.id.new_tv_item_rv_ppw_filter_course_subject);
            ImageView iv_subject_selected = helper.getView(R.id.iv_subject_selected);
            // Colour and visibility are set in both states, so a reused holder never keeps the
            // previous row's selection look.
            textView.setTextColor(mContext.getResources().getColor(item.isSelect() ? R.color.personal_report_analysis : R.color.edu_fbu_text));
            iv_subject_selected.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            textView.setText(item.getSubCourseName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
