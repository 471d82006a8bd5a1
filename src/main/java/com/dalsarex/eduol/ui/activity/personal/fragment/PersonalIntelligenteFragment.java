/*
 * Shows a learner's report for one subcourse: a score or correct-rate gauge, counts of chosen,
 * answered and correct questions, a diligence rating, a composite score and expert advice. Data
 * comes from a JSON string passed to newInstance and parsed in finishCreateView. When that string
 * is null, it comes instead from a report-summary request through the presenter, whose success
 * callback feeds the same OnRersh path. OnRersh fills userScores and cnum, then GetNumScore draws
 * the gauges and ExpertSuggestion requests advice using cnum, so both must run after cnum is set.
 * Buttons open question records, daily practice or a sign-up popup.
 */
package com.dalsarex.eduol.ui.activity.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.taltevan.base.common.BaseLazyFragment;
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
import com.dalsarex.eduol.ui.activity.question.QuestionEveryDayAct;
import com.dalsarex.eduol.ui.activity.question.QuestionsRecordActivity;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.json.JsonData;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.PercentLemon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy fragment whose presenter reports the summary and advice requests back through the
 * ICourseView callbacks at the end of the class.
 */
public class PersonalIntelligenteFragment extends BaseLazyFragment<CoursePersenter> implements ICourseView {

    private int idCourse;
    /**
     * Raw result JSON passed in; null means no answers were submitted and the summary is fetched
     * from the server instead.
     */
    private String mess;
    @BindView(R.id.predictionscore)
    TextView predictionscore;
    @BindView(R.id.intell_layout)
    View intell_layout;
    /**
     * 查看答案
     */
    @BindView(R.id.lookanwer)
    TextView lookanwer;
    private PopGg popGg;
    private List<ExpertsSuggest> expertsSuggests;
    /**
     * 专家建议
     */
    @BindView(R.id.itl_advice)
    TextView itl_advice;
    // 预判分数百分比
    private double examscore = -1.0;
    @BindView(R.id.load_view)
    View load_view;
    @BindView(R.id.intelt_itl_bgyuce)
    View intelt_itl_bgyuce;
    @BindView(R.id.study_percentlemon_all)
    LinearLayout study_percentlemon_all;
    @BindView(R.id.all_scoreview)
    View all_scoreview;
    @BindView(R.id.inte_percentlemon)
    PercentLemon inte_percentlemon;
    @BindView(R.id.study_percentlemon)
    PercentLemon study_percentlemon;
    /**
     * 题目总数
     */
    @BindView(R.id.evaluation_all)
    TextView evaluation_all;
    /**
     * 已做题目
     */
    @BindView(R.id.evaluation_done)
    TextView evaluation_done;
    /**
     * 做对题目
     */
    @BindView(R.id.evaluation_do_right)
    TextView evaluation_do_right;
    /**
     * 正确率
     */
    @BindView(R.id.evaluation_correct_rate)
    TextView evaluation_correct_rate;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.appraise)
    RatingBar ratingBar;

    // 答对题准确率
    private Integer correctRate = 0;
    private int roptid = 0;// 报告传过来的reportId，不是报告页面进来为0
    private int dotypeid = 1;// 做题类型id，用于专家建议
    /**
     * Counts copied from the parsed result in finishCreateView; on the fetch path mess is null, so
     * they stay zero.
     */
    private int didQuestionIds = 0;
    private int answerCorrectNum = 0;
    private int selectedQuestionIds = 0;
    private UserColligationScore userScores; // 课程数据
    private List<Credential> chCours;
    /**
     * Major whose subcourse list contains idCourse, found in finishCreateView.
     */
    private MajorLocalBean chaCourse;
    private LoadingHelper lohelper;
    /**
     * Final composite score from userColligationScore; drives the composite gauge and the
     * colligationScoreBegin parameter of the advice request.
     */
    private double cnum = 0;
    /**
     * Request parameters shared by both requests; each request builder replaces the map, and the
     * login retry in getReportSummaryFail resends whatever it holds at that moment.
     */
    private Map<String, Object> pMap = null;
    //    专业列表
    private List<MajorLocalBean> majorLocalBeanList = new ArrayList<>();
    /**
     * Time of the last accepted click, used by clicked to drop taps within one second.
     */
    private long lastClick = 0L;

    @BindView(R.id.test_num)
    LinearLayout testnum;
    /**
     * Today's date as yyyy-MM-dd, used as the preferences key for the per-day answered-question
     * total.
     */
    private String timeKey;
    private int questionNum = 0;
    private int PaperId;
    private PaperRepot paLists;
    private double score;
    /**
     * Starts true and is cleared after the first automatic login attempt, so a 1001 failure
     * triggers login at most once per fragment instance.
     */
    private boolean isFinshLogin = true;

    /**
     * Stores the values both in fields and in the argument Bundle; count is not stored.
     * finishCreateView reads the Bundle back, so the values still arrive when the platform
     * recreates the fragment without this factory.
     */
    public static PersonalIntelligenteFragment newInstance(int count, int idCourse, String mess, int PaperId, double score) {
        PersonalIntelligenteFragment fragment = new PersonalIntelligenteFragment();
        fragment.idCourse = idCourse;
        fragment.mess = mess;
        fragment.PaperId = PaperId;
        fragment.score = score;
        Bundle args = new Bundle();
        args.putInt("idCourse", idCourse);
        args.putString("mess", mess);
        args.putInt("PaperId", PaperId);
        args.putDouble("score", score);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.eduol_intelligente;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        Bundle args = getArguments();
        if (args != null) {
            idCourse = args.getInt("idCourse");
            mess = args.getString("mess");
            PaperId = args.getInt("PaperId");
            score = args.getDouble("score");
        }

        // A new date gives a new key, so each day's total is kept separately.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nowTime = new Date();
        timeKey = sdf.format(nowTime);
        intell_layout.setVisibility(View.GONE);
        lohelper = new LoadingHelper(getActivity(), load_view);

        // Picks the major whose subcourses include idCourse; the loops never break, so if several
        // majors contain it the last match wins.
        majorLocalBeanList = ACacheUtils.getInstance().getMajorList();

        if (majorLocalBeanList != null && !majorLocalBeanList.isEmpty()) {
            for (MajorLocalBean majorLocalBean : majorLocalBeanList) {
                if (majorLocalBean != null && majorLocalBean.getSubCourses() != null && !majorLocalBean.getSubCourses().isEmpty()) {
                    for (SubjectLocalBean subjectLocalBean : majorLocalBean.getSubCourses()) {
                        if (subjectLocalBean != null && subjectLocalBean.getSubCourseId() == idCourse) {
                            chaCourse = majorLocalBean;
                        }
                    }
                }

            }
        }

        if (mess != null) {
            try {
                // Gson fills the result bean first; the JSONObject construction after it is what
                // can throw the caught JSONException, in which case none of the field copies below
                // run.
                QuestionResultBean questionResultBean = new Gson().fromJson(EduolGetUtil.ReJsonVtr(mess), QuestionResultBean.class);
                JSONObject json = new JSONObject(EduolGetUtil.ReJsonVtr(mess));
                // With a paper id the passed score drives the gauge as points; otherwise the
                // correct rate is shown as a percentage.
                if (PaperId != 0) {
                    examscore = score;
                } else {
                    correctRate = questionResultBean.getCorrectRate();
                }
                roptid = questionResultBean.getReportId();
                selectedQuestionIds = questionResultBean.getSelectedQuestionIds();
                didQuestionIds = questionResultBean.getDidQuestionIds();
                answerCorrectNum = questionResultBean.getAnswerCorrectNum();
                dotypeid = questionResultBean.getDoTypeId();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The raw mess, not the cleaned string, is mapped to CoursePublicBean; a null bean
            // still reaches OnRersh, which then leaves cnum at zero.
            JsonData jsonData = new JsonData();
            CoursePublicBean coursePublicBean = (CoursePublicBean) jsonData.jsonToBean(mess, CoursePublicBean.class);
            OnRersh(coursePublicBean);
        } else {

            // No submitted result: hide the question counts, the answer button and the predicted
            // score, show the composite panel, and fetch the summary.
            testnum.setVisibility(View.GONE);
            lookanwer.setVisibility(View.GONE);
            predictionscore.setVisibility(View.GONE);
            intelt_itl_bgyuce.setVisibility(View.VISIBLE);
            study_percentlemon_all.setVisibility(View.VISIBLE);
            LoadList();
        }
    }

    @OnClick({R.id.lookanwer,
            R.id.personal_question_problem_record,
            R.id.personal_question_my_fault,
            R.id.personal_question_collection,
            R.id.personal_report_need_teacher_line,
            R.id.personal_everyday_exercise})
    void clicked(View view) {
        // Debounce: with lastClick at 5000 ms, a tap at 5800 ms returns early; lastClick changes
        // only on accepted taps, so a tap at 6001 ms passes.
        if (System.currentTimeMillis() - lastClick <= 1000L) {
            return;
        }
        lastClick = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.lookanwer:
                getActivity().finish();
                break;
            case R.id.personal_question_my_fault: // 错题记录
                // The record, fault, collection and sign-up buttons each log a named click event
                // before acting.
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_PASS_ANALYSIS_RATE_WRONG_QUESTIONS");
                // Result code 9 is set before opening the screen, so it is returned when the host
                // activity later finishes; the collection button does not set it.
                getActivity().setResult(9);
                startActivity(new Intent(getActivity(), QuestionsRecordActivity.class)
                        .putExtra("QUESTIONS_TYPE", 1));
                break;
            case R.id.personal_question_collection: // 我的收藏
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_PASS_ANALYSIS_RATE_COLLECTION");
                startActivity(new Intent(getActivity(), QuestionsRecordActivity.class)
                        .putExtra("QUESTIONS_TYPE", 2));
                break;
            case R.id.personal_question_problem_record: // 做题记录
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_PASS_ANALYSIS_RATE_RECORD_OF_QUESTIONS");
                getActivity().setResult(9);
                startActivity(new Intent(getActivity(), QuestionsRecordActivity.class)
                        .putExtra("QUESTIONS_TYPE", 0));
                break;
            case R.id.personal_report_need_teacher_line: // 我要报名
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_PASS_ANALYSIS_RATE_SIGN_UP");
                // The popup is created on the first tap and reused afterwards.
                if (popGg == null) {
                    popGg = new PopGg(getActivity(), 1);
                }
                popGg.showAsDropDown(view, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.personal_everyday_exercise: // 每日一练
                // Opens daily practice with the cached default credential, then closes the host
                // activity.
                getActivity().setResult(9);
                startActivity(new Intent(getActivity(), QuestionEveryDayAct.class)
                        .putExtra("chaCourse", ACacheUtils.getInstance().getDefaultCredential()));
                getActivity().finish();
                break;
        }
    }

    /*
    学习规律评分
    * */
    public void GetNumScore() {
        // Score branch only for a positive score, clamped to 0–100 (e.g. 120 becomes 100);
        // otherwise the gauge shows correctRate with a % unit, or 0 if it is null.
        if (examscore > 0 && examscore != -1) { // 分数
            if (examscore > 100) {
                examscore = 100;
            }
            if (examscore < 0) {
                examscore = 0;
            }
            inte_percentlemon.animatToPercent((float) examscore, getString(R.string.evaluation_minute));
            evaluation_all.setText(selectedQuestionIds + getString(R.string.evaluation_question));
            evaluation_done.setText(didQuestionIds + getString(R.string.evaluation_question));
            evaluation_do_right.setText(answerCorrectNum + getString(R.string.evaluation_question));
            evaluation_correct_rate.setText(EduolGetUtil.Probability(didQuestionIds, answerCorrectNum) + "");
        } else { // 正确率
            inte_percentlemon.animatToPercent(correctRate == null ? 0 : correctRate, "%");
            evaluation_all.setText(selectedQuestionIds + getString(R.string.evaluation_question));
            evaluation_done.setText(didQuestionIds + getString(R.string.evaluation_question));
            evaluation_do_right.setText(answerCorrectNum + getString(R.string.evaluation_question));
            evaluation_correct_rate.setText(EduolGetUtil.Probability(didQuestionIds, answerCorrectNum) + "");
        }

		/*
        用于计算用户每天做题数
		*/
        questionNum = SPUtils.getInstance().getInt(timeKey);
        // 保存用户每天做题数
        SPUtils.getInstance().put(timeKey, questionNum + didQuestionIds);
        // The lines above add this report's answered count to today's stored total, e.g. 12 + 5
        // writes 17; the same count is then passed to the task helper with 10 as the first
        // argument.
        TaskSucDialogUtil.missionQuestionOrViedeo(10, didQuestionIds);

        // The score is truncated to int, so 87.9 becomes 87, and -1 is passed when no score was
        // set. The rating bar shows the returned level, and the switch sets texts only for levels
        // 1 to 5, leaving them unchanged for any other value.
        Integer level = EduolGetUtil.EvaluationLevel((int) examscore);
        ratingBar.setRating(level);

        switch (level) {
            case 1:
                textView3.setText(getString(R.string.evaluate_diligence_index1));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 2:
                textView3.setText(getString(R.string.evaluate_diligence_index2));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 3:
                textView3.setText(getString(R.string.evaluate_diligence_index3));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 4:
                textView3.setText(getString(R.string.evaluate_diligence_index4));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 5:
                textView3.setText(getString(R.string.evaluate_diligence_index5));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
        }
        // cnum is shown as text such as 85.5分, and the composite gauge gets its integer part, 85.
        predictionscore.setText(cnum + "分", TextView.BufferType.SPANNABLE);
        study_percentlemon.animatToPercent(new Double(cnum).intValue(), getString(R.string.evaluation_minute));

        // Passes the number's text, starting at offset 0, with a colour and a size value to
        // SetSpann, then clears the padding so the styled number sits flush.
        EduolGetUtil.SetSpann(getActivity(),
                predictionscore,
                0,
                String.valueOf(cnum),
                R.color.progress_bg_color,
                90);
        predictionscore.setPadding(0, 0, 0, 0);
        predictionscore.setIncludeFontPadding(false);
    }

    /*
    刷新成绩数据到界面
    * */
    public void OnRersh(CoursePublicBean mssage) {

        // A null message leaves userScores and cnum as they were.
        if (mssage != null) {
            userScores = mssage.userColligationScore;
            cnum = userScores.getFinalColligationScore();
        }
        // The new score goes first, then every cached score for a different subcourse, so the old
        // entry for this subcourse is dropped; e.g. cached [A, B] with new B' becomes [B', A].
        if (userScores != null && roptid != 0) {// 从报告进来时更新缓存的科目成绩
            User account = ACacheUtils.getInstance().getAccount();
            List<UserColligationScore> userScoresList = new ArrayList<>();
            userScoresList.add(userScores);
            // 不等于当前科目，保存
            for (UserColligationScore score : account.getUserColligationScores()) {
                if (!score.getSubcourseId().equals(userScores.getSubcourseId()))
                    userScoresList.add(score);
            }
            account.setUserColligationScores(userScoresList);
            ACacheUtils.getInstance().setAccount(account);
        }

        // Order matters: both calls read cnum and the counters set earlier.
        GetNumScore();
        ExpertSuggestion();
        lohelper.HideLoading(View.GONE);
    }

    /*
    若是没有提交答案，去接口拿数据
    * */
    public void LoadList() {
        // The error view is shown first and replaced by loading only when online, so when offline
        // the error state stays.
        lohelper.ShowError("");
        pMap = new HashMap<>();
        // Values are sent as strings and encrypted into the request map.
        pMap.put("subcourseId", idCourse + "");
        //检测网络
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.getReportSummary(CommonEncryptionUtils.getEncryptionMap(pMap));
            lohelper.ShowLoading();
        }

    }

    @Override
    public void getReportSummarySuc(CoursePublicBean data) {
        // Drops the result if the fragment is detached or its activity is finishing, so no views
        // are touched after teardown.
        if (getContext() == null || getActivity().isFinishing()) return;
        if (data != null) {
            // Any exception while filling the views switches to the error view instead of
            // propagating.
            try {
                OnRersh(data);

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
    public void getReportSummaryFail(String msg, int code) {
        Log.d("personal", "------" + code + "------" + msg);
        // Code 1001 triggers a login and, on success, resends pMap. After the first attempt the
        // flag makes later 1001 failures return without showing the error view. A failed login
        // does nothing.
        if (code == 1001) {
            if (!isFinshLogin) {
                return;
            }
            EduolGetUtil.userLogin(getActivity(), new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    mPresenter.getReportSummary(CommonEncryptionUtils.getEncryptionMap(pMap));
                }

                @Override
                public void onFail() {

                }
            });
            isFinshLogin = false;
        } else {
            lohelper.ShowError("");
        }
    }

    /*
    专家建议
    * */
    public void ExpertSuggestion() {
        // Advice is requested with the question type, the course id and the truncated composite
        // score, e.g. 85.5 is sent as 85.
        pMap = new HashMap<>();
        pMap.put("doTypeId", dotypeid + "");// 做题类型id
        pMap.put("courseChapterId", idCourse + "");
        pMap.put("colligationScoreBegin", (int) cnum + "");

        //检测网络
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.getExpertsSuggest(CommonEncryptionUtils.getEncryptionMap(pMap));
        }
    }

    @Override
    public void getExpertsSuggestSuc(List<ExpertsSuggest> data) {
        if (getContext() == null) return;
        // A null or empty list keeps the default advice text set in GetNumScore.
        if (data == null || data.size() <= 0) return;
        expertsSuggests = data;
        String itl_advice_text = "";
        // Builds numbered HTML lines, e.g. contents A and B give →1.A<br>→2.B<br>, which
        // Html.fromHtml renders as separate lines.
        for (int i = 0; i < expertsSuggests.size(); i++) {
            itl_advice_text += "→" + (i + 1) + "." + expertsSuggests.get(i).getContent() + "<br>";
        }
        if (!itl_advice_text.equals("")) {
            itl_advice.setText(Html.fromHtml(itl_advice_text));
        }
    }

    @Override
    public void getExpertsSuggestFail(String msg, int code) {

    }
}
