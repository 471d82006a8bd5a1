/*
 * Lets the user rate a course from one to five stars and write a comment, then posts it with the
 * course, item and order ids taken from the launching intent. Star taps repaint the five star
 * images and set score. The commit tap validates the text, rate-limits repeat submissions, shows a
 * progress dialog, hides the keyboard and calls the post helper. The request's callbacks close the
 * dialog, and only on success does the screen return result code 2 with an isSuccess flag and
 * close.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.widget.SpotsDialog;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.base.EduolGetUtil;

public class CourseEvaluateActivity extends BaseActivity {

    @BindView(R.id.tv_course_evaluate_back)
    TextView tvCourseEvaluateBack;
    @BindView(R.id.et_course_evaluate)
    EditText etCourseEvaluate;
    @BindView(R.id.iv_course_evaluate_one)
    ImageView ivCourseEvaluateOne;
    @BindView(R.id.iv_course_evaluate_two)
    ImageView ivCourseEvaluateTwo;
    @BindView(R.id.iv_course_evaluate_three)
    ImageView ivCourseEvaluateThree;
    @BindView(R.id.iv_course_evaluate_four)
    ImageView ivCourseEvaluateFour;
    @BindView(R.id.iv_course_evaluate_five)
    ImageView ivCourseEvaluateFive;
    @BindView(R.id.rtv_course_evaluate_commit)
    RTextView rtvCourseEvaluateCommit;

    private int courseId;
    private int itemId;
    private String orderId;
    /**
     * Starts at 5, so a comment submitted without tapping any star is sent with the top score.
     */
    private int score = 5;
    /**
     * Time in milliseconds of the last submission attempt. A value of 0 means no attempt yet,
     * which skips the rate check.
     */
    private long isTimeOut = 0L;
    /**
     * Recreated on each submission and dismissed by whichever request callback runs.
     */
    private SpotsDialog spdialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_evaluate;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the request goes straight through the post helper.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras fall back to 0 for the two ids and null for orderId, and are sent as they
        // are.
        courseId = getIntent().getIntExtra("courseId", 0);
        itemId = getIntent().getIntExtra("itemId", 0);
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick({R.id.rtv_course_evaluate_commit, R.id.tv_course_evaluate_back, R.id.iv_course_evaluate_five, R.id.iv_course_evaluate_four, R.id.iv_course_evaluate_three, R.id.iv_course_evaluate_two, R.id.iv_course_evaluate_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_evaluate_back:
                finish();
                break;
            case R.id.iv_course_evaluate_one:
                // Each star case paints the stars up to the tapped one yellow and the rest gray.
                // For example, tapping the third star gives three yellow and two gray stars and
                // sets score to 3.
                ivCourseEvaluateOne.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateTwo.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateThree.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateFour.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateFive.setImageResource(R.drawable.icon_star_gray);
                score = 1;
                break;
            case R.id.iv_course_evaluate_two:
                ivCourseEvaluateOne.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateTwo.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateThree.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateFour.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateFive.setImageResource(R.drawable.icon_star_gray);
                score = 2;
                break;
            case R.id.iv_course_evaluate_three:
                ivCourseEvaluateOne.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateTwo.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateThree.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateFour.setImageResource(R.drawable.icon_star_gray);
                ivCourseEvaluateFive.setImageResource(R.drawable.icon_star_gray);
                score = 3;
                break;
            case R.id.iv_course_evaluate_four:
                ivCourseEvaluateOne.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateTwo.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateThree.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateFour.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateFive.setImageResource(R.drawable.icon_star_gray);
                score = 4;
                break;
            case R.id.iv_course_evaluate_five:
                ivCourseEvaluateOne.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateTwo.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateThree.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateFour.setImageResource(R.drawable.icon_star_yellow);
                ivCourseEvaluateFive.setImageResource(R.drawable.icon_star_yellow);
                score = 5;
                break;
            case R.id.rtv_course_evaluate_commit:
                // Emptiness is checked on the trimmed text, but the length rule uses the raw text.
                // So "  ab " passes the length check, since its 5 characters are not fewer than 5.
                if (TextUtils.isEmpty(etCourseEvaluate.getText().toString().trim())) {
                    ToastUtils.showShort("不能为空！");
                } else if (etCourseEvaluate.getText().toString().length() < 5) {
                    ToastUtils.showShort("不少于5个字！");
                } else {
                    if (isTimeOut != 0) {
                        // Blocks a new submission within 3000 ms of the previous one. With a
                        // previous attempt at time t, a tap at t+2500 is rejected and a tap at
                        // t+3000 is allowed.
                        if (System.currentTimeMillis() - isTimeOut < 3000) {
                            ToastUtils.showShort("禁止快速发言！");
                            return;
                        }
                    }
                    spdialog = new SpotsDialog(this);
                    spdialog.show();
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        // Hides the keyboard attached to the comment field's window.
                        manager.hideSoftInputFromWindow(etCourseEvaluate.getWindowToken(), 0);
                    }
                    // isTimeOut is stamped when the request is sent, not when it completes, so a
                    // failed post still starts the 3-second wait.
                    CommitData();
                    isTimeOut = System.currentTimeMillis();
                }
                break;
        }
    }

    private void CommitData() {
        // Sends the text as it stands at call time, together with the score held when the commit
        // tap happened.
        EduolGetUtil.PostCourseComtNew(this, courseId, etCourseEvaluate.getText().toString(), itemId, orderId, score, new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                // On failure only the dialog is closed. The screen stays open with the text intact
                // for another try once the wait has passed.
                if (spdialog != null) {
                    spdialog.dismiss();
                }
            }

            @Override
            protected void onSuccess(String t) {
                if (spdialog != null) {
                    spdialog.dismiss();
                }

                success();
            }
        });
    }

    private void success() {
        ToastUtils.showShort("评价成功");
        // Result code 2 with isSuccess set to true is delivered to the activity that started this
        // one for a result.
        setResult(2, new Intent().putExtra("isSuccess", true));
        finish();
    }

}
