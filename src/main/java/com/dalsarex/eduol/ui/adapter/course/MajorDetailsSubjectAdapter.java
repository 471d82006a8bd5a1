/*
 * Binds the subjects on a major's detail page. Each row shows the subject's name and code, plus an
 * icon chosen by the subject's type.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.SubjectTestBean;

import java.util.List;

/**
 * 专业详情科目列表
 */
public class MajorDetailsSubjectAdapter extends BaseQuickAdapter<SubjectTestBean.VBean.RowsBean, BaseViewHolder> {
    public MajorDetailsSubjectAdapter(List<SubjectTestBean.VBean.RowsBean> data) {
        super(R.layout.item_major_details_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectTestBean.VBean.RowsBean item) {
        helper.setText(R.id.tv_subject_name, item.getSubjectName());
        helper.setText(R.id.tv_subject_code, item.getSubjectCode());
        ImageView iv_examination_type = helper.getView(R.id.iv_examination_type);
        // The type is compared as a string: only "1" selects the required-exam icon, and every
        // other value gets the alternative icon.
        if (item.getType().equals("1")) {//必考
            iv_examination_type.setImageResource(R.mipmap.icon_must_question);
        } else iv_examination_type.setImageResource(R.mipmap.icon_or_question);
    }
}
