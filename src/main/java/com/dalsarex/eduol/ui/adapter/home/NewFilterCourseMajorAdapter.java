/*
 * Shows each MajorLocalBean as a row in the major-selection popup. The bean's select flag picks
 * one of two looks. Selected rows get a white background, a visible check image and highlighted
 * text. Other rows get a grey background, a hidden check image and black text. The bean's name is
 * then set as the text. Nothing here changes isSelect, so selection only shows after the data
 * changes and the adapter is refreshed.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorLocalBean;

import java.util.List;

/**
 * 新的课程主页面
 * 专业选择弹框布局
 */

public class NewFilterCourseMajorAdapter extends BaseQuickAdapter<MajorLocalBean, BaseViewHolder> {

    public NewFilterCourseMajorAdapter(List<MajorLocalBean> data) {
        super(R.layout.new_item_rv_filter_course_major, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MajorLocalBean item) {
        // Any exception while binding is printed and swallowed, so a row that fails stays partly
        // bound and the list does not crash.
        try {
            TextView ppw_filter_course_major = helper.getView(R.id.new_tv_item_rv_ppw_filter_course_major);
            LinearLayout ll_subcourse_name = helper.getView(R.id.ll_subcourse_name);
            ImageView iv_image_select = helper.getView(R.id.iv_image_select);
            // Both branches set the background, the image visibility and the text colour, because
            // BaseQuickAdapter reuses holders. Without that, a row that once showed as selected
            // would keep its white background or check image.
            if (item.isSelect()) {
                ll_subcourse_name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                iv_image_select.setVisibility(View.VISIBLE);
                ppw_filter_course_major.setTextColor(mContext.getResources().getColor(R.color.personal_report_analysis));
            }else {
                ll_subcourse_name.setBackgroundColor(mContext.getResources().getColor(R.color.gray_unselect_course));
                iv_image_select.setVisibility(View.GONE);
                ppw_filter_course_major.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            ppw_filter_course_major.setText(item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
