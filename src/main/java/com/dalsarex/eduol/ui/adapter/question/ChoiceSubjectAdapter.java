/*
 * Binds each SubjectLocalBean into an item_major_content row through the BaseQuickAdapter convert
 * callback. The subcourse name shows in the theme colour when the subject is selected and in black
 * otherwise.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.SubjectLocalBean;

import java.util.List;

public class ChoiceSubjectAdapter extends
        BaseQuickAdapter<SubjectLocalBean, BaseViewHolder> {
    public ChoiceSubjectAdapter(List<SubjectLocalBean> data) {
        super(R.layout.item_major_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectLocalBean data) {
        // Any exception during binding is printed and swallowed, so a failing item keeps whatever
        // text and colour its recycled view had.
        try {
            TextView textView = helper.getView(R.id.tv_item_profession_filter_right);
            if (data.isSelect()) {
                textView.setTextColor(mContext.getResources().getColor(R.color.themeColor));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.appBlack));
            }
            textView.setText(data.getSubCourseName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
