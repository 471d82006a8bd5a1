/*
 * Shows question-record rows for one of three list kinds, chosen by type when the adapter is
 * built. Type 1 uses its own row layout and the others share a second one. The action label text
 * also depends on the type. Both choices are fixed for the adapter's lifetime because type is
 * never changed after construction.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.QuestionsRecordLocalBean;

import java.util.List;

public class QuestionsRecordAdapter extends BaseQuickAdapter<QuestionsRecordLocalBean, BaseViewHolder> {

    private int type;

    public QuestionsRecordAdapter(List<QuestionsRecordLocalBean> data, int type) {
        // The layout has to be chosen inside the super call, so type 1 gets
        // item_rv_wr_questions_record and 0, 2 or any other value gets item_rv_questions_record.
        super(type == 1 ? R.layout.item_rv_wr_questions_record
                : R.layout.item_rv_questions_record, data);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionsRecordLocalBean item) {


        ImageView viewById = helper.getView(R.id.iv_item_rv_questions_record_state);
        RTextView viewByRt = helper.getView(R.id.rtv_item_rv_questions_record_state);

        //0 错题重做、1练习记录、2 收藏夹,
        try {
            // A type outside 0 to 2 sets neither the label nor the content, so those views keep
            // what the layout or an earlier binding left; the title is still set.
            switch (type) {
                case 0:
                    viewByRt.setText("重做");
                    helper.setText(R.id.tv_item_rv_questions_record_content, item.getContent());
                    break;
                case 1:
                    viewByRt.setText("重新做题");
                    helper.setText(R.id.tv_item_rv_questions_record_content, item.getContent());
                    break;
                case 2:
                    viewByRt.setText("查看收藏");
                    helper.setText(R.id.tv_item_rv_questions_record_content, item.getContent());
                    break;
            }
            helper.setText(R.id.tv_item_rv_questions_record_title, item.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
