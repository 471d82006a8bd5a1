/*
 * Runs a timed exam over a list of questions taken from DataHelper, with one pager page per
 * question, and submits the answers cached through ACacheUtils. onCreate binds the views and then
 * calls initView, which calls initData to read the intent extras and build one fragment per
 * question, and then starts the countdown whose remaining seconds feed the elapsed time sent on
 * submission. Leaving goes through postPapers, which counts the cached answers and shows a confirm
 * dialog; confirming calls postShow, which uploads and opens PersonalIntelligenteActivity with
 * request code 6. When that screen returns with result 0, onActivityResult switches to review mode
 * with analysis shown and back allowed.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.LogUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.SkinBaseActivity;
import com.dalsarex.eduol.entity.question.AnswerSheetLocalBean;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.ui.activity.personal.PersonalIntelligenteActivity;
import com.dalsarex.eduol.ui.activity.question.fragment.QuestionZtiAnswerFragment;
import com.dalsarex.eduol.ui.activity.question.fragment.QuestionZtiJudgeFragment;
import com.dalsarex.eduol.ui.activity.question.fragment.QuestionZtiMultipleFragment;
import com.dalsarex.eduol.ui.activity.question.fragment.QuestionZtiSingleFragment;
import com.dalsarex.eduol.ui.adapter.home.FragmentPagerAdt;
import com.dalsarex.eduol.ui.adapter.question.ChallengeListAdt;
import com.dalsarex.eduol.ui.dialog.AnswerSheetPop;
import com.dalsarex.eduol.ui.dialog.ContactPopMenu;
import com.dalsarex.eduol.ui.dialog.QuestionSetUp;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.DataHelper;
import com.dalsarex.eduol.util.ShareUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.storage.SPUtils;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题界面
 */
public class ExaminationActivity extends SkinBaseActivity {

    @BindView(R.id.iv_examination_back)
    ImageView ivExaminationBack;
    @BindView(R.id.tv_examination_time)
    TextView tvExaminationTime;
    @BindView(R.id.tv_examination_card)
    TextView tvExaminationCard;
    @BindView(R.id.tv_examination_submit)
    TextView tvExaminationSubmit;
    @BindView(R.id.tv_examination_check_answer)
    TextView tvExaminationCheckAnswer;
    @BindView(R.id.tv_examination_collection)
    TextView tvExaminationCollection;
    @BindView(R.id.tv_examination_setting)
    TextView tvExaminationSetting;
    /**
     * Shows the current font size label, "大号" or "标准", which onViewClicked toggles and stores
     * under "TestSize".
     */
    @BindView(R.id.test_ziti)
    TextView test_ziti;

    /**
     * Public and static, so it outlives this instance until onDestroy clears it, and only if it
     * still points at this activity's own pager.
     */
    public static ViewPager vpExamination;
    /**
     * Holds the fragments in question order. A page index equals a question index only while every
     * question has a type id from 1 to 5, because other types add no fragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<QuestionLib> questionLib;
    /**
     * Only filled in onActivityResult after the result screen returns, so on the first build
     * getProblem finds nothing and every fragment starts without a cached answer.
     */
    private List<SaveProblem> saveProblems;//缓存的问题数据
    private List<WrongOrColltion> wrongOrCollections;
    private Paper paper;
    /**
     * Read from the "doType" extra, default 3. Value 1 hides the timer, shows the analysis toggle
     * and sends 0 as the paper id when collecting. Value 4 hides submit and lets the user leave
     * freely.
     */
    private int doType = 3;//试题来源
    /**
     * Answer-card menu, static like the pager and cleared with it in onDestroy. It stays null when
     * the question list is empty, which is why the card button checks it.
     */
    public static ContactPopMenu coMenu;
    private SpotsDialog spotsDialog = null;
    /**
     * Snapshot of the cached answers taken by postPapers. postShow uploads and scores this same
     * list, so it relies on postPapers having run first.
     */
    private List<SaveProblem> saveProblemList;
    /**
     * Remaining whole seconds, set on every tick. Elapsed time is total minutes times 60 minus
     * this value: with 120 minutes and 5400 seconds left, 7200 − 5400 = 1800 seconds are sent.
     */
    private int timeCut;//倒计时时间
    /**
     * Gets one type label appended per question in page order, and is handed to the answer-card
     * menu as one string.
     */
    private StringBuffer questionType = new StringBuffer();//题目类型

    /**
     * Taken from the "isShowAnswer" extra. Fragments receive its negation, and when it is true the
     * analysis toggle replaces the timer view.
     */
    private boolean isShowAnswer;//是否显示解析

    /**
     * Passed to each fragment's RefreshView. The check-answer button toggles it, and it is forced
     * to true when the result screen returns for review.
     */
    private boolean isSelect = false;//是否显示答案解析
    private QuestionSetUp onSetUp;
    private String questions;//做题的套卷id

    private AnswerSheetPop answerSheetPop;//答题卡弹窗

    /**
     * Overwritten by postPapers before each dialog and passed to EduAlertDialog in cancel, then
     * confirm, order.
     */
    private SweetAlertDialog.OnSweetClickListener cancelListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;
    /**
     * Gate for the back key, the back icon and the submit button: false sends them to postPapers,
     * true finishes directly. It is set to true for doType 4 and after returning for review.
     */
    private boolean isReturn = false; //是否点击返回，默认false不能点击返回
    /**
     * Captured from the pager at each click. changeCollectionState and its async callback use this
     * index, not the page shown when the response arrives.
     */
    private int currentPosition;//当前页面下标
    /**
     * Counts type-5 questions while the pages are built, and is sent with the submission.
     */
    private int anwerQuestionCount = 0;//简答题数量

    /**
     * ButterKnife must bind and the pager must be found before initView, because initViewPager
     * writes to the collection button and attaches the adapter to vpExamination. initSetView runs
     * last to color the bars for the stored theme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination);
        ButterKnife.bind(this);
        vpExamination = findViewById(R.id.vp_examination);
        initView();
        initSetView();
    }

    /**
     * Loads the questions and the collection list from DataHelper, and the paper, the paper-id
     * string and the flags from the extras, then builds the pages. The answer card is created only
     * for a non-empty list, and refreshData receives true only when doType is 4.
     */
    private void initData() {
        questionLib = DataHelper.getInstance().getQuestionLibData();//问题库
        wrongOrCollections = DataHelper.getInstance().getWrongOrColltionData();//错题收藏库
        paper = (Paper) getIntent().getExtras().getSerializable("paper");
        questions = getIntent().getExtras().getString("questions");
        isShowAnswer = getIntent().getExtras().getBoolean("isShowAnswer", false);
        doType = getIntent().getIntExtra("doType", 3);

        initViewPager();
        if (!StringUtils.isListEmpty(questionLib)) {
            coMenu = new ContactPopMenu(this, questionLib, questionType.toString());//答题卡
            coMenu.refreshData(doType == 4 ? true : false);
        }
    }

    private void initViewPager() {
        ACacheUtils.getInstance().clear("SaveProblem");
        if (questionLib != null && questionLib.size() > 0) {
            for (int i = 0; i < questionLib.size(); i++) {
                //遍历 将收藏题 做标记；
                if (wrongOrCollections != null && wrongOrCollections.size() > 0) {
                    for (int j = 0; j < wrongOrCollections.size(); j++) {
                        if (questionLib.get(i).getId().equals(wrongOrCollections.get(j).getQuestionLibId())) {
                            if (i == 0) {
                                tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection_selected, 0, 0);
                                tvExaminationCollection.setText("取消收藏");
                            }
                            questionLib.get(i).setCollectionState(1);
                        }
                    }
                }

                // Type ids map to fragments: 1 single, 2 and 4 multiple, 3 judge, 5 short answer.
                // Each fragment gets the question, any cached answer, the negated isShowAnswer,
                // its index and the total count. A null type or any other id adds neither a
                // fragment nor a label.
                if (questionLib.get(i).getQuestionType() != null) {
                    if (questionLib.get(i).getQuestionType().getId().equals(1)) {
                        fragments.add(QuestionZtiSingleFragment.newInstance(questionLib.get(i), getProblem(i), !isShowAnswer, i, questionLib.size()));
                        questionType.append(getString(R.string.main_radio));
                    } else if (questionLib.get(i).getQuestionType().getId().equals(2)) {
                        questionType.append(getString(R.string.main_multiple_choices));
                        fragments.add(QuestionZtiMultipleFragment.newInstance(questionLib.get(i), getProblem(i), !isShowAnswer, i, questionLib.size()));
                    } else if (questionLib.get(i).getQuestionType().getId().equals(3)) {
                        fragments.add(QuestionZtiJudgeFragment.newInstance(questionLib.get(i), getProblem(i), !isShowAnswer, i, questionLib.size()));
                        questionType.append(getString(R.string.main_judgment));
                    } else if (questionLib.get(i).getQuestionType().getId().equals(4)) {
                        fragments.add(QuestionZtiMultipleFragment.newInstance(questionLib.get(i), getProblem(i), !isShowAnswer, i, questionLib.size()));
                        questionType.append(getString(R.string.main_uncertainty));
                    } else if (questionLib.get(i).getQuestionType().getId().equals(5)) {
                        anwerQuestionCount++;
                        questionType.append(getString(R.string.main_short_answer));
                        fragments.add(QuestionZtiAnswerFragment.newInstance(questionLib.get(i), getProblem(i), !isShowAnswer, i, questionLib.size()));
                    }
                }
            }
        }
        // The adapter is created with the pager and not kept; nothing else here calls setAdapter.
        new FragmentPagerAdt(getSupportFragmentManager(), vpExamination, fragments);
        // Keeps two pages on each side of the current one alive, so nearby fragments keep their
        // views while swiping.
        vpExamination.setOffscreenPageLimit(2);
        vpExamination.setOnPageChangeListener(onPageChangeListener);
        // ViewPager does not call onPageSelected for the first page on first show, so page 0's
        // collection button is set here by hand.
        checkCollectionState(0);
        onSetUp = new QuestionSetUp(this);
    }

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Each page change refreshes the collection button and pushes the analysis state into the
        // new page. This is needed because the check-answer toggle only updates the page that was
        // current at the click. With 10 questions the last-question toast shows at position 9.
        @Override
        public void onPageSelected(int position) {
            checkCollectionState(position);//检查收藏的状态
            lookAnswer(position);//更新点击查看答案按钮状态
            if (position + 1 == questionLib.size()) {
                ToastUtils.showShort(getString(R.string.mian_last_question));
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 检查收藏状态
     *
     * @param position
     */
    public void checkCollectionState(int position) {
        // Short-answer pages get setSaveplmZtiAnswer before the button is updated. The type test
        // compares simple class names, so only the exact fragment classes match, not subclasses.
        // The state is read from questionLib at the same index, so this relies on page and
        // question indexes lining up.
        if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
            ((QuestionZtiAnswerFragment) fragments.get(position)).setSaveplmZtiAnswer();
        }
        if (questionLib.get(position).getCollectionState() == 1) {
            tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection_selected, 0, 0);
            tvExaminationCollection.setText("取消收藏");
        } else {
            tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection, 0, 0);
            tvExaminationCollection.setText("添加收藏");
        }
    }

    //检查缓存里的储存数据
    public SaveProblem getProblem(int position) {
        // Scans saveProblems in order for the entry whose didQuestionId equals the id of the
        // question at that index. It returns the first match, or null when nothing is cached or no
        // entry matches.
        if (saveProblems == null) {
            return null;
        }
        for (SaveProblem saveProblem : saveProblems) {
            if (saveProblem.getDidQuestionId().equals(questionLib.get(position).getId())) {
                return saveProblem;
            }
        }
        return null;
    }

    /**
     * Request code 6 matches the result screen opened by postShow. Result 0, the value of
     * RESULT_CANCELED, switches to review: cached answers are reloaded for getProblem, submit is
     * hidden, the first page shows with analysis, back is allowed and the timer stops. Result 9
     * closes the exam; other results change nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6 && resultCode == 0) {
            saveProblems = ACacheUtils.getInstance().getsetProblem();
            tvExaminationSubmit.setVisibility(View.GONE);
            tvExaminationCollection.setVisibility(View.VISIBLE);
            isSelect = true;
            vpExamination.setCurrentItem(0);
            lookAnswer(0);
            isReturn = true;
            if (contimer != null) {
                contimer.cancel();
            }
        } else if (requestCode == 6 && resultCode == 9) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新当前页的答案及解析显示
     *
     * @param position 页面下标
     */
    public void lookAnswer(int position) {

        // Returns quietly for an index outside the list. For each of the four fragment kinds, it
        // hands over the cached answer, if any, through the public saveplm field and redraws. It
        // then shows or hides the analysis according to isSelect. getProblem runs twice per
        // branch, each time as a full scan.
        if (fragments == null || fragments.size() <= position || fragments.get(position) == null) {
            return;
        }

        if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
            QuestionZtiSingleFragment fragment = (QuestionZtiSingleFragment) fragments.get(position);
            if (getProblem(position) != null) {
                fragment.saveplm = getProblem(position);//重新赋值
                fragment.ReFragmentView();//更新页面数据
            }
            fragment.RefreshView(isSelect);//更新显示解析
        } else if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
            QuestionZtiMultipleFragment fragment = (QuestionZtiMultipleFragment) fragments.get(position);
            if (getProblem(position) != null) {
                fragment.saveplm = getProblem(position);//重新赋值
                fragment.ReFragmentView();//更新页面数据
            }
            fragment.RefreshView(isSelect);//更新显示解析
        } else if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
            QuestionZtiAnswerFragment fragment = (QuestionZtiAnswerFragment) fragments.get(position);
            if (getProblem(position) != null) {
                fragment.saveplm = getProblem(position);//重新赋值
                fragment.ReFragmentView();//更新页面数据
            }
            fragment.RefreshView(isSelect);//更新显示解析
        } else if (fragments.get(position).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
            QuestionZtiJudgeFragment fragment = (QuestionZtiJudgeFragment) fragments.get(position);
            if (getProblem(position) != null) {
                fragment.saveplm = getProblem(position);//重新赋值
                fragment.ReFragmentView();//更新页面数据
            }
            fragment.RefreshView(isSelect);//更新显示解析
        }
    }

    /**
     * Every resource lookup passes through here. When the system font scale is not 1.0, the
     * configuration is replaced by a default one with scale 1.0, so only the in-app size toggle
     * changes text size. After a scale of 1.3 is reset, later lookups find 1.0 and skip the
     * update.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {//非默认值
            config = new Configuration();
            config.setToDefaults();//设置默认
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * initData must run first because cutTime reads the paper's answer time. The timer starts in
     * every mode, even when its view is hidden. The doType checks come after the isShowAnswer
     * branch, so they override it.
     */
    private void initView() {
        initData();
        cutTime();//倒计时试卷
        if (isShowAnswer) {
            tvExaminationCheckAnswer.setVisibility(View.VISIBLE);
            tvExaminationTime.setVisibility(View.GONE);
        } else {
            tvExaminationCheckAnswer.setVisibility(View.GONE);
            tvExaminationTime.setVisibility(View.VISIBLE);
        }

        if (doType == 1) {
            tvExaminationTime.setVisibility(View.GONE);
            tvExaminationCheckAnswer.setVisibility(View.VISIBLE);
        }

        if (doType == 4) {
            tvExaminationSubmit.setVisibility(View.GONE);
            isReturn = true;
        }
    }

    /**
     * 暗夜设置
     */
    private void initSetView() {
        // Picks the switch label and the status and navigation bar colors from the stored night
        // flag. Setting the navigation bar color needs API 21, hence the version check. It runs
        // again after each theme switch.
        if (SPUtils.getInstance().getNightMode()) {
            tvExaminationSetting.setText(getResources().getString(R.string.night_switch));
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.question_subject_toplay_night));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.question_subject_toplay_night));
            }
        } else {
            tvExaminationSetting.setText(getResources().getString(R.string.day_switch));
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.question_subject_toplay));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.question_subject_toplay));
            }
        }
    }

    /**
     * 改变字体大小
     */
    public void setSize() {
        // Shows the stored size label when one exists, then asks every fragment, not only the
        // visible one, to reapply its text size.
        if (!StringUtils.isEmpty(SPUtils.GetStoredData("TestSize"))) {
            test_ziti.setText(SPUtils.GetStoredData("TestSize"));
        }

        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.size() > i) {
                    if (fragments.get(i) != null) {
                        if (fragments.get(i).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                            ((QuestionZtiSingleFragment) fragments.get(i)).RefreshTextSize();
                        } else if (fragments.get(i).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
                            ((QuestionZtiMultipleFragment) fragments.get(i)).RefreshTextSize();
                        } else if (fragments.get(i).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                            ((QuestionZtiAnswerFragment) fragments.get(i)).RefreshTextSize();
                        } else if (fragments.get(i).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                            ((QuestionZtiJudgeFragment) fragments.get(i)).RefreshTextSize();
                        }
                    }
                }
            }
        }
    }


    /**
     * currentPosition is read before the switch, so the share and collection actions use the page
     * showing at the click.
     */
    @OnClick({R.id.iv_examination_back, R.id.tv_examination_time, R.id.tv_examination_card, R.id.tv_examination_setting, R.id.tv_examination_collection, R.id.tv_examination_check_answer, R.id.tv_examination_submit, R.id.test_ziti, R.id.test_share})
    public void onViewClicked(View view) {
        currentPosition = vpExamination.getCurrentItem();
        switch (view.getId()) {
            case R.id.iv_examination_back: //退出
                if (isReturn) {
                    finish();
                } else {
                    postPapers();
                }
                break;

            case R.id.test_share://分享
                // Shares the current question's id as a string through ShareUtils, with the pager
                // passed as the view.
                ShareUtils.shareApplet(this, questionLib.get(currentPosition).getId() + "", vpExamination);
                break;
            case R.id.test_ziti://改变字体
                // Any stored value other than "大号", including an empty one, switches to "大号". The
                // new label is stored before setSize reads it back.
                if (SPUtils.GetStoredData("TestSize").equals("大号")) {
                    SPUtils.SetStoredData("TestSize", "标准");
                    test_ziti.setText("标准");
                } else {
                    SPUtils.SetStoredData("TestSize", "大号");
                    test_ziti.setText("大号");
                }
                setSize();
                break;
            case R.id.tv_examination_card://答题卡
                if (coMenu != null) {
                    // Null when the exam has no questions, because initData creates the menu only
                    // for a non-empty list.
                    coMenu.showAsDropDown(vpExamination);
                }
                break;

            case R.id.tv_examination_setting://设置

                // onSwitchTheme comes from the base activity; initSetView follows so the label and
                // bar colors match the new mode.
                onSwitchTheme();
                initSetView();
                break;
            case R.id.tv_examination_collection://收藏
                changeCollectionState();
                break;
            case R.id.tv_examination_check_answer://检查答案

                // Only the current page is refreshed here; other pages pick up the new isSelect
                // value in onPageSelected.
                isSelect = !isSelect;
                if (isSelect) {
                    tvExaminationCheckAnswer.setText("关闭解析");
                } else {
                    tvExaminationCheckAnswer.setText("查看解析");
                }
                lookAnswer(vpExamination.getCurrentItem());
                break;

            case R.id.tv_examination_submit://提交

                if (isReturn == true) { //是否允许返回
                    finish();
                } else {
                    postPapers();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup once with the questions and isReturn; later calls only pass the current
     * isReturn to refreshData. An item click hands the page jump to dismissWith as a Runnable, and
     * the post button hands postPapers to dismissWith the same way.
     */
    private AnswerSheetPop getAnswerSheetPop() {
        if (answerSheetPop == null) {
            answerSheetPop = new AnswerSheetPop(this,
                    questionLib, new ChallengeListAdt.AnswerSheetAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final AnswerSheetLocalBean answerSheetLocalBeans) {
                    answerSheetPop.dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            vpExamination.setCurrentItem(answerSheetLocalBeans.getPosition());
                        }
                    });
                }
            }, new AnswerSheetPop.OnPostListener() {
                @Override
                public void onPost() {
                    answerSheetPop.dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            postPapers();
                        }
                    });
                }
            }, isReturn);
        } else {
            answerSheetPop.refreshData(isReturn);
        }
        return answerSheetPop;
    }

    /**
     * 改变收藏状态
     */
    private boolean ischangeCollection = true;

    /**
     * Sends the current question, the paper's sub-course id and the paper id, or 0 instead of the
     * id when doType is 1. It returns without a request when the index is out of range, or when
     * the paper or its sub-course id is missing.
     */
    private void changeCollectionState() {
        if (questionLib == null
                || questionLib.size() <= currentPosition) {
            return;
        }
        if (paper == null
                || paper.getSubCourseId() == null) {
            return;
        }
        EduolGetUtil.Collection(this, questionLib.get(currentPosition),
                paper.getSubCourseId(),
                doType == 1 ? 0 : paper.getId(),
                new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        if (code == 1001) {
                            // The ischangeCollection flag makes the login retry one-shot. The
                            // first failure with code 1001 starts a login whose success repeats
                            // this request, and the flag turns false right after the login starts.
                            // Later 1001 failures return with no login and no toast.
                            if (!ischangeCollection) {
                                return;
                            }
                            EduolGetUtil.userLogin(ExaminationActivity.this, new OnLoginSuccessfulListener() {
                                @Override
                                public void onSuccess() {
                                    changeCollectionState();
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                            ischangeCollection = false;
                            return;
                        }
                        ToastUtils.showShort(getString(R.string.collection_error));
                    }

                    @Override
                    protected void onSuccess(String response) {
                        // An empty body is ignored, with no toast and no state change.
                        if (response == null || response.equals("")) {
                            return;
                        }
                        if (EduolGetUtil.ReJsonStr(response) == 1) {//请求成功
                            try {
                                // The inner payload from ReJsonVtr must be JSON with an int
                                // "state", which becomes the question's collection state; 1 means
                                // collected. A parse error only prints the trace and leaves the
                                // button unchanged.
                                JSONObject jsonObj = new JSONObject(EduolGetUtil.ReJsonVtr(response));
                                int mystate = jsonObj.getInt("state");
                                // Uses currentPosition as it stands when the response arrives,
                                // which is the page of the latest click.
                                questionLib.get(currentPosition).setCollectionState(mystate);
                                if (mystate == 1) {
                                    tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection_selected, 0, 0);
                                    tvExaminationCollection.setText("取消收藏");
                                    ToastUtils.showShort(getString(R.string.collection_success));
                                } else {
                                    tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection, 0, 0);
                                    tvExaminationCollection.setText("添加收藏");
                                    ToastUtils.showShort(getString(R.string.cancel_success));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.collection_error));
                        }
                    }
                });
    }

    /**
     * 提交试卷
     */
    public void postPapers() {
        // Compares the number of cached answers with the question count to choose a dialog. With
        // none done, one listener closes the exam and the other dismisses. With some left, the
        // count is shown and the cancel listener submits via postShow. With all done, only the
        // right text is set and the confirm listener submits. For 20 questions and 15 answers,
        // unDoCount is 5 and postType is 1. It also fills saveProblemList, which postShow uploads.
        // Callers are back, submit, the answer-sheet post button and the timer's end.
        int postType = 0;//0.无提醒，1.未完成提醒，2.全部完成提醒
        int unDoCount = 0;
        int questionLibCount = questionLib.size();
        saveProblemList = ACacheUtils.getInstance().getsetProblem();//获取储存的答题卡
        String message = "";
        String leftButton = "";
        String rightButton = "";
        // A null cache counts as zero answers.
        int doCount = saveProblemList != null ? saveProblemList.size() : 0;//已做数量
        if (doCount == 0) {
            message = getString(R.string.mian_test_believe);
            leftButton = getString(R.string.mian_test_next);
            rightButton = getString(R.string.mian_test_carryon);
            confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };
            cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    finish();
                    sweetAlertDialog.dismiss();
                }
            };
        } else {
            unDoCount = questionLibCount - doCount;
            if (unDoCount > 0) {
                postType = 1;
            } else if (unDoCount == 0) {
                postType = 2;
            }
            switch (postType) {
                case 1:
                    message = "您还有<font color=\"#FE6748\">" + unDoCount + "</font>题没做，是否交卷?";
                    leftButton = getString(R.string.mian_finish_job);
                    rightButton = getString(R.string.mian_test_carryon);
                    cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            postShow();
                            sweetAlertDialog.dismiss();
                        }
                    };
                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    break;
                case 2:
                    message = getString(R.string.mian_commit_Papers);
                    leftButton = "";
                    rightButton = getString(R.string.mian_finish_job);
                    cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            postShow();
                            sweetAlertDialog.dismiss();
                        }
                    };
                    break;
            }
        }

        // The dialog is skipped once the activity is finishing, for example when the timer ends
        // while the screen is closing.
        if (!isFinishing()) {
            EduolGetUtil
                    .EduAlertDialog(this,
                            message,
                            leftButton, rightButton,
                            cancelListener,
                            confirmListener)
                    .show();
        }
    }

    /**
     * Back is consumed and turned into the submit prompt until isReturn is true. Other keys, and
     * back once isReturn is true, get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((!isReturn) && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            postPapers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Without network it shows a toast and returns. Otherwise it uploads saveProblemList with the
     * elapsed seconds as a string, the short-answer count and doType. The elapsed value is the
     * answer time in minutes, 120 when unset, times 60, minus timeCut. downloadId is the paper id
     * only for doType 1, and 0 otherwise.
     */
    public void postShow() {
        Gson gson = new Gson();
        if (EduolGetUtil.isNetWorkConnected(ExaminationActivity.this)) {
            // The JSON dump goes to the debug log with an empty tag.
            Log.d("", "" + gson.toJson(saveProblemList));
            spotsDialog = new SpotsDialog(ExaminationActivity.this, getString(R.string.main_finish_job_loading));
            spotsDialog.show();

            int downloadId = 0;
            if (doType == 1) {
                downloadId = paper.getId();
            }
            EduolGetUtil.SavaUserPapger(ExaminationActivity.this, doType, paper.getSubCourseId(), downloadId, paper.getId(), questions, "" + ((paper.getAnswerTime() == null ? 120 : paper.getAnswerTime()) * 60 - timeCut), anwerQuestionCount, true, saveProblemList, new CommonSubscriber<String>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    spotsDialog.dismiss();
                    // The first failure with 1001 starts a login that resubmits on success and
                    // clears isPost. It then still falls through to submitAgain, so the retry
                    // dialog shows as well. Later 1001 failures go straight to submitAgain.
                    if (code == 1001) {
                        if (!isPost) {
                            submitAgain();
                            return;
                        }
                        EduolGetUtil.userLogin(ExaminationActivity.this, new OnLoginSuccessfulListener() {
                            @Override
                            public void onSuccess() {
                                postShow();
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                        isPost = false;
                    }
                    submitAgain();
                }

                @Override
                protected void onSuccess(String response) {
                    LogUtils.e("提交试卷 paper===" + response, 3);
                    spotsDialog.dismiss();
                    if (response == null || response.equals("")) {
                        if (spotsDialog.isShowing()) {
                            spotsDialog.dismiss();
                        }
                        submitAgain();
                        return;
                    }
                    int ReCode = EduolGetUtil.ReJsonStr(response);
                    if (ReCode == 1) {//请求成功
                        // Sums the scores of answers whose answerCorrect is 2 or 3. For example,
                        // answers with answerCorrect 2, 1 and 3 and scores 2, 2 and 3 give 2 + 3 =
                        // 5.0.
                        double score = 0;//完成分数
                        try {
                            if (saveProblemList != null && saveProblemList.size() > 0) {
                                for (SaveProblem saveProblem : saveProblemList) {
                                    if (saveProblem.getAnswerCorrect().equals(2) || saveProblem.getAnswerCorrect().equals(3)) {
                                        score += saveProblem.getScore();
                                    }
                                }
                            }

                            // Uses the same 120-minute default as cutTime. The "time" extra
                            // carries the elapsed seconds formatted by secToTime, and the response
                            // and answers are stored in DataHelper for the result screen.
                            int allTime = ((paper.getAnswerTime() == null ? 120 : paper.getAnswerTime()) * 60);//总时长
                            DataHelper.getInstance().setMessage(response);
                            DataHelper.getInstance().setSaveProblemList(saveProblemList);
                            startActivityForResult(new Intent(ExaminationActivity.this, PersonalIntelligenteActivity.class).
                                    putExtra("SubId", paper.getSubCourseId())
                                    .putExtra("score", score)
                                    .putExtra("typeName", getIntent().getStringExtra("typeName"))
                                    .putExtra("time", EduolGetUtil.secToTime(allTime - timeCut))
                                    .putExtra("PaperId", paper.getId()), 6);
                        } catch (Exception e) {
                            // If anything above throws, the result screen still opens with request
                            // code 6, but only with the sub-course id and the paper id.
                            startActivityForResult(new Intent(ExaminationActivity.this, PersonalIntelligenteActivity.class).
                                    putExtra("SubId", paper.getSubCourseId()).putExtra("PaperId", paper.getId()), 6);
                            e.printStackTrace();
                        }


                    } else if (ReCode == 1001) {//假如是登录失败
                        // Unlike onFail, a 1001 code in the body starts a login and resubmit every
                        // time, without the isPost gate and without the retry dialog.
                        EduolGetUtil.userLogin(ExaminationActivity.this, new OnLoginSuccessfulListener() {
                            @Override
                            public void onSuccess() {
                                postShow();
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } else {
                        // Any other code dismisses the spinner and asks again.
                        spotsDialog.dismiss();
                        submitAgain();
                    }
                }
            });
        } else {
            ToastUtils.showShort(getString(R.string.not_connect));
            if (spotsDialog != null && spotsDialog.isShowing())
                spotsDialog.dismiss();
        }
    }


    /**
     * 再次询问是否提交
     */
    private void submitAgain() {
        // Give-up dismisses and finishes; confirm dismisses and runs postShow again, so a failed
        // upload can be retried any number of times. Nothing is shown while finishing.
        if (!isFinishing()) {
            String message = getString(R.string.main_finish_job_again);
            String leftButton = getString(R.string.main_give_up);
            String rightButton = getString(R.string.main_finish_job);
            EduolGetUtil
                    .EduAlertDialog(this,
                            message,
                            leftButton, rightButton, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    finish();
                                }
                            }, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postShow();
                                }
                            }).show();
        }
    }


    /**
     * One-shot gate for the login retry after a submission fails with 1001; onFail clears it after
     * the first login attempt.
     */
    private boolean isPost = true;

    /**
     * Started in cutTime and cancelled both on return for review and in onDestroy, so after
     * either, no tick or end callback touches the views.
     */
    private CountDownTimer contimer;

    //计时器倒计时
    public void cutTime() {
        int time = paper.getAnswerTime() == null ? 120 : paper.getAnswerTime();

        // Counts down the paper's answer time in minutes, 120 when unset, so 120 gives 7,200,000
        // ms in one-second ticks. Each tick stores the remaining seconds and shows them via
        // secToTime. At zero it calls postPapers, which only shows the submit dialog and does not
        // upload by itself.
        contimer = new CountDownTimer(time * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so 5,400,999 ms left gives 5400 seconds.
                timeCut = (int) millisUntilFinished / 1000;
                tvExaminationTime.setText(EduolGetUtil.secToTime(timeCut));
            }

            @Override
            public void onFinish() {
                postPapers();//提交试卷
            }
        };
        contimer.start();
    }

    /**
     * Cancels the timer first so onFinish cannot call postPapers after destruction. The statics
     * are cleared only when vpExamination is still this activity's own pager, so a newer instance
     * that has already replaced them keeps its references.
     */
    @Override
    protected void onDestroy() {
        if (contimer != null) {
            contimer.cancel();
        }
        if (vpExamination != null && vpExamination == findViewById(R.id.vp_examination)) {
            vpExamination = null;
            coMenu = null;
        }
        super.onDestroy();
    }

}
