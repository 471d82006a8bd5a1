/*
 * Binds the left column of major types, one row per VBean, showing its type name and styling the
 * row from the item's own select flag. Selection lives on the items, so moving the highlight means
 * changing isSelect on them and rebinding. Selected rows get the background image, theme-coloured
 * text and a visible underline. Other rows get a white background, black text and no line.
 */
package com.dalsarex.eduol.ui.activity.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorListByMajorTypeBean;

import java.util.List;

public class CourseSelectLeftAdapter extends BaseQuickAdapter<MajorListByMajorTypeBean.VBean, BaseViewHolder> {

    private int mSelectedPosition;


    private MajorListByMajorTypeBean.VBean item;

    public CourseSelectLeftAdapter(@Nullable List<MajorListByMajorTypeBean.VBean> data) {
        super(R.layout.item_rv_course_select_left, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final MajorListByMajorTypeBean.VBean item) {
        // Holds whichever item was bound last, which need not be the selected one.
        this.item = item;

        try {
            TextView tvTitle = helper.getView(R.id.tv_item_course_filter_left);
            View line = helper.getView(R.id.v_below_line);
            LinearLayout ll = helper.getView(R.id.ll_item_course_filter_left);

            // Each branch sets background, text colour and underline, so a recycled row never
            // keeps the other state's styling.
            if (item.isSelect()) {
                ll.setBackgroundResource(R.mipmap.bg_select_shape);
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.themeColor));
                line.setVisibility(View.VISIBLE);
            } else {
                ll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                line.setVisibility(View.GONE);
            }

            tvTitle.setText(item.getMajorTypeName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
