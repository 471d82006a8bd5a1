/*
 * Runs a timed practice paper. Questions come from the DataHelper store and the intent, and each
 * question becomes a ViewPager page chosen by its type id. A CountDownTimer shows the remaining
 * time and starts submission when it runs out. PostPapers counts the answered questions in the
 * ACacheUtils saved-problem cache and shows a confirmation dialog, then PsotSHow uploads the
 * answers and time spent and opens the result screen. When that screen returns with code 0, the
 * activity switches to a review mode (isSelect) in which pages re-render with their saved answers
 * and back simply closes.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.LogUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.SkinBaseActivity;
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
import com.dalsarex.eduol.ui.dialog.ContactPopMenu;
import com.dalsarex.eduol.ui.dialog.QuestionSetUp;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.DataHelper;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two flags set the mode. isanwer, read from the intent, chooses answering (0) or analysis (1) at
 * launch, and isSelect later marks the review after submission; together they decide which
 * buttons, dialogs and page refreshes are active.
 */
public class QuestionTheTestActivity extends SkinBaseActivity implements View.OnClickListener {
    /**
     * Questions in page order; getProblem, LookerTest and onPageSelected index this list with the
     * same position as the pager.
     */
    private List<QuestionLib> iproblemList; //题型集合
    /**
     * Any record whose question id matches a question marks it as collected while pages are built;
     * when this list is null, page changes outside review skip the collection mark.
     */
    private List<WrongOrColltion> wrquList; //错题集合
    /**
     * Saved answers searched by getProblem; taken from the intent at launch, then reloaded from
     * the cache once the result screen returns with code 0.
     */
    private List<SaveProblem> savplm;
    /**
     * Public static, so it can be reached without this instance; onDestroy clears it only while it
     * still belongs to this activity.
     */
    public static ViewPager zuo_vPager;
    private ArrayList<Fragment> mViewPagerFragments;
    private FragmentPagerAdt fAdapter;
    private View zuoti_back, zuoti_test, zuoti_bomtt;
    private LinearLayout zuoti_testView;
    private TextView papers_btnpagenum, papers_time, set_up, their_papers, zuo_colltxt;
    private Paper paper;
    private String questionstr = "";
    /**
     * Static and overwritten by each onCreate; PostPapers and PsotSHow only submit while it is 0.
     */
    public static int isanwer = 0;    //0-->答题 1-->解析
    /**
     * Remaining whole seconds from the latest tick; PsotSHow subtracts it from the total to get
     * time spent, and PostPapers treats the value 1 as time-up.
     */
    private int timedate;//计时
    private ImageView zuo_collection;
    /**
     * Kept as fields so each PostPapers case can assign its own pair; a case that assigns only one
     * of them leaves the other as an earlier call set it.
     */
    private SweetAlertDialog.OnSweetClickListener canclListener = null, confirmListener = null;
    /**
     * Only one timer is meant to run; ReloadTime and onDestroy cancel the current one.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.eduol_zuodome_groups);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        isTimeOut = System.currentTimeMillis();
        Bundle mBundled = this.getIntent().getExtras();
        // getExtras is used without a null check, so the launching intent must carry a bundle that
        // also holds Paper, Questionstr and IsAnwer.
        savplm = (List<SaveProblem>) mBundled.getSerializable("SaveProblemList");
        // Questions and wrong/collection records come from the DataHelper singleton, not the
        // intent, so they must be stored there before this activity starts.
        iproblemList = DataHelper.getInstance().getQuestionLibData();
        wrquList = DataHelper.getInstance().getWrongOrColltionData();
        paper = (Paper) mBundled.getSerializable("Paper");
        questionstr = (String) mBundled.getSerializable("Questionstr");
        isanwer = mBundled.getInt("IsAnwer");
        spdialog = new SpotsDialog(this, this.getString(R.string.mian_out_of_question));
        zuoti_bomtt = findViewById(R.id.zuoti_bomtt);
        zuoti_bomtt.setVisibility(View.GONE);
        zuoti_test = findViewById(R.id.zuoti_test);
        zuoti_test.setVisibility(View.VISIBLE);
        zuoti_testView = (LinearLayout) findViewById(R.id.zuoti_testView);
        zuo_collection = (ImageView) findViewById(R.id.zuoti_test_collection);
        zuo_colltxt = (TextView) findViewById(R.id.zuoti_test_colltxt);
        zuoti_testView.setVisibility(View.GONE);
        their_papers = (TextView) findViewById(R.id.their_papers);
        papers_time = (TextView) findViewById(R.id.papers_time);
        papers_btnpagenum = (TextView) findViewById(R.id.papers_btnpagenum);
        zuoti_back = findViewById(R.id.zuoti_back);
        zuo_vPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        set_up = (TextView) findViewById(R.id.test_setup);
        zuoti_back.setOnClickListener(this);
        their_papers.setOnClickListener(this);
        papers_time.setOnClickListener(this);
        papers_btnpagenum.setOnClickListener(this);
        zuoti_testView.setOnClickListener(this);
        set_up.setOnClickListener(this);
        // The spinner stays up until createViewPagerFragments has built the pages and dismisses
        // it.
        spdialog.show();
        // Answer time is in minutes and defaults to 120 when null; 90 minutes, for example, shows
        // 5400 seconds formatted by secToTime until the first tick replaces it.
        papers_time.setText(EduolGetUtil.secToTime((paper.getAnswerTime() == null ? 120 : paper.getAnswerTime()) * 60));
        ReloadTime();
        createViewPagerFragments();
        // In analysis mode the submit button is hidden, which also makes onKeyDown fall back to
        // the default back behaviour.
        if(isanwer == 1){
            their_papers.setVisibility(View.GONE);
        }
    }

    /**
     * 计时器
     */
    public void ReloadTime() {
        // Cancelling first means a restart from the time-up dialog never leaves two timers that
        // could both call PostPapers.
        if (timer != null) {
            timer.cancel();
        }
        // Duration is minutes × 60 × 1000 ms with one tick per second; the default of 120 minutes
        // gives 7,200,000 ms.
        timer = new CountDownTimer((paper.getAnswerTime() == null ? 120 : paper.getAnswerTime()) * 60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // The cast applies to l before the division, so 5,400,999 ms becomes 5400 seconds.
                timedate = (int) l / 1000;
                papers_time.setText(EduolGetUtil.secToTime(timedate));
            }

            @Override
            public void onFinish() {
                // Running out leads to the same submit dialog as the back and submit buttons.
                PostPapers();
            }
        };
        timer.start();
    }

    /**
     * Created at the end of createViewPagerFragments; null before that, which onClick checks.
     */
    public QuestionSetUp onSetUp;
    int pagerid;

    @Override
    public void onClick(View view) {
        // The page is captured at click time. The collection callback updates the question taken
        // at that time.
        pagerid = zuo_vPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.zuoti_back:
                // In answer mode back asks whether to submit instead of leaving; onActivityResult
                // replaces this listener once review starts.
                PostPapers();
                break;
            case R.id.papers_btnpagenum:
                if (coMenu != null)
                    coMenu.showAsDropDown(view);
                break;
            case R.id.test_setup:
                if (onSetUp != null)
                    onSetUp.showAsDropDown(set_up);
                break;
            case R.id.their_papers:
                PostPapers();
                break;
            case R.id.zuoti_testView:
                // Checks the index and paper fields so that a stale page number or a missing
                // course id skips the request entirely.
                if (iproblemList != null
                        && iproblemList.size() > pagerid
                        && paper != null
                        && paper.getSubCourseId() != null) {
                    final QuestionLib clickedQuestion = iproblemList.get(pagerid);
                    EduolGetUtil.Collection(this,
                            iproblemList.get(pagerid),
                            paper.getSubCourseId(),
                            paper.getId(),
                            new CommonSubscriber<String>() {
                                @Override
                                protected void onFail(String errorMsg, int code, boolean isNetError) {
                                    ToastUtils.showShort(QuestionTheTestActivity.this.getString(R.string.collection_error));
                                }

                                @Override
                                protected void onSuccess(String result) {
                                    if (result == null || result.equals(""))
                                        return;
                                    // Only a ReJsonStr code of 1 is handled as success; any other
                                    // code shows the error toast and leaves the button as it was.
                                    int jsonint = EduolGetUtil.ReJsonStr(result);
                                    if (jsonint == 1) {
                                        try {
                                            // The payload from ReJsonVtr carries the new state; 1
                                            // means the question is now collected, so the button
                                            // then offers to cancel.
                                            JSONObject jsonObject = new JSONObject(EduolGetUtil.ReJsonVtr(result));
                                            int jsonget = jsonObject.getInt("state");
                                            // Storing the state on the question lets
                                            // onPageSelected show the right icon when the user
                                            // comes back to this page.
                                            clickedQuestion.setCollectionState(jsonget);
                                            if (jsonget == 1) {
                                                zuo_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                                                zuo_colltxt.setText(getString(R.string.collection_cancel));
                                                ToastUtils.showShort(QuestionTheTestActivity.this.getString(R.string.collection_success));
                                            } else {
                                                zuo_collection.setBackgroundResource(R.drawable.question_content_collection);
                                                ToastUtils.showShort(QuestionTheTestActivity.this.getString(R.string.cancel_success));
                                                zuo_colltxt.setText(getString(R.string.collection_add));
                                            }
                                        } catch (JSONException e) {
                                            // A malformed payload is only logged; the icon, text
                                            // and stored state stay unchanged.
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtils.showShort(QuestionTheTestActivity.this.getString(R.string.collection_error));
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Static like zuo_vPager and cleared with it in onDestroy; each instance rebuilds it in
     * createViewPagerFragments.
     */
    public static ContactPopMenu coMenu; //题目列表弹出菜单

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child view handles dismisses the question list menu; returning true
        // consumes the event.
        if (coMenu != null) {
            if (coMenu.isShowing()) {
                coMenu.setFocusable(false);
                coMenu.dismiss();
            }
        }
        return true;
    }

    /**
     * Receives one type label per page built, in page order, and is handed whole to the question
     * list menu.
     */
    private StringBuffer questionType = new StringBuffer();

    /***
     * 创建每个页卡界面
     ***/
    private void createViewPagerFragments() {
        // The SaveProblem cache entry is cleared here and again after all fragments are created.
        ACacheUtils.getInstance().clear("SaveProblem");
        mViewPagerFragments = new ArrayList<>();
        for (int i = 0; i < iproblemList.size(); i++) {
            // A question becomes collected (state 1) if any wrong/collection record points at its
            // id; n questions and m records cost n × m comparisons.
            if (wrquList != null && wrquList.size() > 0) {
                for (int j = 0; j < wrquList.size(); j++) {
                    if (iproblemList.get(i).getId().equals(wrquList.get(j).getQuestionLibId())) {
                        iproblemList.get(i).setCollectionState(1);
                    }
                }

            }

            // Type ids map to pages: 1 single, 2 multiple, 3 judgement, 4 uncertain choice
            // (reusing the multiple-choice page), 5 short answer. Each page gets its saved answer
            // from getProblem (or null), its index and the total. An id outside 1–5 adds neither a
            // page nor a label.
            if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
                mViewPagerFragments.add(QuestionZtiSingleFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
                questionType.append(getString(R.string.main_radio));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
                questionType.append(getString(R.string.main_multiple_choices));
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
                mViewPagerFragments.add(QuestionZtiJudgeFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
                questionType.append(getString(R.string.main_judgment));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
                questionType.append(getString(R.string.main_uncertainty));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
                // This count of short-answer questions is sent with the submission in PsotSHow.
                anwerQuestionCount++;
                questionType.append(getString(R.string.main_short_answer));
                mViewPagerFragments.add(QuestionZtiAnswerFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
            }
        }
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
        zuo_vPager.setOnPageChangeListener(onPageChangeListener);
        spdialog.dismiss();
        // The counter starts at 1/N; onPageSelected then shows position + 1, so page index 4 of 20
        // reads 5/20.
        papers_btnpagenum.setText("1/" + iproblemList.size());
        ACacheUtils.getInstance().clear("SaveProblem");
        // The menu gets the same question list and the labels collected above.
        coMenu = new ContactPopMenu(this, iproblemList, questionType.toString());
        onSetUp = new QuestionSetUp(this);
    }

    /**
     * ViewPager页面切换监听
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int postion) {
            int Counter = postion + 1;
            papers_btnpagenum.setText(Counter + "/" + iproblemList.size());
            // The icon and text are reset to not-collected first, so a page whose state is not 1
            // never keeps the previous page's mark.
            zuo_colltxt.setText("添加收藏");
            zuo_collection.setBackgroundResource(R.drawable.question_content_collection);
            // With no wrong/collection list outside review mode, the method stops here. The
            // collection mark, LookerTest and the last-question toast are then skipped.
            if (wrquList == null && !isSelect) {
                return;
            }
            // The state is checked for null before comparing, since questions not marked while
            // building pages may have no state.
            if (iproblemList.get(postion).getCollectionState() != null && iproblemList.get(postion).getCollectionState() == 1) {
                zuo_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                zuo_colltxt.setText("取消收藏");
            }
            // LookerTest only acts in review mode, where it refreshes this page with its saved
            // answer.
            LookerTest(postion);
            if (Counter == iproblemList.size()) {
                ToastUtils.showShort(getString(R.string.mian_last_question));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * The first instance only covers page building; PsotSHow replaces it with a loading spinner
     * for each submission.
     */
    private SpotsDialog spdialog;
    private int anwerQuestionCount = 0; //简答题数量
    /**
     * Read from the cache in PostPapers and reused by PsotSHow, so PostPapers must run before a
     * submission for the upload to carry these answers.
     */
    List<SaveProblem> spromlistAs;
    private long isTimeOut;

    /**
     * Picks a confirmation dialog from the time-up state and the answered and unanswered counts;
     * in analysis mode it just closes the activity.
     */
    public void PostPapers() {
        if (isanwer == 0) {
            int PaperTitleSize = iproblemList.size();
            int ProblemListSize = 0;
            // The answered count is the number of cached SaveProblem entries; a null cache counts
            // as 0 answered.
            spromlistAs = ACacheUtils.getInstance().getsetProblem();
            if (spromlistAs != null) {
                ProblemListSize = spromlistAs.size();
            }
            String msgstr = "", canceltr = "", conftr = "";
            // timedate keeps the last tick's value, so this branch runs only when that tick left
            // exactly 1 second.
            if (timedate == 1) {
                // The message gives answered, unanswered and total between four text pieces; 12
                // answered out of 20 puts 12, 8 and 20 into it.
                msgstr = this.getString(R.string.mian_test_time_over1) +
                        ProblemListSize + this.getString(R.string.mian_test_time_over2) +
                        (PaperTitleSize - ProblemListSize) + this.getString(R.string.mian_test_time_over3) +
                        PaperTitleSize + this.getString(R.string.mian_test_time_over4);
                conftr = this.getString(R.string.mian_finish_job);
                // With nothing answered at time-up, confirm restarts the full timer through
                // ReloadTime and cancel closes the activity.
                if (ProblemListSize == 0) {
                    conftr = this.getString(R.string.mian_test_again);
                    canceltr = this.getString(R.string.mian_test_giveup);
                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            ReloadTime();
                            sDialog.dismiss();

                        }
                    };
                    canclListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            QuestionTheTestActivity.this.finish();
                            sDialog.dismiss();
                        }
                    };
                } else {
                    // With some answers at time-up, confirm submits through PsotSHow.
                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            PsotSHow();
                            sDialog.dismiss();

                        }
                    };
                }
            } else if (ProblemListSize == 0) {
                // Not time-up and nothing answered: confirm returns to the paper and cancel leaves
                // without submitting.
                msgstr = this.getString(R.string.mian_test_believe);
                canceltr = this.getString(R.string.mian_test_next);
                conftr = this.getString(R.string.mian_test_carryon);
                confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                };
                canclListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        QuestionTheTestActivity.this.finish();
                        sDialog.dismiss();
                    }
                };
            } else if ((PaperTitleSize - ProblemListSize) > 0) {
                // With questions still open, the cancel button is the submit one and confirm goes
                // back to the paper; the HTML message shows the open count, e.g. 20 − 15 = 5.
                canceltr = this.getString(R.string.mian_finish_job);
                conftr = this.getString(R.string.mian_test_carryon);
                msgstr = "您还有<font color=\"#FE6748\">" + (PaperTitleSize - ProblemListSize) + "</font>题没做，是否交卷?";
                canclListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        PsotSHow();
                        sDialog.dismiss();
                    }
                };
                confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                };

            } else if ((PaperTitleSize - ProblemListSize) == 0) {
                // Everything answered: confirm submits and cancel returns to the paper.
                msgstr = this.getString(R.string.mian_commit_Papers);
                conftr = this.getString(R.string.mian_finish_job);
                canclListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                };
                confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        PsotSHow();
                        sDialog.dismiss();
                    }
                };
            }
            // No dialog is built on an activity that is already finishing, such as after a give-up
            // button closed it.
            if (!isFinishing()) {
                SweetAlertDialog has = EduolGetUtil.EduAlertDialog(QuestionTheTestActivity.this, msgstr, canceltr, conftr, canclListener, confirmListener);
                has.show();
            }
        } else {
            // Analysis mode has nothing to submit, so every exit path here just closes.
            finish();
        }
    }

    public void PsotSHow() {
        // Connection and answer mode are checked together, so in analysis mode this also goes to
        // the no-network toast branch.
        if (EduolGetUtil.isNetWorkConnected(this) && isanwer == 0) {
            // A new loading spinner replaces the field; the callbacks below dismiss this one.
            spdialog = new SpotsDialog(QuestionTheTestActivity.this, getString(R.string.main_finish_job_loading));
            spdialog.show();
            // Time spent is total seconds minus remaining, e.g. 120 minutes with 6900 s left sends
            // "300"; the call also carries the answers read in PostPapers and the short-answer
            // count.
            EduolGetUtil.SavaUserPapger(QuestionTheTestActivity.this, 3, paper.getSubCourseId(), 0, paper.getId(),
                    questionstr, (((paper.getAnswerTime() == null ? 120 : paper.getAnswerTime()) * 60) - (timedate)) + "",
                    anwerQuestionCount, true,spromlistAs, new CommonSubscriber<String>() {

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            spdialog.dismiss();
                            // A failed request offers a retry or give-up through SubmitAgain.
                            SubmitAgain();
                        }

                        @Override
                        protected void onSuccess(String result) {
                            LogUtils.e("提交试卷 paper===" + result, 3);
                            spdialog.dismiss();
                            if (result != null && !result.equals("")) {
                                int rjs = EduolGetUtil.ReJsonStr(result);
                                if (rjs == 1) {
                                    // Code 1 opens the result screen with request code 6, passing
                                    // the raw response and the course and paper ids;
                                    // onActivityResult handles its return.
                                    startActivityForResult(new Intent(QuestionTheTestActivity.this, PersonalIntelligenteActivity.class)
                                            .putExtra("Message", result)
                                            .putExtra("SubId", QuestionTheTestActivity.this.paper.getSubCourseId())
                                            .putExtra("PaperId", QuestionTheTestActivity.this.paper.getId()), 6);
                                } else if (rjs == 1001) {
                                    // Code 1001 triggers a login and then repeats the whole
                                    // submission; a failed login leaves the screen as it is.
                                    EduolGetUtil.userLogin(QuestionTheTestActivity.this, new OnLoginSuccessfulListener() {
                                        @Override
                                        public void onSuccess() {
                                            PsotSHow();
                                        }

                                        @Override
                                        public void onFail() {

                                        }
                                    });

                                } else {
                                    // Any other code is treated as a failed submission and offers
                                    // a retry.
                                    spdialog.dismiss();
                                    SubmitAgain();
                                }
                            } else {
                                // An empty response is also handled as a failure.
                                if (spdialog.isShowing()) {
                                    spdialog.dismiss();
                                }
                                SubmitAgain();
                            }

                        }
                    });

        } else {
            // The spinner is dismissed here too in case one is still showing from an earlier
            // attempt.
            ToastUtils.showShort(getString(R.string.not_connect));
            if (spdialog != null && spdialog.isShowing()) {
                spdialog.dismiss();
            }
        }
    }

    /**
     * Give-up closes the activity without saving; retry calls PsotSHow again, which reuses
     * spromlistAs from the last PostPapers call.
     */
    private void SubmitAgain() {

        if (!isFinishing()) {
            SweetAlertDialog have = EduolGetUtil.EduAlertDialog(QuestionTheTestActivity.this, getString(R.string.main_finish_job_again),
                    getString(R.string.main_give_up), getString(R.string.main_finish_job),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            QuestionTheTestActivity.this.finish();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            PsotSHow();
                        }
                    });
            have.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 (Activity.RESULT_CANCELED) switches to review: cached answers replace savplm, the
        // submit button and timer are hidden, and the collection button appears.
        if (requestCode == 6 && resultCode == 0) {
            savplm = ACacheUtils.getInstance().getsetProblem();
            their_papers.setVisibility(View.GONE);
            papers_time.setVisibility(View.GONE);
            zuoti_testView.setVisibility(View.VISIBLE);
            // Back now closes directly, replacing the submit-on-back listener set in onCreate.
            zuoti_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionTheTestActivity.this.finish();
                }
            });
            // Cancelling stops a later onFinish from opening the submit dialog during review.
            if (timer != null) {
                timer.cancel();
            }
            // isSelect must be set before LookerTest, which does nothing otherwise; only the
            // current page refreshes here, and the others refresh as onPageSelected reaches them.
            isSelect = true;
            LookerTest(zuo_vPager.getCurrentItem());
        } else if (requestCode == 6 && resultCode == 9) {
            QuestionTheTestActivity.this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while the submit button is visible, so answer mode asks to
        // submit while analysis and review modes use the default back.
        if (their_papers.getVisibility() == View.VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            PostPapers();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a later onFinish from calling PostPapers on a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        // The static references are cleared only if the pager was created by this instance, so a
        // newer activity's pager and menu are left in place.
        if (zuo_vPager != null && zuo_vPager.getContext() == this) {
            zuo_vPager = null;
            coMenu = null;
        }
    }

    /**
     * Becomes true only in onActivityResult and is never reset, so review mode lasts for the rest
     * of this activity.
     */
    boolean isSelect = false;


    /**
     * 重新调用Fragment
     *
     * @param position
     */
    public void LookerTest(int position) {
        // Fragments are matched by simple class name, so uncertain-choice pages go through the
        // multiple-choice branch. A matched fragment gets its saved answer and a rebuilt view only
        // when one exists, and RefreshView(true) runs in either case.
        if (isSelect) {
            // The size check keeps a position beyond the built pages from failing.
            if (mViewPagerFragments != null && mViewPagerFragments.size() > position && mViewPagerFragments.get(position) != null) {
                if (mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                    QuestionZtiSingleFragment FMentS = (QuestionZtiSingleFragment) mViewPagerFragments.get(position);
                    if (getProblem(position) != null) {
                        FMentS.saveplm = getProblem(position);
                        FMentS.ReFragmentView();
                    }
                    FMentS.RefreshView(isSelect);

                } else if (mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
                    QuestionZtiMultipleFragment FMentM = (QuestionZtiMultipleFragment) mViewPagerFragments.get(position);
                    if (getProblem(position) != null) {
                        FMentM.saveplm = getProblem(position);
                        FMentM.ReFragmentView();
                    }
                    FMentM.RefreshView(isSelect);

                } else if (mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                    QuestionZtiAnswerFragment FMentA = (QuestionZtiAnswerFragment) mViewPagerFragments.get(position);
                    if (getProblem(position) != null) {
                        FMentA.saveplm = getProblem(position);
                        FMentA.ReFragmentView();
                    }
                    FMentA.RefreshView(isSelect);

                } else if (mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                    QuestionZtiJudgeFragment FMentJ = (QuestionZtiJudgeFragment) mViewPagerFragments.get(position);
                    if (getProblem(position) != null) {
                        FMentJ.saveplm = getProblem(position);
                        FMentJ.ReFragmentView();
                    }
                    FMentJ.RefreshView(isSelect);
                }
            }
        }

    }

    /**
     * Linear search for the saved answer whose question id equals that of question i; returns null
     * when savplm is null or nothing matches, and the first match wins if ids repeat.
     */
    public SaveProblem getProblem(int i) {
        if (savplm == null) {
            return null;
        }
        for (SaveProblem p : savplm) {
            // The index i must be valid for iproblemList, since the question is read on every
            // comparison.
            if (p.getDidQuestionId().equals(iproblemList.get(i).getId()))
                return p;
        }
        return null;
    }
}
