/*
 * Binds majors into ranked rows. Each row shows a school logo loaded from a URL built from the
 * item's logo path, plus the major's name, type and code. A ranking badge is chosen by the row's
 * position.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.SchoolByMajorBean;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

public class HotSubjectAdapter extends BaseQuickAdapter<SchoolByMajorBean.VBean, BaseViewHolder> {
    public HotSubjectAdapter(List<SchoolByMajorBean.VBean> data) {
        super(R.layout.item_hot_subject, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolByMajorBean.VBean item) {
        // The logo path is appended to a fixed base URL before it is handed to MyUtils.setUserPic.
        MyUtils.setUserPic(mContext,(ImageView) helper.getView(R.id.iv_school_logo),"https://images.example/"+item.getLogoUrl());
        // The "" + prefix turns each value, including a null, into a string, so setText gets
        // "null" rather than a null value.
        helper.setText(R.id.tv_major,""+item.getMajorName());
        helper.setText(R.id.tv_major_type,""+item.getMajorType());
        helper.setText(R.id.tv_major_code,""+item.getMajorCode());
        ImageView ivSign= (ImageView) helper.getView(R.id.iv_ranking);
        // Positions 0 to 3 get the first four ranking icons. Any later position clears the image,
        // which is needed because a recycled holder may still carry a badge from a top row.
        switch (helper.getPosition()){
            case 0:
                ivSign.setImageDrawable(mContext.getDrawable(R.mipmap.icon_no1));
                break;
            case 1:
                ivSign.setImageDrawable(mContext.getDrawable(R.mipmap.icon_no2));
                break;
            case 2:
                ivSign.setImageDrawable(mContext.getDrawable(R.mipmap.icon_no3));

                break;
            case 3:
                ivSign.setImageDrawable(mContext.getDrawable(R.mipmap.icon_no4));

                break;
            default:
                ivSign.setImageDrawable(null);
                break;
        }

    }

}
