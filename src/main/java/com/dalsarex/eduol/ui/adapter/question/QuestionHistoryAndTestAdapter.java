/*
 * Binds Paper items into rows showing the paper name, how many users took it, the answer time and
 * the passing score, plus two action buttons whose taps go through the library's child-click
 * listener. Whether the sub-course is bought decides the button labels. That state comes from
 * setSubCoursesBean, which should be called before the rows bind.
 */
package com.dalsarex.eduol.ui.adapter.question;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.entity.question.QuestionsHistoryAndTestRsBean;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

public class QuestionHistoryAndTestAdapter extends BaseQuickAdapter<Paper, BaseViewHolder> {

    private QuestionsHistoryAndTestRsBean.VBean.SubCoursesBean mSubCoursesBean;

    public QuestionHistoryAndTestAdapter(List<Paper> data) {
        super(R.layout.item_child_rv_questions_history, data);
    }

    public void setSubCoursesBean(QuestionsHistoryAndTestRsBean.VBean.SubCoursesBean subCoursesBean) {
        mSubCoursesBean = subCoursesBean;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Paper item) {
        helper.setText(R.id.tv_child_question_history_title, item.getPaperName());
        helper.setText(R.id.tv_people, "" + item.getDidUserCount());
        // A null answer time or the literal text "null" falls back to 120; for example, a Paper
        // whose getAnswerTime() returns "null" shows 120.
        helper.setText(R.id.tv_time, item.getAnswerTime() != null && !"null".equals(item.getAnswerTime()) ? "" + item.getAnswerTime() : "" + 120);
        helper.setText(R.id.tv_pass, item.getPassingScore() + "");
        // Registering both button ids routes their taps to the item child click listener set on
        // this adapter.
        helper.addOnClickListener(R.id.rtv_answer);
        helper.addOnClickListener(R.id.rtv_examination);
        // When not unlocked, both buttons show the same unlock label.
        if (isBuy()) {
            helper.setText(R.id.rtv_answer, "查看答案");
            helper.setText(R.id.rtv_examination, "开始考试");
        } else {
            helper.setText(R.id.rtv_answer, "立即解锁");
            helper.setText(R.id.rtv_examination, "立即解锁");
        }
    }

    /**
     * True if the sub-course is flagged bought (getIsBuy() == 1) or the user is VIP; before
     * setSubCoursesBean is called it returns false, even for a VIP user.
     */
    public boolean isBuy() {
        if (mSubCoursesBean == null) {
            return false;
        }
        return mSubCoursesBean.getIsBuy() == 1 || MyUtils.isVip();
    }
}
