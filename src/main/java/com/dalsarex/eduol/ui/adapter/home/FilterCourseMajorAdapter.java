/*
 * Binds each major entry to a one-line list row, showing its name and a background colour that
 * marks whether it is selected.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorLocalBean;

import java.util.List;

public class FilterCourseMajorAdapter extends BaseQuickAdapter<MajorLocalBean, BaseViewHolder> {

    public FilterCourseMajorAdapter(List<MajorLocalBean> data) {
        super(R.layout.item_rv_ppw_filter_course_major, data);
    }

    /**
     * Both colours are set on every bind, so a recycled row never keeps the previous item's
     * selection look. The try/catch logs any failure and leaves the row as it was.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MajorLocalBean item) {
        try {
            TextView textView = helper.getView(R.id.tv_item_rv_ppw_filter_course_major);
            // The white background marks the selected major and the light gray marks every other
            // one. Flipping `isSelect` only shows up after the row is bound again.
            if (item.isSelect()) {
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.filter_course_light_gray));
            }
            textView.setText(item.getName());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
