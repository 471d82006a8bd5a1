/*
 * Binds question search results by splitting each question title across two text views and
 * labelling the course, subcourse, chapter and question type. Any exception during a bind is
 * caught and printed, so the row stays partly filled instead of crashing the list.
 */
package com.dalsarex.eduol.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.QuestionResultRsBean;
import com.dalsarex.eduol.util.MyUtils;
import com.zzhoujay.html.Html;

import java.util.List;

public class QuestionResultAdapter extends BaseQuickAdapter<QuestionResultRsBean.VBean, BaseViewHolder> {

    private String searchText = "";

    public QuestionResultAdapter(List<QuestionResultRsBean.VBean> data) {
        super(R.layout.item_question_search_result, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionResultRsBean.VBean item) {
        try {
            String teaDate = "";
            String teaExname = "";
            // A null title throws at length() and is absorbed by the catch. Titles of more than 21
            // characters are handled here, and the rest go to the branch below.
            if (item.getQuestionLib() != null && item.getQuestionLib().getQuestionTitle().length()>(20+1)){
                if (item.getQuestionLib().getQuestionTitle().indexOf("<p>")==-1){
                    // Without a <p> tag the title is cut at index 20. A 30-character title puts
                    // characters 0 to 19 on top and 20 to 29 below.
                    teaDate = item.getQuestionLib().getQuestionTitle().substring(0, 20);
                    teaExname = item.getQuestionLib().getQuestionTitle().substring(20);
                }else {
                    // With a <p> tag the tags are stripped and the whole text goes on top, leaving
                    // the bottom text empty.
                    teaDate=MyUtils.delHTMLTag(item.getQuestionLib().getQuestionTitle());
                }
            }else if (item.getQuestionLib() != null) {
                teaDate = item.getQuestionLib().getQuestionTitle();
            }
            if (item.getQuestionLib() == null) {
                helper.setText(R.id.tv_title_top, "暂无");
                helper.setVisible(R.id.tv_title_bottom, false);
            }else {
                helper.setVisible(R.id.tv_title_bottom, true);
                // Both parts are run through Html.fromHtml and only the plain text is kept. An
                // empty bottom part gives a blank but visible line.
                helper.setText(R.id.tv_title_top, Html.fromHtml(teaDate + "", 63).toString());
                helper.setText(R.id.tv_title_bottom, Html.fromHtml(teaExname + "", 63).toString());
            }
            // The question-type label comes from MyUtils by type id, and is empty when there is no
            // question.
            helper.setText(R.id.tv_type, item.getCourseName()).setText(R.id.tv_name, item.getSubcourseName()).setText(R.id.rtv_question_type, item.getQuestionLib() != null ? MyUtils.getQuestionType(item.getQuestionLib().getQuestionTypeId()) : "");
            helper.setText(R.id.tv_date, item.getChapterName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
