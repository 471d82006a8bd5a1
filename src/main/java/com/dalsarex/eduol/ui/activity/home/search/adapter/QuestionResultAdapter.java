/*
 * Binds question-bank search results. Each row shows a question title split over two text views,
 * the course and subcourse names, the question type derived from its type id, and the chapter name
 * in the date view. A missing question shows "暂无" with the bottom line hidden. fontContent and
 * textCallback provide a type-tagged, keyword-highlighted title and rich-text image handling,
 * using the keyword stored by setSearchText.
 */
package com.dalsarex.eduol.ui.activity.home.search.adapter;

import android.text.SpannableStringBuilder;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.QuestionResultRsBean;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.rictextview.XRichText;
import com.dalsarex.eduol.util.ui.TextColorSizeHelper;
import com.zzhoujay.html.Html;

import java.util.ArrayList;
import java.util.List;

/*题库搜索结果*/
public class QuestionResultAdapter extends BaseQuickAdapter<QuestionResultRsBean.VBean, BaseViewHolder> {
    private String searchText = "";

    public QuestionResultAdapter(List<QuestionResultRsBean.VBean> data) {
        super(R.layout.item_question_search_result, data);
    }




    @Override
    protected void convert(BaseViewHolder helper, QuestionResultRsBean.VBean item) {
        try {
            String title1 = "";
            String title2 = "";
            // Plain titles longer than 21 characters are split after 20: a 25-character title puts
            // 20 on top and 5 below. Longer titles containing "<p>" have their tags removed and
            // stay whole on top. Titles of 21 or fewer characters stay whole on top with the
            // bottom empty.
            if (item.getQuestionLib() != null && item.getQuestionLib().getQuestionTitle().length()>21){
                if (item.getQuestionLib().getQuestionTitle().indexOf("<p>")==-1){
                    title1 = item.getQuestionLib().getQuestionTitle().substring(0, 20);
                    title2 = item.getQuestionLib().getQuestionTitle().substring(20);
                }else {
                    title1 = MyUtils.delHTMLTag(item.getQuestionLib().getQuestionTitle());
                }
            }else if (item.getQuestionLib() != null) {
                title1 = item.getQuestionLib().getQuestionTitle();
            }

            Log.d(TAG, "convert: " + (item.getQuestionLib() != null ? item.getQuestionLib().getQuestionTitle() : null));
            // Bottom view visibility is set in both branches because rows are recycled.
            if (item.getQuestionLib() == null) {
                helper.setText(R.id.tv_title_top, "暂无");
                helper.setVisible(R.id.tv_title_bottom,false);
            } else {
                helper.setVisible(R.id.tv_title_bottom, true);
                // Both halves go through Html.fromHtml to plain text; the "" + makes each a String
                // before parsing.
                helper.setText(R.id.tv_title_top,  Html.fromHtml("" + title1, Html.FROM_HTML_MODE_COMPACT).toString());
                helper.setText(R.id.tv_title_bottom, Html.fromHtml("" + title2, Html.FROM_HTML_MODE_COMPACT).toString());

            }

            helper.setText(R.id.tv_type, item.getCourseName()).
                    setText(R.id.tv_name, item.getSubcourseName()).
                    setText(R.id.rtv_question_type, item.getQuestionLib() != null ? MyUtils.getQuestionType(item.getQuestionLib().getQuestionTypeId()) : "");
                    // tv_date shows the chapter name, not a date.
                    helper.setText(R.id.tv_date,item.getChapterName());
        } catch (Exception e) {
            // Any failure while binding is printed and leaves the row partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Keeps rich-text images left-aligned; link and image clicks are not acted on here.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.LEFT);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onImageClick(List<String> imageUrls, int position) {

        }
    };

    public void setSearchText(String searchText) {
        // Stores the keyword that fontContent highlights; rows already bound are not redrawn.
        this.searchText = searchText;

    }


    private SpannableStringBuilder fontContent(QuestionResultRsBean.VBean countesderealItem) {
        List<TextColorSizeHelper.SpanInfo> spanInfoList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        String questionType = MyUtils.getQuestionType(countesderealItem.getQuestionLib().getQuestionTypeId());
        // Question type name, two spaces, then the HTML-stripped title: type X and title T give "X
        // T".
        builder.append(questionType).append("  ");
        String content = countesderealItem.getQuestionLib() != null ? Html.fromHtml("" + countesderealItem.getQuestionLib().getQuestionTitle(), Html.FROM_HTML_MODE_COMPACT).toString() : "";
        builder.append(content);
        // The type name is tagged at 12sp with the tag text and background colors and a 2dp value.
        spanInfoList.add(new TextColorSizeHelper.SpanInfo(questionType, ConvertUtils.sp2px(12), mContext.getResources().getColor(R.color.tagTextColor),
                mContext.getResources().getColor(R.color.tagBackgroundColor), ConvertUtils.dp2px(2), false));

        // The keyword is highlighted only when it is non-empty and present in the title text, so a
        // keyword found only in the type name gets no extra span.
        if (!searchText.isEmpty() && content.contains(searchText)) {
            spanInfoList.add(new TextColorSizeHelper.SpanInfo(searchText, -1, mContext.getResources().getColor(R.color.tagTextColor), false));
        }
        SpannableStringBuilder textSpan = TextColorSizeHelper.getTextSpan(mContext, builder.toString(), spanInfoList);
        return textSpan;


    }


}
