/*
 * Binds bargain records into the featured-course list layout. Cover, name, price, paid count and
 * coin deduction are read from each record's item, and the button always offers the free-claim
 * label.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.BargainInfoRsBean;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

/**
 * 砍价课程列表
 */
public class CourseBraginAdapter extends BaseQuickAdapter<BargainInfoRsBean, BaseViewHolder> {
    public CourseBraginAdapter(List<BargainInfoRsBean> data) {
        super(R.layout.item_choice_course_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BargainInfoRsBean bargainInfoRsBean) {
        ImageView pic = baseViewHolder.getView(R.id.pic);
        // A record without an item sets nothing in the row. Otherwise the deduction text appends
        // the stored percent value unchanged.
        if (null != bargainInfoRsBean.getItem()) {
            MyUtils.setRoundImage(mContext, pic, "https://img.example/" + bargainInfoRsBean.getItem().getPicUrl(), 4);
            baseViewHolder.setText(R.id.tv_course_name, bargainInfoRsBean.getItem().getKcname())
                    .setText(R.id.tv_cours_money, "¥ " + bargainInfoRsBean.getItem().getDisPrice())
                    .setText(R.id.tv_nuber, bargainInfoRsBean.getItem().getNumber() + "人付款")
                    .setText(R.id.tv_goshop, "点击免费拿")
                    .setText(R.id.tv_course_discount, "学考币抵扣" + bargainInfoRsBean.getItem().getXkwMoneyPercent());
        }

    }
}
