/*
 * Binds each hot search entry to a row inflated from item_question_search_hot by putting the
 * entry's word into tv_title. The BaseQuickAdapter base class holds the list and manages the rows.
 */
package com.dalsarex.eduol.ui.activity.home.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.search.data.QuestionSearchHotRsBean;

import java.util.List;

public class QuestionSearchHotAdapter extends BaseQuickAdapter<QuestionSearchHotRsBean.VBean, BaseViewHolder> {

    public QuestionSearchHotAdapter(List<QuestionSearchHotRsBean.VBean> data) {
        super(R.layout.item_question_search_hot, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionSearchHotRsBean.VBean item) {
        // If setting the text throws, the exception is printed and swallowed, so the row keeps
        // whatever text it showed before.
        try {
            helper.setText(R.id.tv_title, item.getWord());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
