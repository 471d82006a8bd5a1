/*
 * Lets the user rate a purchased book or course from one to five stars and send a written review.
 * initData reads the order id and product id from the launching Intent. onViewClicked handles star
 * taps, which repaint the stars and set score, and the submit tap, which checks the text, blocks
 * repeat submits within three seconds, shows a progress dialog and calls postComment. postComment
 * sends the text, order id, product id and score to the server. On success, success() returns
 * result code 2 and closes the screen; on failure only the dialog is closed.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.widget.SpotsDialog;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponse;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;

/**
 * 书籍课程评论
 */
public class ShopBookCommentActivity extends BaseActivity {
    @BindView(R.id.tv_course_evaluate_back)
    TextView tvCourseEvaluateBack;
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
    @BindView(R.id.et_course_evaluate)
    EditText etCourseEvaluate;
    @BindView(R.id.rtv_course_evaluate_commit)
    RTextView rtvCourseEvaluateCommit;
    /**
     * Created anew on each accepted submit; either network callback dismisses it.
     */
    private SpotsDialog spdialog;
    /**
     * Null if the Intent carries no "orderId" extra.
     */
    private String orderId;
    /**
     * -1 if the extra is missing, which postComment then sends as the string "-1".
     */
    private int productId;
    /**
     * Star rating sent with the comment, 1 to 5; starts at 5, so a user who never taps a star
     * submits five stars.
     */
    private int score = 5;
    /**
     * Time in milliseconds of the last accepted submit; 0 means none yet, which skips the
     * three-second check.
     */
    private long isTimeOut = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_book_comment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Runs before any click can arrive, so both ids are set by the time postComment reads them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        productId = getIntent().getIntExtra("productId", -1);
    }


    /**
     * One handler serves all seven clickable views and branches on the clicked view's id.
     */
    @OnClick({R.id.rtv_course_evaluate_commit, R.id.tv_course_evaluate_back,
            R.id.iv_course_evaluate_one, R.id.iv_course_evaluate_two, R.id.iv_course_evaluate_three, R.id.iv_course_evaluate_four, R.id.iv_course_evaluate_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_course_evaluate_commit:
                // Trimming makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(etCourseEvaluate.getText().toString().trim())) {
                    ToastUtils.showShort("不能为空！");
                    return;
                }
                // Length is measured after trimming, e.g. "  good " becomes "good", 4 characters,
                // and is rejected.
                if (etCourseEvaluate.getText().toString().trim().length() < 5) {
                    ToastUtils.showShort("不少于5个字！");
                    return;
                }
                // Example: last submit at 10000 ms and a tap at 12500 ms gives 2500 < 3000, so it
                // is refused; a tap at 13000 ms passes.
                if (isTimeOut != 0) {
                    if ((System.currentTimeMillis() - isTimeOut) < 3 * 1000) {
                        ToastUtils.showShort("禁止快速发言！");
                        return;
                    }
                }
                spdialog = new SpotsDialog(this);
                spdialog.show();
                KeyboardUtils.hideSoftInput(this);
                postComment();
                // Stamped once the request has started, whatever its outcome, so a failed submit
                // also blocks another for three seconds.
                isTimeOut = System.currentTimeMillis();
                break;
            case R.id.tv_course_evaluate_back:
                finish();
                break;
            // Each star case lights every star up to and including the tapped one, grays the rest,
            // and sets score to the tapped star's position.
            case R.id.iv_course_evaluate_one:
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
        }
    }

    /**
     * Sends the trimmed text, order id, product id as a string and the current score; the callback
     * decides whether the screen closes.
     */
    private void postComment() {
        HttpManager.getIns().getEduolServer().addShopComment(etCourseEvaluate.getText().toString().trim(), orderId, String.valueOf(productId), score, new BaseResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // success() calls finish() before the dialog is dismissed here.
                success();
                spdialog.dismiss();
            }

            @Override
            public void onFailure(String msg, int status) {
                // The screen stays open with its text and score so the user can try again; no
                // message is shown here.
                spdialog.dismiss();
            }
        });
    }

    /**
     * Hands result code 2 with isSuccess=true back to the activity that started this one for a
     * result, then closes.
     */
    private void success() {
        Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
        setResult(2, new Intent().putExtra("isSuccess", true));
        finish();
    }
}
