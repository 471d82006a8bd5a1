/*
 * Shows a question-report screen: a score, question counts, a percentage gauge, advice text and a
 * grid of question libraries. It takes one of two paths. If a "Message" JSON string comes from the
 * intent or from DataHelper, the counts are read from it and OnRersh renders at once. Otherwise
 * LoadList asks CoursePersenter for a summary, and getReportSummarySuc passes it to OnRersh.
 * OnRersh updates the cached account's subject scores, fills the grid and menu, then calls
 * GetNumScore and ExpertSuggestion. ExpertSuggestion's request can later replace the advice chosen
 * locally. Leaving by back, by record or by wrong-question navigation sets result 9, and lookanwer
 * sets result 0.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.CoursePublicBean;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.UserColligationScore;
import com.dalsarex.eduol.entity.question.ExpertsSuggest;
import com.dalsarex.eduol.entity.question.PaperRepot;
import com.dalsarex.eduol.entity.question.QuestionResultBean;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.personal.xb.TaskSucDialogUtil;
import com.dalsarex.eduol.ui.activity.question.QuestionsRecordActivity;
import com.dalsarex.eduol.ui.adapter.question.SavaPolmGridBigAdapter;
import com.dalsarex.eduol.ui.dialog.ContactPopMenu;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.DataHelper;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.TimeUtil;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.json.JsonData;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.SleepDashBoardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalIntelligenteActivity extends BaseActivity<CoursePersenter> implements ICourseView {
    @BindView(R.id.itl_advice)
    TextView itl_advice;
    @BindView(R.id.evaluation_all)
    TextView evaluation_all;
    @BindView(R.id.evaluation_correct_rate)
    TextView evaluation_correct_rate;
    @BindView(R.id.evaluation_done)
    TextView evaluation_done;
    @BindView(R.id.evaluation_do_right)
    TextView evaluation_do_right;
    @BindView(R.id.study_percentlemon)
    SleepDashBoardView study_percentlemon;
    @BindView(R.id.load_view)
    View load_view;
    //当天日期,用作当日做题数的键
    private String timeKey;
    @BindView(R.id.lookanwer)
    TextView lookanwer;
    @BindView(R.id.intell_layout)
    View intell_layout;
    /**
     * Clamped to the range 0 to 100 only inside GetNumScore. OnRersh copies it into cnum before
     * that clamp runs.
     */
    private double examscore = 0;
    private int idCourse, PaperId;
    private Integer correctRate = 0;
    /**
     * Set only on the Message path. On the server path it stays 0, so OnRersh does not rewrite the
     * cached account there.
     */
    private int roptid = 0;
    private int dotypeid = 1;
    private int didQuestionIds = 0;//已做题数(回答的)
    private int answerCorrectNum = 0;//做对题数
    private int selectedQuestionIds = 0;//考题数
    private double cnum = 0.0d;
    private UserColligationScore userScores;
    private List<ExpertsSuggest> expertsSuggests;
    private LoadingHelper lohelper;
    /**
     * Shared by LoadList and ExpertSuggestion, and each replaces it. The re-login retry in
     * getReportSummaryFail resends whatever map it holds at that moment.
     */
    private Map<String, Object> pMap = null;
    private PaperRepot paLists;
    private List<MajorLocalBean> majorLocalBeanList = new ArrayList<>();
    private MajorLocalBean chaCourse;//当前科目的专业
    private List<Credential> chCours;
    private ContactPopMenu coMenu;
    private double score;
    private String mess, typeName, time;
    @BindView(R.id.channel_item_child_gridView)
    GridView gridView;
    private PopGg popGg;
    /**
     * Time of the last accepted click. clicked uses it to ignore taps within 1000 ms.
     */
    private long lastClick = 0L;
    @BindView(R.id.tv_study_percentlemon)
    TextView tv_study_percentlemon;
    @BindView(R.id.tv_study_type_name)
    TextView tv_study_type_name;
    @BindView(R.id.tv_study_type_time)
    TextView tv_study_type_time;
    private int questionNum = 0;
    /**
     * Starts true and is cleared after the first re-login attempt, so a 1001 failure triggers at
     * most one login per activity instance.
     */
    private boolean isFinshLogin = true;

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_intelligente_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        // Intent extras default to 0 or null when absent. SubId 0 then matches no subject in the
        // loop below.
        idCourse = getIntent().getIntExtra("SubId", 0);
        PaperId = getIntent().getIntExtra("PaperId", 0);
        mess = getIntent().getStringExtra("Message");
        typeName = getIntent().getStringExtra("typeName");
        time = getIntent().getStringExtra("time");
        if (StringUtils.isEmpty(mess))
            mess = DataHelper.getInstance().getMessage();
        score = getIntent().getDoubleExtra("score", 0.0);
        // The key has the form yyyy-MM-dd, so the answered-question total in SPUtils adds up per
        // calendar day.
        timeKey = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        lohelper = new LoadingHelper(this, load_view);
        majorLocalBeanList = ACacheUtils.getInstance().getMajorList();
        // Finds the major whose sub-courses contain idCourse. The loop does not break, so if
        // several majors match, the last one wins.
        if (majorLocalBeanList != null && !majorLocalBeanList.isEmpty()) {
            for (MajorLocalBean ma : majorLocalBeanList) {
                if (ma != null) {
                    if (ma.getSubCourses() != null && !ma.getSubCourses().isEmpty()) {
                        for (SubjectLocalBean sub : ma.getSubCourses()) {
                            if (sub != null) {
                                if (sub.getSubCourseId() == idCourse) {
                                    chaCourse = ma;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (mess != null) {
            // Message is parsed twice. Here it is parsed as a QuestionResultBean after
            // EduolGetUtil.ReJsonVtr; a few lines below, the raw string is parsed as a
            // CoursePublicBean for OnRersh.
            QuestionResultBean questionBean = new Gson().fromJson(EduolGetUtil.ReJsonVtr(mess), QuestionResultBean.class);
            // On this path the displayed score is the intent's "score" extra, not a value from the
            // JSON.
            examscore = score;
            roptid = questionBean.getReportId();
            selectedQuestionIds = questionBean.getSelectedQuestionIds();
            didQuestionIds = questionBean.getDidQuestionIds();
            answerCorrectNum = questionBean.getAnswerCorrectNum();
            dotypeid = questionBean.getDoTypeId();
            OnRersh((CoursePublicBean) new JsonData().jsonToBean(mess, CoursePublicBean.class));
        } else {
            // With no local report to review, the lookanwer button is hidden and the summary is
            // fetched instead.
            lookanwer.setVisibility(View.GONE);
            LoadList();
        }
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @OnClick({R.id.itl_back, R.id.lookanwer, R.id.personal_report_need_teacher_line, R.id.personal_question_problem_record, R.id.personal_question_collection, R.id.personal_question_my_fault, R.id.tv_study_card_more})
    void clicked(View v) {
        // Taps within 1000 ms of the last accepted tap are dropped, and lastClick moves only for
        // accepted taps. For example, taps at 0, 600 and 1200 ms accept the first and the third.
        if (System.currentTimeMillis() - lastClick <= 1000) return;
        lastClick = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.itl_back:
                setResult(9);
                finish();
                break;
            case R.id.lookanwer:
                setResult(0);
                finish();
                break;
            case R.id.personal_report_need_teacher_line:
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_PASS_ANALYSIS_RATE_SIGN_UP");
                // Created on first use and reused after that.
                if (popGg == null)
                    popGg = new PopGg(this, 1);
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.personal_question_problem_record://题目记录
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_PASS_ANALYSIS_RATE_RECORD_OF_QUESTIONS");
                // This activity stays open, so result 9 reaches the caller only when it later
                // finishes.
                setResult(9);
                startActivity(new Intent(this, QuestionsRecordActivity.class).putExtra("QUESTIONS_TYPE", 0));
                break;
            case R.id.personal_question_collection://题目收藏
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_PASS_ANALYSIS_RATE_COLLECTION");
                startActivity(new Intent(this, QuestionsRecordActivity.class).putExtra("QUESTIONS_TYPE", 2));
                break;
            case R.id.personal_question_my_fault://我的错题
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_PASS_ANALYSIS_RATE_WRONG_QUESTIONS");
                setResult(9);
                startActivity(new Intent(this, QuestionsRecordActivity.class).putExtra("QUESTIONS_TYPE", 1));
                break;

            case R.id.tv_study_card_more:

                // coMenu is built only in OnRersh, so before the report loads this tap does
                // nothing.
                if (coMenu != null) {
                    coMenu.refreshData(true);
                    coMenu.showAsDropDown(gridView);
                }
                break;
        }
    }

    public void GetNumScore() {
        //分数限制在0到100之间
        if (examscore > 100) {
            // For example, 105 becomes 100 and -3 becomes 0.
            examscore = 100;
        }
        if (examscore < 0) {
            examscore = 0;
        }
        // For "章节练习" reports the score cell shows "/" in place of the number.
        evaluation_correct_rate.setText("章节练习".equals(typeName) ? ("/") : ("" + examscore));
        evaluation_all.setText("" + selectedQuestionIds);
        evaluation_done.setText("" + didQuestionIds);
        evaluation_do_right.setText("" + answerCorrectNum);
        // The same Probability value drives the gauge, the percentage text and the advice level
        // below.
        study_percentlemon.setSleepProgress(EduolGetUtil.Probability(didQuestionIds, answerCorrectNum));
        tv_study_percentlemon.setText(EduolGetUtil.Probability(didQuestionIds, answerCorrectNum) + "%");
        tv_study_type_name.setText(typeName);
        tv_study_type_time.setText(TimeUtil.timeplayData(time));
        // Adds this report's answered count to today's stored total. Every call to GetNumScore
        // adds it again.
        questionNum = SPUtils.getInstance().getInt(timeKey);
        SPUtils.getInstance().put(timeKey, questionNum + didQuestionIds);
        TaskSucDialogUtil.missionQuestionOrViedeo(10, didQuestionIds);
        // Levels 1 to 5 each pick an advice string. Any other value leaves itl_advice as it was.
        switch (EduolGetUtil.EvaluationLevel(EduolGetUtil.Probability(didQuestionIds, answerCorrectNum))) {
            case 1:
                itl_advice.setText(getString(R.string.evaluate_recommendations1));
                break;
            case 2:
                itl_advice.setText(getString(R.string.evaluate_recommendations2));
                break;
            case 3:
                itl_advice.setText(getString(R.string.evaluate_recommendations3));
                break;
            case 4:
                itl_advice.setText(getString(R.string.evaluate_recommendations4));
                break;
            case 5:
                itl_advice.setText(getString(R.string.evaluate_recommendations5));
                break;
        }
    }

    public void OnRersh(CoursePublicBean mssage) {
        // A null message keeps the previous userScores rather than clearing it.
        if (mssage != null)
            userScores = mssage.userColligationScore;
        // Snapshot taken before GetNumScore clamps examscore. ExpertSuggestion later truncates it,
        // for example 87.6 becomes "87".
        cnum = examscore;
        //单个科目的
        if (userScores != null && roptid != 0) {
            User userInfo = ACacheUtils.getInstance().getAccount();
            List<UserColligationScore> userColligationScore = new ArrayList<UserColligationScore>();
            // Builds a new list with this subject's score first, then every cached score for other
            // subcourse ids. This replaces the old entry for the same subject.
            userColligationScore.add(userScores);
            for (UserColligationScore user : userInfo.getUserColligationScores()) {
                if (!user.getSubcourseId().equals(userScores.getSubcourseId())) {
                    userColligationScore.add(user);
                }
            }
            userInfo.setUserColligationScores(userColligationScore);
            ACacheUtils.getInstance().setAccount(userInfo);
        }
        // The grid shows at most the first 15 libraries, for example 20 libraries show indices 0
        // to 14. The popup menu gets the full list.
        SavaPolmGridBigAdapter mGridViewAdapter = new SavaPolmGridBigAdapter(this, DataHelper.getInstance().getQuestionLibData().size() > 15 ? DataHelper.getInstance().getQuestionLibData().subList(0, 15) : DataHelper.getInstance().getQuestionLibData(), DataHelper.getInstance().getSaveProblemList());
        gridView.setAdapter(mGridViewAdapter);
        coMenu = new ContactPopMenu(this, DataHelper.getInstance().getQuestionLibData(), "");

        GetNumScore();
        ExpertSuggestion();
        lohelper.HideLoading(View.GONE);
    }

    public void LoadList() {
        // The error state is set first and replaced by loading only when a network is present, so
        // offline the error view stays.
        lohelper.ShowError("");
        pMap = new HashMap<String, Object>();
        pMap.put("subcourseId", "" + idCourse);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getReportSummary(CommonEncryptionUtils.getEncryptionMap(pMap));
            lohelper.ShowLoading();
        }

    }

    @Override
    public void getReportSummarySuc(CoursePublicBean response) {
        // Ignores responses that arrive after finish() has been called, to avoid touching a
        // closing screen.
        if (isFinishing()) return;
        if (response != null) {
            try {
                // On this path the score comes from the server's final colligation score. Any
                // exception during rendering falls through to the error view.
                if (response.userColligationScore != null)
                    examscore = response.userColligationScore.getFinalColligationScore();
                OnRersh(response);
                lohelper.HideLoading(View.GONE);
            } catch (Exception e) {
                lohelper.ShowError("");
                e.printStackTrace();
            }
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getReportSummaryFail(String message, int code) {
        Log.d("personal", "------" + code + "------" + message);
        // Code 1001 starts one login. On success the summary request is sent again; on failure
        // nothing happens.
        if (code == 1001) {
            if (!isFinshLogin) return;
            EduolGetUtil.userLogin(this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    mPresenter.getReportSummary(CommonEncryptionUtils.getEncryptionMap(pMap));
                }

                @Override
                public void onFail() {
                }
            });
            // Cleared after the login starts, so a later 1001 returns early and shows no error.
            isFinshLogin = false;
        } else {
            lohelper.ShowError("");
        }

    }

    public void ExpertSuggestion() {
        pMap = new HashMap<>();
        pMap.put("doTypeId", dotypeid + "");
        // The subject id is sent under the key courseChapterId.
        pMap.put("courseChapterId", idCourse + "");
        pMap.put("colligationScoreBegin", (int) cnum + "");
        // Offline, no request is made and the advice picked by GetNumScore remains.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getExpertsSuggest(CommonEncryptionUtils.getEncryptionMap(pMap));
        }

    }

    @Override
    public void getExpertsSuggestSuc(List<ExpertsSuggest> response) {
        if (response != null && response.size() > 0) {
            expertsSuggests = response;
            String ss = "";
            for (int i = 0; i < expertsSuggests.size(); i++) {
                // Builds a numbered HTML list. For example, two entries A and B give
                // "→1.A<br>→2.B<br>", which Html.fromHtml shows on two lines.
                ss += "→" + (i + 1) + "." + expertsSuggests.get(i).getContent() + "<br>";
            }
            if (!ss.equals(""))
                itl_advice.setText(Html.fromHtml(ss));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back on key-down sets the same result 9 as itl_back and consumes the event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(9);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getExpertsSuggestFail(String message, int code) {

    }


    @Override
    protected void onStop() {
        // Posts a TO_SYNC MessageEvent every time the activity stops, before the superclass
        // handles onStop.
        EventBusUtils.sendEvent(new MessageEvent("TO_SYNC"));
        super.onStop();
    }

}
