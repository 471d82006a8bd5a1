/*
 * Shows a full-screen answer sheet for a set of practice questions. It groups the given questions
 * by question type name and counts answered, wrong and unanswered items from the cached answer
 * records, then hands both to AnswerSheetAdapter for the list. The constructor inflates the views,
 * sets the title from the cached subject, wires the close and submit buttons and fills the data
 * once. showAsDropDown fills the data again before each showing, so the counts reflect answers
 * given since construction. All showing and dismissing goes through an inner PopupWindow that
 * holds the content view, and refreshData hides or shows the submit button.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.ui.activity.question.ExaminationActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionChallordayZproblemAct;
import com.dalsarex.eduol.ui.activity.question.problem.ZproblemActivity;
import com.dalsarex.eduol.ui.adapter.question.AnswerSheetAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.widget.list.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ContactPopMenu extends PopupWindow {

    /**
     * Static, so the value written by refreshData is shared by every instance and can be read
     * elsewhere as ContactPopMenu.isReturn.
     */
    public static boolean isReturn;
    private OnSubmitListener onSubmitListener;
    Activity context;
    String questionType;//题的类型
    /**
     * LoadDate writes a 1-based position into each of these QuestionLib objects, so the caller's
     * items are changed in place.
     */
    List<QuestionLib> iproblemList;//传入的题目列表
    PopupWindow popupWindow;//布局
    TextView cnt_anwer, cnt_wrong, cnt_notanwer;
    MyListView mExpandableListView; //列表
    private RTextView rtvSubmit;

    //构造函数
    public ContactPopMenu(final Activity context, List<QuestionLib> iproblemList, String questionType) {
        super();
        this.context = context;
        this.questionType = questionType;
        this.iproblemList = iproblemList;
        View view = LayoutInflater.from(context).inflate(R.layout.eduol_catcontact, null);
        TextView zuotik_close = view.findViewById(R.id.zuotik_close);
        cnt_anwer = (TextView) view.findViewById(R.id.cnt_anwer);
        cnt_wrong = (TextView) view.findViewById(R.id.cnt_wrong);
        cnt_notanwer = (TextView) view.findViewById(R.id.cnt_notanwer);
        rtvSubmit = (RTextView) view.findViewById(R.id.rtv_pop_sheet_submit);


        TextView tv_subject_name = (TextView) view.findViewById(R.id.tv_subject_name);
        mExpandableListView = (MyListView) view.findViewById(R.id.expandableListView);

        // The title comes from the cached question type; when that is empty, the default subject's
        // name and subcourse name are joined with no separator.
        String questionTpye = ACacheUtils.getInstance().getQuestionTpye();
        if (StringUtils.isEmpty(questionTpye)) {
            questionTpye = ACacheUtils.getInstance().getDefaultSubject().getSubjectName() + ACacheUtils.getInstance().getDefaultSubject().getSubCourseName();
        }

        tv_subject_name.setText(questionTpye);
        zuotik_close.setOnClickListener(new ShaiXuan());
        rtvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Submission goes to whichever of the three question activities hosts the sheet;
                // any other host is simply finished.
                if (context instanceof ExaminationActivity) {
                    ((ExaminationActivity) context).postPapers();
                } else if (context instanceof QuestionChallordayZproblemAct) {
                    ((QuestionChallordayZproblemAct) context).PostPapers();
                } else if (context instanceof ZproblemActivity) {
                    ((ZproblemActivity) context).PostPapers();
                } else {
                    context.finish();
                }
            }
        });
        // Must run after the count views and the list view are found above, since LoadDate writes
        // into them.
        LoadDate();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // This inner window, not the outer PopupWindow, holds the content view; dismiss and
        // showAsDropDown both act on it.
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);// 设置动画出现和消失的视图
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));//设置背景颜色
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    /**
     * true hides the submit button and false shows it; the flag is also stored in the static
     * isReturn.
     */
    public void refreshData(boolean isReturn) {
        this.isReturn = isReturn;
        if (isReturn) {
            rtvSubmit.setVisibility(View.GONE);
        } else {
            rtvSubmit.setVisibility(View.VISIBLE);
        }
    }


    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    /**
     * Rebuilds the grouped list and the three counters. Type names are first joined into one comma
     * string, then split and de-duplicated in first-seen order. Each group then collects the
     * questions whose type name matches, keeping their list order.
     */
    public void LoadDate() {

        //分类列表
        List<List<QuestionLib>> group = new ArrayList<List<QuestionLib>>(0);

        questionType = "";
        int index = 0;
        for (int i = 0; i < iproblemList.size(); i++) {
            // For types A, B, A this builds "A,B,A," and sets positions 1, 2, 3; split drops the
            // trailing empty piece, giving the distinct types A and B and the groups [q1, q3] and
            // [q2].
            questionType += iproblemList.get(i).getQuestionType().getName() + ",";
            iproblemList.get(i).setPosition(++index);
        }
        //得到题的类型
        List<String> questionTypes = new ArrayList<String>(0);
        // With an empty question list the string stays empty, and splitting "" yields one empty
        // piece, so the sheet shows one group named "" with no questions.
        for (int i = 0; i < questionType.split(",").length; i++) {
            if (questionTypes.contains(questionType.split(",")[i])) ;
            else {
                questionTypes.add(questionType.split(",")[i]);
            }
        }
        //判断分类列表
        for (int i = 0; i < questionTypes.size(); i++) {
            //分组列表
            List<QuestionLib> child = new ArrayList<QuestionLib>(0);
            for (int j = 0; j < iproblemList.size(); j++) {
                if (questionTypes.get(i).equals(iproblemList.get(j).getQuestionType().getName())) {
                    child.add(iproblemList.get(j));
                }
            }
            group.add(child);
        }

        //统计答题情况
        List<SaveProblem> list = ACacheUtils.getInstance().getsetProblem();

        int anc = 0;
        int errorAnc = 0;

        if (list != null) {

            for (SaveProblem saveProblem : list) {
                // Answer states 1 and 2 both count as answered and 4 counts as wrong; any other
                // value ends up in the unanswered count. If no records are cached, both counts
                // stay 0.
                if (saveProblem.getAnswerCorrect().equals(2) || saveProblem.getAnswerCorrect().equals(1)) {
                    anc++;
                } else if (saveProblem.getAnswerCorrect().equals(4)) {

                    errorAnc++;
                }
            }
        }


        // Unanswered is derived by subtraction: with 20 questions, 12 records in state 1 or 2 and
        // 3 in state 4, it shows 5. The cached records are counted as a whole rather than matched
        // to iproblemList.
        int noAnc = iproblemList.size() - anc - errorAnc;

        cnt_anwer.setText("" + anc);
        // Shows the errorAnc count alone, e.g. 1.
        cnt_wrong.setText("" + errorAnc);
        cnt_notanwer.setText("" + noAnc);
        //加载列表
        AnswerSheetAdapter mAdapter = new AnswerSheetAdapter(context, questionTypes, group, list);
        // A new adapter is set on every call, and the cached records are passed through as they
        // are, null included.
        mExpandableListView.setAdapter(mAdapter);

    }


    @Override
    public void dismiss() {
        // Closes only a showing window, so repeated calls do nothing extra.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        // Reloads first so the counters and the list match the latest cached answers.
        LoadDate();
        popupWindow.setOutsideTouchable(true);//设置外部可以touch
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setTouchable(true);
        // Shown centered over the parent's window rather than below the anchor; the focusable and
        // outside-touchable flags let a tap outside or the back key close it.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    //添加点击事件
    class ShaiXuan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the close button uses this listener, and it closes the inner window.
            if (R.id.zuotik_close == id) {
                dismiss();
            }
        }
    }

    public interface OnSubmitListener {
        void onSubmit(View view);
    }
}
