/*
 * Renders chapter practice progress. Each row shows the chapter name, done/total as two text views
 * and a ProgressBar, and a state label chosen from how many questions are done. Row taps pass the
 * current adapter position to an optional OnItemClickListener set through setOnItemClickListener.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.SectionBean;

import java.util.List;

public class QuestionSectionListAdapter extends BaseQuickAdapter<SectionBean.ChaptersBean, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    public QuestionSectionListAdapter(List<SectionBean.ChaptersBean> data) {
        super(R.layout.item_question_section_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SectionBean.ChaptersBean s) {
        helper.setText(R.id.tv_question_name, s.getName());
        // The count is split across two views; for example, 3 done of 10 shows "3/" and "10".
        helper.setText(R.id.tv_did_num, s.getDidQuestionNum() + "/");
        helper.setText(R.id.tv_count, String.valueOf(s.getAllQuestionNum()));
        ProgressBar view = helper.getView(R.id.progress_bar);
        // Max is set before progress so the new value is not clamped by a smaller max left on a
        // recycled bar.
        view.setMax(s.getAllQuestionNum());
        view.setProgress(s.getDidQuestionNum());
        // Three cases: nothing done (grey count), all done, or partly done, and both done cases
        // colour the count with themeColor. For example, 10 of 10 takes the all-done label, 3 of
        // 10 the continue label, and 0 of 0 falls to the not-started label.
        if (s.getDidQuestionNum() > 0) {
            if (s.getDidQuestionNum() == s.getAllQuestionNum()) {
                helper.setText(R.id.tv_question_state, "重新练习");
                helper.setTextColor(R.id.tv_did_num, mContext.getResources().getColor(R.color.themeColor));
            } else {
                helper.setText(R.id.tv_question_state, "继续练习");
                helper.setTextColor(R.id.tv_did_num, mContext.getResources().getColor(R.color.themeColor));
            }
        } else {
            helper.setText(R.id.tv_question_state, "开始练习");
            helper.setTextColor(R.id.tv_did_num, Color.parseColor("#C8C8C8"));
        }

        // The position is read when tapped, not when bound, so it stays right after inserts or
        // removals; it can be -1 while a row is being removed.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
