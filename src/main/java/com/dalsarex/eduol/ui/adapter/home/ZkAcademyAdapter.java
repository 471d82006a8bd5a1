/*
 * Binds schools for an academy list. Each row shows the school name, its number of majors, a type
 * label that MyUtils maps from the type id, and a logo loaded from a fixed host joined with the
 * logo path.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.SchoolByMajorForAcademyBean;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

public class ZkAcademyAdapter extends BaseQuickAdapter<SchoolByMajorForAcademyBean.VBean, BaseViewHolder> {

    public ZkAcademyAdapter(List<SchoolByMajorForAcademyBean.VBean> data) {
        super(R.layout.item_zkacademy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolByMajorForAcademyBean.VBean item) {
        helper.setText(R.id.tv_major_name, item.getSchoolName());
        // The count is shown followed by a fixed suffix, so a null count shows as the text null.
        helper.setText(R.id.tv_major_count, item.getMajorCount() + "个专业");
        helper.setText(R.id.tv_major_type, MyUtils.getSchoolTypeId(item.getSchoolTypeId()));
        // The logo path is appended to the host as is, so a null path gives a URL that ends in the
        // text null.
        MyUtils.setUserPic(mContext, (ImageView) helper.getView(R.id.iv_school_logo), "https://upload.edu-sample.example/" + item.getLogoUrl());
    }
}
