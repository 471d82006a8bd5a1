/*
 * Full-screen answer sheet for a list of questions: it groups the questions by type into titled
 * sections in a six-column grid, marks each one with the answer status saved in the ACacheUtils
 * cache, and shows counts of right, wrong and unanswered questions. onCreate finds the views,
 * builds the adapter lazily through getAdapter and fills the counters with setInfo. refreshData
 * repeats the counters and rebuilds the list from the cache. isReturn decides whether the submit
 * button is shown; a tap on it goes to OnPostListener, while item taps go to the listener passed
 * in.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.AnswerSheetLocalBean;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.ui.adapter.question.ChallengeListAdt.AnswerSheetAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡
 */
public class AnswerSheetPop extends FullScreenPopupView {
    private Context mContext;
    private RTextView rtvPost; //提交按钮
    private ImageView ivDismiss; //关闭按钮
    private RecyclerView rvAnswerSheet; //答题卡列表
    private TextView tvRight, tvWrong, tvUndo;
    private List<QuestionLib> questionLibs;
    private AnswerSheetAdapter.OnItemClickListener onItemClickListener;
    private AnswerSheetAdapter mAdapter;
    private OnPostListener onPostListener;
    /**
     * When true the submit button is hidden; set at construction and again by refreshData.
     */
    private boolean isReturn;


    /**
     * Builds the grid and the adapter on the first call only, so it needs rvAnswerSheet, which
     * onCreate looks up; later calls return the same adapter. The same GridLayoutManager is handed
     * to both the RecyclerView and the adapter.
     */
    private AnswerSheetAdapter getAdapter() {
        if (mAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6, GridLayoutManager.VERTICAL, false);
            rvAnswerSheet.setLayoutManager(gridLayoutManager);
            rvAnswerSheet.setHasFixedSize(true);
            rvAnswerSheet.setNestedScrollingEnabled(false);
            mAdapter = new AnswerSheetAdapter(mContext, getAnswerSheetData(), onItemClickListener);
            mAdapter.setLayoutManager(gridLayoutManager);
            rvAnswerSheet.setAdapter(mAdapter);
        }
        return mAdapter;
    }

    /**
     * Must run after onCreate, since it touches rtvPost and the counters; it re-reads the cache
     * through setInfo and getAnswerSheetData, so newly saved answers show on each call.
     */
    public void refreshData(boolean isReturn) {
        this.isReturn = isReturn;
        if (isReturn) {
            rtvPost.setVisibility(GONE);
        } else {
            rtvPost.setVisibility(VISIBLE);
        }
        setInfo();
        getAdapter().setNewData(getAnswerSheetData());
    }

    /**
     * Returns a flat list where each section starts with a header bean (title, second value 0,
     * index -1, status -1) followed by item beans (empty title, second value 1, index into
     * questionLibs, status). For example, question types [2, 1, 2] give: single-choice header,
     * item 1, multiple-choice header, item 0, item 2.
     */
    private List<AnswerSheetLocalBean> getAnswerSheetData() {
        List<AnswerSheetLocalBean> answerSheetLocalBeans = new ArrayList<>();
        List<AnswerSheetLocalBean> answerSheetList1 = new ArrayList<>();
        List<AnswerSheetLocalBean> answerSheetList2 = new ArrayList<>();
        List<AnswerSheetLocalBean> answerSheetList3 = new ArrayList<>();
        List<AnswerSheetLocalBean> answerSheetList4 = new ArrayList<>();
        List<AnswerSheetLocalBean> answerSheetList5 = new ArrayList<>();

        List<SaveProblem> saveProblems = ACacheUtils.getInstance().getsetProblem();
        // A missing cache is treated as no saved answers, so every question keeps the default
        // status.
        if (saveProblems == null) saveProblems = new ArrayList<>();
        answerSheetList1.add(new AnswerSheetLocalBean("单选题", 0, -1, -1));
        answerSheetList2.add(new AnswerSheetLocalBean("多选题", 0, -1, -1));
        answerSheetList3.add(new AnswerSheetLocalBean("判断题", 0, -1, -1));
        answerSheetList4.add(new AnswerSheetLocalBean("不定项", 0, -1, -1));
        answerSheetList5.add(new AnswerSheetLocalBean("简答题", 0, -1, -1));

        for (int i = 0; i < questionLibs.size(); i++) {
            int isChoose = 1; // 选择状态，未作答时为 1
            // Scans the cached records for each question; the first record whose question id
            // equals this question's id supplies the status, and later duplicates are ignored.
            for (SaveProblem problem : saveProblems) {
                if (problem.getDidQuestionId().equals(questionLibs.get(i).getId())) {
                    isChoose = problem.getAnswerCorrect();
                    break;
                }
            }
            // Only type ids 1 to 5 get a section; a question of any other type is left out of the
            // sheet.
            switch (questionLibs.get(i).getQuestionType().getId()) {
                case 1:
                    // 单选
                    answerSheetList1.add(new AnswerSheetLocalBean(
                            "", 1, i, isChoose));
                    break;
                case 2:
                    //多选
                    answerSheetList2.add(new AnswerSheetLocalBean(
                            "", 1, i, isChoose));
                    break;
                case 3:
                    //判断
                    answerSheetList3.add(new AnswerSheetLocalBean(
                            "", 1, i, isChoose));
                    break;
                case 4:
                    //不定项
                    answerSheetList4.add(new AnswerSheetLocalBean(
                            "", 1, i, isChoose));
                    break;
                case 5:
                    // 简答
                    answerSheetList5.add(new AnswerSheetLocalBean(
                            "", 1, i, isChoose));
                    break;
                default:
                    break;
            }
        }


        // Each section holds its header from the start, so size > 1 means it has at least one
        // question; empty sections are dropped, and sections keep the fixed order single,
        // multiple, true/false, indefinite, short answer.
        if (answerSheetList1.size() > 1)
            answerSheetLocalBeans.addAll(answerSheetList1);
        if (answerSheetList2.size() > 1)
            answerSheetLocalBeans.addAll(answerSheetList2);
        if (answerSheetList3.size() > 1)
            answerSheetLocalBeans.addAll(answerSheetList3);
        if (answerSheetList4.size() > 1)
            answerSheetLocalBeans.addAll(answerSheetList4);
        if (answerSheetList5.size() > 1)
            answerSheetLocalBeans.addAll(answerSheetList5);
        return answerSheetLocalBeans;
    }

    public AnswerSheetPop(@NonNull Context context, List<QuestionLib> questionLibs, AnswerSheetAdapter.OnItemClickListener onItemClickListener, OnPostListener onPostListener, boolean isReturn) {
        super(context);
        this.mContext = context;
        this.questionLibs = questionLibs;
        this.onItemClickListener = onItemClickListener;
        this.onPostListener = onPostListener;
        this.isReturn = isReturn;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivDismiss = (ImageView) findViewById(R.id.iv_examination_answer_sheet_dismiss);
        rtvPost = (RTextView) findViewById(R.id.rtv_examination_answer_sheet_post);
        rvAnswerSheet = (RecyclerView) findViewById(R.id.rv_examination_answer_sheet);
        tvRight = (TextView) findViewById(R.id.tv_examination_answer_sheet_right);
        tvWrong = (TextView) findViewById(R.id.tv_examination_answer_sheet_wrong);
        tvUndo = (TextView) findViewById(R.id.tv_examination_answer_sheet_undo);

        if (isReturn) {
            rtvPost.setVisibility(GONE);
        } else {
            rtvPost.setVisibility(VISIBLE);
        }
        getAdapter();
        // getAdapter runs before setInfo, and both read questionLibs, so the list given to the
        // constructor must be non-null by now.
        setInfo();

        rtvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here; the tap is only passed on.
                onPostListener.onPost();
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Tallies the whole cached record list: status 1 or 2 counts as right, 4 as wrong, any other
     * status as neither. Unanswered is what remains of the question count; with 10 questions and
     * cached statuses [1, 2, 4, 3] that gives right 2, wrong 1, unanswered 7.
     */
    private void setInfo() {
        int right = 0, wrong = 0, undo = 0;
        List<SaveProblem> saveProblems = ACacheUtils.getInstance().getsetProblem();
        if (saveProblems != null) {
            for (SaveProblem problem : saveProblems) {
                if (problem.getAnswerCorrect().equals(2) || problem.getAnswerCorrect().equals(1)) {
                    right++;
                } else if (problem.getAnswerCorrect().equals(4)) {
                    wrong++;
                }
            }
        }
        undo = questionLibs.size() - right - wrong;
        tvRight.setText(String.valueOf(right));
        tvWrong.setText(String.valueOf(wrong));
        tvUndo.setText(String.valueOf(undo));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_examination_answer_sheet;
    }

    /**
     * Callback for the submit button.
     */
    public interface OnPostListener {
        void onPost();
    }
}
