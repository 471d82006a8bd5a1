/*
 * Shows a mock-exam paper's intro screen, loads its questions in the background, and then opens
 * ExaminationActivity. initData reads the Paper and Filter extras, fills the labels and calls
 * InterfaceList. InterfaceList joins the Filter's map keys into questionstr and asks the
 * CoursePersenter for those questions, which reports back through getQuestionListByIdsSuc or
 * getQuestionListByIdsFail. The start buttons do anything only after the success callback stores a
 * non-empty iproblemList. Then clicked hands the list to DataHelper, fetches the collection list,
 * and opens the exam screen whether or not that fetch succeeds.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.util.DataHelper;
import com.dalsarex.eduol.util.anim.TouchDark;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionTestInterfaceActivity extends BaseActivity<CoursePersenter> implements ICourseView {

    //接口加载数据时的进度dialog
    private SpotsDialog spdialog;
    //正在加载。。。。。。。
    private String all_loading = "正在加载……";
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.tif_back)
    TextView tif_back;
    @BindView(R.id.tif_num)
    TextView tif_num;
    @BindView(R.id.tif_time)
    TextView tif_time;
    @BindView(R.id.tif_standard)
    TextView tif_standard;
    @BindView(R.id.tif_instructions)
    TextView tif_instructions;
    @BindView(R.id.tif_name)
    TextView tif_name;
    @BindView(R.id.tif_istest)
    TextView tif_istest;
    @BindView(R.id.tif_btstart)
    TextView tif_btstart;
    //试卷
    private Paper paper;
    //获取公共方法的工具类
    private EduolGetUtil eduolGetUtil = new EduolGetUtil();
    /**
     * Stays null until getQuestionListByIdsSuc receives a non-empty list; clicked treats null as
     * not ready and ignores the tap.
     */
    private List<QuestionLib> iproblemList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras are read by key and paper may be null, in which case the labels keep their
        // layout text; filter is used later by InterfaceList and by the collection-list request.
        paper = (Paper) getIntent().getSerializableExtra("Paper");
        filter = (Filter) getIntent().getSerializableExtra("Filter");

        //设状态栏色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        main_top_title.setText(BaseApplication.getApplication().getString(R.string.question_study_mock_exams));
        if (paper != null) {
            tif_name.setText(paper.getPaperName());
            // Falls back to 120 minutes when the answer time is null or the literal string "null";
            // for example "90" shows as "90分钟".
            tif_time.setText(paper.getAnswerTime() == null || "null".equals(paper.getAnswerTime()) ?
                    "120分钟" : paper.getAnswerTime() + "分钟", TextView.BufferType.SPANNABLE);
            // A null passing score defaults to 60, so the label reads "60分及格"; otherwise its
            // intValue() is used.
            String passingscore = String.valueOf(paper
                    .getPassingScore() == null ? 60 : paper
                    .getPassingScore().intValue());
            tif_standard.setText(passingscore + "分及格", TextView.BufferType.SPANNABLE);
            tif_instructions.setText(paper.getIntroduction());
            // The shown count is the paper's did-user count plus 4800, so 200 shows "5000人"; the
            // next line rebuilds the same sum for the span text.
            tif_num.setText(paper.getDidUserCount().intValue() + 4800 + "人", TextView.BufferType.SPANNABLE);
            // SetSpann gets start index 0 and the numeric text, which matches the beginning of the
            // label set just above.
            EduolGetUtil.SetSpann(QuestionTestInterfaceActivity.this, tif_num, 0, paper.getDidUserCount().intValue() + 4800 + "", R.color.personal_report_analysis, 14);
            EduolGetUtil.SetSpann(QuestionTestInterfaceActivity.this, tif_standard, 0, passingscore + "", R.color.personal_report_analysis, 14);
        }
        tif_btstart.setOnTouchListener(new TouchDark(R.color.personal_report_analysis));
        tif_istest.setOnTouchListener(new TouchDark(R.color.personal_report_analysis));
        // The fetch starts as soon as the screen opens, so the list can be ready before the user
        // taps a start button.
        InterfaceList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_textinterface;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * Both start buttons share one path, and the tapped id alone decides isShowAnswer (true for
     * tif_istest, false for tif_btstart); the back button only finishes.
     */
    @OnClick({
            R.id.main_top_back,
            R.id.tif_btstart,
            R.id.tif_istest
    })
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.tif_btstart:
            case R.id.tif_istest:
                // A tap before the questions arrive does nothing and leaves both buttons enabled
                // for a later tap.
                if (iproblemList == null) break;
                // Both buttons are disabled once the list is ready so a second tap cannot start a
                // second launch.
                tif_btstart.setEnabled(false);
                tif_istest.setEnabled(false);
                // The tapped button stays visible with the loading text while the other one is
                // hidden.
                if (view.getId() == R.id.tif_istest) {
                    tif_btstart.setVisibility(View.GONE);
                    tif_istest.setText(BaseApplication.getApplication().getString(R.string.question_content_interface_load));
                } else {
                    tif_istest.setVisibility(View.GONE);
                    tif_btstart.setText(BaseApplication.getApplication().getString(R.string.question_content_interface_load));
                }
                if (iproblemList != null) {
                    // The question list goes to the exam screen through the DataHelper singleton,
                    // not the intent; only the id string, the paper and the flag travel as extras.
                    DataHelper.getInstance().setQuestionLibData(iproblemList);
                    Intent intent = new Intent(this, ExaminationActivity.class);
                    intent.putExtra("questions", questionstr);
                    intent.putExtra("paper", paper);
                    if (view.getId() == R.id.tif_istest) {
                        intent.putExtra("isShowAnswer", true);
                    } else {
                        intent.putExtra("isShowAnswer", false);
                    }
                    // The exam screen needs the paper (its timer and submission read it).
                    if (paper == null) {
                        ToastUtils.showShort("亲>_<,加载失败！");
                        finish();
                        break;
                    }
                    // On success a non-empty collection list is stored in DataHelper before
                    // launch; on failure the exam still opens without it. Either way this screen
                    // finishes, so Back does not return here.
                    EduolGetUtil.GetCollectionList(QuestionTestInterfaceActivity.this, EduolGetUtil.getCourseIdForApplication()
                            , paper.getSubCourseId(), filter.getSubid(), 0, new CommonSubscriber<List<WrongOrColltion>>() {
                                @Override
                                protected void onFail(String errorMsg, int code, boolean isNetError) {
                                    spdialog.dismiss();
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                protected void onSuccess(List<WrongOrColltion> response) {
                                    if (response != null && response.size() > 0) {
                                        DataHelper.getInstance().setWrongOrColltionData(response);
                                    }
                                    spdialog.dismiss();
                                    startActivity(intent);
                                    finish();
                                }
                            });

                }
                break;
        }
    }

    /**
     * 获取接口要传的参数
     **/
    private Filter filter;//条件
    /**
     * Each map key is appended followed by a comma, so keys 11 and 12 give "11,12," with a
     * trailing comma; this is sent as questionIds.
     */
    String questionstr = "";// 问题集合(最终传给接口的问题id数)

    /**
     * Kept as a field so the retry after login resends the same question ids.
     */
    private Map<String, Object> pMap = null;

    public void InterfaceList() {
        // With no filter or no map, no request is sent, iproblemList stays null and the start
        // buttons never act.
        if (filter != null && filter.getSecrenmap() != null) {
            //循环把要传的问题id添加到questionstr
            for (Map.Entry m : filter.getSecrenmap().entrySet()) {
                questionstr += m.getKey() + ",";
            }
            spdialog = new SpotsDialog(this, all_loading);
            pMap = new HashMap<>();
            pMap.put("questionIds", questionstr);
            Log.d("QuesetionTest", questionstr);
            // When offline, the dialog is not shown and no request goes out, so the screen stays
            // idle.
            if (EduolGetUtil.isNetWorkConnected(this)) {
                spdialog.show();
                // The parameter map passes through CommonEncryptionUtils.getEncryptionMap before
                // it reaches the presenter.
                mPresenter.getQuestionListByIds(CommonEncryptionUtils.getEncryptionMap(pMap));
            }
        }
    }

    @Override
    public void getQuestionListByIdsSuc(List<QuestionLib> iproblemList) {
        if (spdialog.isShowing()) spdialog.dismiss();
        // A null or empty list is handled like a failure: it shows the load-failed toast and
        // closes the screen.
        if (iproblemList != null && iproblemList.size() > 0) {
            this.iproblemList = iproblemList;
        } else {
            ToastUtils.showShort("亲>_<,加载失败！");
            finish();
        }
    }

    /**
     * Limits login retries to one: it is cleared once the first login starts, so a later 1001
     * failure just returns with the dialog dismissed and the screen left open.
     */
    private boolean isFinshLogin = true;

    @Override
    public void getQuestionListByIdsFail(String msg, int failtype) {
        if (spdialog.isShowing()) spdialog.dismiss();
        // Failtype 1001 starts EduolGetUtil.userLogin, where success repeats the request with pMap
        // and failure closes the screen; any other failtype toasts and closes.
        if (failtype == 1001) {
            if (!isFinshLogin) return;
            EduolGetUtil.userLogin(QuestionTestInterfaceActivity.this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    mPresenter.getQuestionListByIds(CommonEncryptionUtils.getEncryptionMap(pMap));
                }

                @Override
                public void onFail() {
                    finish();
                }
            });
            isFinshLogin = false;
        } else {
            ToastUtils.showShort("亲>_<,加载失败！");
            finish();
        }
    }

}
