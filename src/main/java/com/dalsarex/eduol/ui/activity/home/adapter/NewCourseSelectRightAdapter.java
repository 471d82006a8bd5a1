/*
 * Binds a sectioned list of subject courses. Header rows show the section title from item.header,
 * and course rows show the subject and type names. The row whose id equals selectId is coloured
 * with text_FF3233.
 */
package com.dalsarex.eduol.ui.activity.home.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.SchoolSubjectByMajorBean;

import java.util.List;

public class NewCourseSelectRightAdapter extends BaseSectionQuickAdapter<SchoolSubjectByMajorBean.VBean.SubCoursesBean, BaseViewHolder> {
    /**
     * Starts at 0, so until it is set only an item with id 0 is highlighted. Setting it redraws
     * nothing itself, and rows pick up the change on their next bind.
     */
    private int selectId;

    public NewCourseSelectRightAdapter(int layoutResId, int sectionHeadResId, List<SchoolSubjectByMajorBean.VBean.SubCoursesBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SchoolSubjectByMajorBean.VBean.SubCoursesBean item) {
        helper.setText(R.id.tv_item_major_right_title, item.header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SchoolSubjectByMajorBean.VBean.SubCoursesBean item) {
        try {
            TextView typeNameTv = helper.getView(R.id.tv_item_profession_filter_right);
            TextView tv_type_name = helper.getView(R.id.tv_type_name);
            // Both colours are set explicitly, so a recycled row drops an earlier highlight.
            if (item.getId() == selectId) {
                typeNameTv.setTextColor(mContext.getResources().getColor(R.color.text_FF3233));
            } else {
                typeNameTv.setTextColor(mContext.getResources().getColor(R.color.appBlack));
            }

            // Made visible on every bind, whatever state the recycled view held.
            helper.setVisible(R.id.tv_type_name, true);
            typeNameTv.setText(item.getSubjectName());
            tv_type_name.setText(item.getTypeName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
