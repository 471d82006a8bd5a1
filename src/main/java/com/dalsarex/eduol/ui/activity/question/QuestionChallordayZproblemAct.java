/*
 * Runs one timed daily-practice paper: the question ids from the launching intent are fetched from
 * the server, sorted by question type and shown one page per question in a ViewPager, while a
 * chronometer counts seconds into a shared counter. onCreate binds views first, then applies theme
 * and font size, reads the extras, and only then starts the download, so `iproblemList` and
 * `mViewPagerFragments` stay null until that request succeeds. `iproblemList`,
 * `mViewPagerFragments` and the cached answer lists share the same indexes, and every page action
 * (collection toggle, share, review refresh) looks up entries by the current page index.
 * Submitting sends the cached answers and the elapsed seconds, then opens a result screen with
 * request code 6. Its result code decides whether the screen closes or switches into a read-only
 * review mode, in which each page is refilled with the saved answer for its question.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.base.SkinBaseActivity;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.mvp.Api;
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
import com.dalsarex.eduol.util.ShareUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.storage.SPUtils;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a single paper; the static pager and popup menu are shared with fragments and
 * dialogs, so onDestroy clears them only when they still belong to this instance.
 */
public class QuestionChallordayZproblemAct extends SkinBaseActivity implements View.OnClickListener {

    /**
     * One fragment per question in the sorted order of `iproblemList`; null until the question
     * list loads, which is why setSize and LookerTest check it.
     */
    private ArrayList<Fragment> mViewPagerFragments;

    public TextView tvExaminationCollection;
    public Chronometer test_time;
    public ImageView test_timeimg;
    public TextView test_btnpagenum;
    public TextView their_test;
    public View zuoti_back;
    public View set_up;// 设置按钮
    public View zuoti_bomtt;
    public View test_post;
    public View zuoti_ceshi;
    public View zuo_toplay;
    private TextView test_ziti;
    /**
     * Static, so it is overwritten by each new instance in initView; onDestroy compares it with
     * this instance's own view before clearing it.
     */
    public static ViewPager zuo_vPager;
    public ArrayList<View> iniImgs = new ArrayList<>();
    public FragmentPagerAdt fAdapter;
    /**
     * Set by the pause button and cleared again by StartTime, so a page change resumes a paused
     * timer.
     */
    public boolean isrun = false;// 计时是否已暂停
    /**
     * Static: assigned each time a paper loads and cleared when the screen is created or destroyed.
     * It is null before the first load, which is why callers check it.
     */
    public static ContactPopMenu coMenu;
    /**
     * Request parameters for the question download; rebuilt on every LoadingView call and holding
     * only the `questionIds` entry.
     */
    public Map<String, Object> pMap = null;
    /**
     * Raw id string from the intent; it is sent unchanged both to fetch the questions and with the
     * submitted paper.
     */
    public String questionstr = "";

    /**
     * These three ids come from the intent with 0 as the default and are only passed on to the
     * paper submission (and `subcourseId` also to the result screen).
     */
    public int subcourseId = 0;
    public int dayid = 0;
    public int challid = 0;
    public QuestionSetUp onSetUp;// 设置的弹出框
    public List<QuestionLib> questionLibslist;// 题
    public SpotsDialog spdialog;
    /**
     * One label per built page, each ending in a comma, e.g. types 1,1,2 give "单选,单选,多选,"; handed
     * to ContactPopMenu and never reset, as it is built once per successful load.
     */
    public StringBuffer questionType = new StringBuffer();
    /**
     * 判断是否是在查卷
     */
    boolean isSelect = false;

    /**
     * Index of the page on screen, written only in onPageSelected; share and the collection toggle
     * read the question at this index.
     */
    private int currPage;
    /**
     * Lets a 1001 reply to the collection toggle start the login flow once per screen; after that,
     * further 1001 replies are dropped silently.
     */
    private boolean ischangeCollection = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eduol_zuodome_groups);
        // View binding comes first because every later step reads these fields.
        initView();
        initSetView();
        // Runs before any fragment exists, so on this call it only updates the font size label.
        setSize();
        initData();
        // Starts the download; fragments, the page menu and the settings dialog are created only
        // in its success path.
        LoadingView();

    }

    private void initView() {
        zuoti_bomtt = findViewById(R.id.zuoti_bomtt);
        // Shows the paper toolbar and hides the other bottom bar that shares this layout.
        zuoti_bomtt.setVisibility(View.GONE);
        zuoti_ceshi = findViewById(R.id.zuoti_ceshi);
        zuoti_ceshi.setVisibility(View.VISIBLE);
        their_test = findViewById(R.id.their_test);
        test_timeimg = findViewById(R.id.test_timeimg);
        test_btnpagenum = findViewById(R.id.test_btnpagenum);
        set_up = findViewById(R.id.test_setup);
        test_ziti = findViewById(R.id.test_ziti);
        tvExaminationCollection = findViewById(R.id.tv_examination_collection);
        zuoti_back = findViewById(R.id.zuoti_back);
        zuo_vPager = findViewById(R.id.zuo_groupsViewPager);
        // Dropped so the page button shows nothing until this paper's menu is built, instead of a
        // menu left by an earlier screen.
        coMenu = null;
        test_time = findViewById(R.id.test_time);
        test_post = findViewById(R.id.test_post);
        zuo_toplay = (LinearLayout) findViewById(R.id.zuo_toplay);
        // The collection button stays hidden on this screen, though checkCollectionState still
        // keeps its icon and text up to date.
        tvExaminationCollection.setVisibility(View.GONE);
    }

    private void initData() {
        // The screen must be started with extras; reading them from a null bundle would throw
        // here.
        Bundle extras = getIntent().getExtras();
        questionstr = extras.getString("Questionstr");
        subcourseId = extras.getInt("SubcourseId", 0);
        dayid = extras.getInt("DayId", 0);
        challid = extras.getInt("ChallId", 0);
        spdialog = new SpotsDialog(this, BaseApplication.getApplication().getString(R.string.mian_out_of_question));
        zuoti_back.setOnClickListener(this);
        their_test.setOnClickListener(this);
        test_btnpagenum.setOnClickListener(this);
        test_post.setOnClickListener(this);
        set_up.setOnClickListener(this);
        test_ziti.setOnClickListener(this);
        tvExaminationCollection.setOnClickListener(this);
        findViewById(R.id.test_share).setOnClickListener(this);
        //开始计时
        test_time.setBase(SystemClock.elapsedRealtime());
        test_time.setFormat("%S");
        test_time.start();
        // Each tick adds one to `longtime`; the counter stops growing while the chronometer is
        // stopped, so it holds the answering time in seconds used for submission and for
        // StartTime.
        test_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public void onChronometerTick(Chronometer chronometer) {
                longtime++;
            }
        });
    }

    private void initSetView() {
        // The stored night-mode flag chooses the settings label and the colors for the timer,
        // status bar and navigation bar; this runs again after each theme switch.
        if (SPUtils.getInstance().getNightMode()) {
            ((TextView) set_up).setText(getResources().getString(R.string.night_switch));
            test_time.setTextColor(getResources().getColor(R.color.question_subject_toplay_textcolor_night));
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.question_subject_toplay_night));
            // setNavigationBarColor exists only from API 21 (Lollipop), so older devices keep
            // their default navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.question_subject_toplay_night));
            }
        } else {
            ((TextView) set_up).setText(getResources().getString(R.string.day_switch));
            test_time.setTextColor(getResources().getColor(R.color.question_subject_toplay_textcolor));
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.question_subject_toplay));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.question_subject_toplay));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_examination_collection:// 收藏
                changeCollectionState();
                break;
            // Back and submit both go through PostPapers, so leaving the paper first asks whether
            // to hand it in.
            case R.id.zuoti_back:// 返回
                PostPapers();
                break;
            case R.id.their_test: //交卷
                PostPapers();
                break;
            case R.id.test_btnpagenum://当前页数
                // The menu is null until the question list has loaded, so a tap before that does
                // nothing.
                if (coMenu != null) coMenu.showAsDropDown(v);
                break;
            case R.id.test_post://计时暂停
                // Pausing stops the chronometer, which also stops the tick counter; resuming goes
                // through StartTime so the display continues from the frozen count.
                if (isrun == false) {
                    isrun = true;
                    test_time.stop();
                    StaticUtils.setImageDrawabl(test_timeimg, R.drawable.question_content_time_normal);
                } else {
                    StartTime();
                }
                break;
            case R.id.test_setup:
                // The theme switch updates the stored night-mode flag, and initSetView then
                // reapplies the label and colors from it.
                onSwitchTheme();
                initSetView();
                break;
            case R.id.test_ziti:
                // Toggles between the two stored size values; any other stored value, including an
                // empty one, switches to "大号".
                if (SPUtils.GetStoredData("TestSize").equals("大号")) {
                    SPUtils.SetStoredData("TestSize", "标准");
                    test_ziti.setText("标准");
                } else {
                    SPUtils.SetStoredData("TestSize", "大号");
                    test_ziti.setText("大号");
                }
                // Pushes the new size into every page that has already been built.
                setSize();
                break;
            case R.id.test_share:
                // Shares the question on the current page, using `currPage` as the index into the
                // sorted list.
                ShareUtils.shareApplet(this, iproblemList.get(currPage).getId() + "", zuo_vPager);
                break;
                default:
                    break;
        }
    }
    /**
     * 设置字体的大小的
     */
    public void setSize() {
        // The label is only overwritten when a size has been stored, so on first use it keeps its
        // layout text.
        if (!StringUtils.isEmpty(SPUtils.GetStoredData("TestSize"))) {
            test_ziti.setText(SPUtils.GetStoredData("TestSize"));
        }
        if (mViewPagerFragments != null) {
            for (int i = 0; i < mViewPagerFragments.size(); i++) {
                // Pages are matched by exact simple class name, so a subclass of one of these
                // fragments would not be resized.
                if (mViewPagerFragments.size() > i && mViewPagerFragments.get(i) != null) {
                    //单选题
                    if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                        QuestionZtiSingleFragment fragmentt = (QuestionZtiSingleFragment) mViewPagerFragments.get(i);
                        fragmentt.RefreshTextSize();//重置尺寸
                    } else if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
                        QuestionZtiMultipleFragment fragmentt = (QuestionZtiMultipleFragment) mViewPagerFragments.get(i);
                        fragmentt.RefreshTextSize();//重置尺寸
                    } else if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                        QuestionZtiAnswerFragment fragmentt = (QuestionZtiAnswerFragment) mViewPagerFragments.get(i);
                        fragmentt.RefreshTextSize();//重置尺寸
                    } else if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                        QuestionZtiJudgeFragment fragmentt = (QuestionZtiJudgeFragment) mViewPagerFragments.get(i);
                        fragmentt.RefreshTextSize();//重置尺寸
                    }
                }
            }
        }
    }

    /**
     * 校检是否被收藏.
     */
    public void checkCollectionState(int currentPager) {
        // Short-answer pages get setSaveplmZtiAnswer each time they become current, before the
        // collection state is shown.
        if (mViewPagerFragments.get(currentPager).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
            QuestionZtiAnswerFragment fragmentt = (QuestionZtiAnswerFragment) mViewPagerFragments.get(currentPager);
            fragmentt.setSaveplmZtiAnswer();
        }
        if (!StringUtils.isListEmpty(iproblemList)) {
            // Collection state 1 shows the selected icon with "取消收藏"; every other value shows
            // "添加收藏".
            if (iproblemList.get(currentPager).getCollectionState() == 1) {
                tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection_selected, 0, 0);
                tvExaminationCollection.setText("取消收藏");
            } else {
                tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection, 0, 0);
                tvExaminationCollection.setText("添加收藏");
            }
        }
    }

    /**
     * 改变收藏状态
     */
    private void changeCollectionState() {
        // Uses the subject from the cached default subject rather than the `subcourseId` extra; a
        // missing list or a subject id of 0 aborts the toggle.
        int subCourseId = ACacheUtils.getInstance().getDefaultSubject().getSubCourseId();
        if (iproblemList == null || subCourseId == 0) return;
        EduolGetUtil.Collection(this, iproblemList.get(currPage), subCourseId, 0, new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                // Code 1001 leads to the login flow and, after login succeeds, to a repeat of the
                // toggle. Example: the first 1001 opens login and clears the flag; a second 1001
                // after the repeat returns without any message.
                if (code == 1001) {
                    if (!ischangeCollection) return;
                    EduolGetUtil.userLogin(QuestionChallordayZproblemAct.this, new OnLoginSuccessfulListener() {
                        @Override
                        public void onSuccess() {
                            changeCollectionState();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                    ischangeCollection = false;
                } else {
                    ToastUtils.showShort(getString(R.string.collection_error));
                }
            }

            @Override
            protected void onSuccess(String t) {
                // A null or empty reply leaves the button and the stored state as they were.
                if (t != null && !t.equals("")) {
                    if (EduolGetUtil.ReJsonStr(t) == 1) {//成功
                        try {
                            // On success the new state from the reply is written back to the
                            // question, so checkCollectionState shows it correctly when the user
                            // returns to this page.
                            JSONObject jsonObject = new JSONObject(EduolGetUtil.ReJsonVtr(t));
                            int state = jsonObject.getInt("state");
                            iproblemList.get(currPage).setCollectionState(state);
                            if (state == 1) {
                                tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection_selected, 0, 0);
                                tvExaminationCollection.setText("取消收藏");
                                ToastUtils.showShort(getString(R.string.collection_success));
                            } else {
                                tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection, 0, 0);
                                tvExaminationCollection.setText("添加收藏");
                                ToastUtils.showShort(getString(R.string.cancel_success));
                            }
                        } catch (JSONException e) {
                            // If the reply cannot be parsed, the stored state and the button are
                            // left unchanged.
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.collection_error));
                    }
                }
            }
        });
    }

    /**
     * Resumes a paused timer by moving the base back by the counted seconds plus one. Example:
     * `longtime` 30 gives base = now − 31000 ms, so the display continues at 31 s.
     */
    private void StartTime() {
        isrun = false;
        test_time.start();
        test_time.setBase(SystemClock.elapsedRealtime() - (longtime * 1000 + 1000));
        StaticUtils.setImageDrawabl(test_timeimg, R.drawable.question_content_time_selected);
        // Called on resume and on every page change while paused.
        test_timeimg.setClickable(true);
    }

    public void LoadingView() {
        pMap = new HashMap<>();
        pMap.put("questionIds", questionstr);
        // Without a network connection no request is sent and no message is shown.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            spdialog.show();
            // The parameters are encrypted before sending, and handleResult delivers the question
            // list or calls onFail.
            RetrofitFactory.getRetrofit().create(Api.class).getQuestionListByIds(CommonEncryptionUtils.getEncryptionMap(pMap)).compose(RxSchedulerHepler.handleResult()).subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    // A failed load closes the screen, because nothing can be shown without
                    // questions.
                    ToastUtils.showShort("亲>_<,加载失败！");
                    finish();
                }

                @Override
                protected void onSuccess(List<QuestionLib> t) {
                    // An empty list is handled like a failure: a toast is shown and the screen
                    // closes.
                    if (t != null && t.size() > 0) {
                        iproblemList = new ArrayList<>();
                        questionLibslist = t;
                        if (questionLibslist != null) {
                            iproblemList.addAll(questionLibslist);
                            // Sorts by type id so the pages are grouped by question type;
                            // Collections.sort is stable, so types [2,1,2,5,1] become [1,1,2,2,5]
                            // and questions keep their order within each type.
                            Collections.sort(iproblemList, new Comparator<QuestionLib>() {
                                @Override
                                public int compare(QuestionLib o1, QuestionLib o2) {
                                    return o1.getQuestionType().getId().compareTo(o2.getQuestionType().getId());
                                }
                            });
                            // The loading dialog is dismissed before the pages are built.
                            spdialog.dismiss();
                            createViewPagerFragments();
                        }
                    } else {
                        ToastUtils.showShort("亲>_<,加载失败！");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Sorted copy of the downloaded questions; its indexes are the page indexes used by the
     * fragments, getProblem, the page menu and share.
     */
    public List<QuestionLib> iproblemList;

    /**
     * 创建ViewPager的Fragments
     */
    private void createViewPagerFragments() {
        // Clears the cached "SaveProblem" entry before any page is built.
        ACacheUtils.getInstance().clear("SaveProblem");//初始化
        mViewPagerFragments = new ArrayList<Fragment>();
        for (int i = 0; i < iproblemList.size(); i++) {
            // Type ids map to pages as 1 single choice, 2 multiple choice, 3 true/false, 4
            // uncertain (multiple-choice page) and 5 short answer; any other id adds neither a
            // page nor a label.
            if (iproblemList.get(i).getQuestionType().getId().equals(1)) {//单选题 id 为1
                // On the first load `savplm` is still null, so getProblem passes null for each
                // page.
                mViewPagerFragments.add(new QuestionZtiSingleFragment().newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
                questionType.append("单选,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {//多选题 id 为2
                questionType.append("多选,");
                mViewPagerFragments.add(new QuestionZtiMultipleFragment().newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {//判断题  id 为3
                mViewPagerFragments.add(new QuestionZtiJudgeFragment().newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
                questionType.append("判断,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {//不定项 当成多选Fragment使用
                mViewPagerFragments.add(new QuestionZtiMultipleFragment().newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
                questionType.append("不定项,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {//简答题 id 为5
                questionType.append("简答,");
                mViewPagerFragments.add(new QuestionZtiAnswerFragment().newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
            }
        }
        // 创建PagerAdapter
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
        // 给ViewPager设置页面切换监听器
        zuo_vPager.setOnPageChangeListener(onPageChangeListener);
        //用于第一次加载
        onPageChangeListener.onPageSelected(0);
        // The cached entry is cleared a second time, after page 0's setup has run.
        ACacheUtils.getInstance().clear("SaveProblem");//初始化
        // The page menu gets the sorted list and the type labels built above.
        coMenu = new ContactPopMenu(this, iproblemList, questionType.toString());
        onSetUp = new QuestionSetUp(QuestionChallordayZproblemAct.this);
        // Repeats the collection check for page 0 once the menu and settings dialog exist.
        checkCollectionState(0);//初始校检
    }

    /**
     * ViewPager页面改变监听器
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            /**计时已暂停时恢复计时*/
            if (isrun == true) {
                StartTime();// 开始计时操作
            }
            /**记录当前页面*/
            currPage = position;
            /**校检是否被收藏*/
            checkCollectionState(position);
            /** 判断是否查卷操作 并有当前用户做的结果*/
            LookerTest(position);
            // With 10 questions the toast appears on position 9.
            if (position + 1 == iproblemList.size()) {
                ToastUtils.showShort("亲>_<,最后一题了！");
            }
        }
    };

    /**
     * 交卷
     */
    public void PostPapers() {
        String Tip_mgs = "";
        String left_name = "";
        String rigth_name = "继续做题";
        SweetAlertDialog.OnSweetClickListener left;
        SweetAlertDialog.OnSweetClickListener rigth;
        // Counts all questions against the answers in the cache and picks one of three dialogs
        // from the difference.
        int plans = iproblemList != null ? iproblemList.size() : 0;
        List<SaveProblem> promlistAs = ACacheUtils.getInstance().getsetProblem();
        // The snapshot kept here is the answer list that PsotSHow sends, including retries started
        // from SubmitAgain.
        spromlistAs = promlistAs;
        int fishProblem = promlistAs != null ? promlistAs.size() : 0;

        // No answers: the left button closes the screen with RESULT_OK and the right one keeps the
        // paper open.
        if (fishProblem == 0) {
            left_name = "下次再说";
            rigth_name = "继续做题";
            Tip_mgs = "您一道题都没有做哦！相信自己！";
            left = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            };
            rigth = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };
        } else {
            // Example: 10 questions and 7 answers give 3, shown highlighted in the HTML prompt;
            // the left button submits and the right one keeps answering.
            int less_question = plans - fishProblem;
            if (less_question > 0) {
                left_name = getString(R.string.mian_finish_job);
                Tip_mgs = "您还有<font color=\"#FE6748\">" + less_question + "</font>题没做，是否交卷?";
                left = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        PsotSHow();
                    }
                };
                rigth = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };

            } else if (less_question == 0) {
                Tip_mgs = getString(R.string.mian_commit_Papers);
                rigth_name = getString(R.string.mian_finish_job);
                left = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                rigth = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        PsotSHow();
                    }
                };
            } else {
                // More answers than questions gives a dialog with no text and no click handlers.
                left = null;
                rigth = null;
                Tip_mgs = "";
                left_name = "";
                rigth_name = "";
            }
        }
        EduolGetUtil.EduAlertDialog(QuestionChallordayZproblemAct.this, Tip_mgs, left_name, rigth_name, left, rigth).show();
    }

    public List<SaveProblem> savplm;
    List<SaveProblem> spromlistAs;
    int longtime = 0;

    /**
     * 开始去上传试卷
     */
    public void PsotSHow() {
        // Reloads the cached answers into `savplm`; this copy is used for scoring and later by
        // getProblem during review.
        savplm = ACacheUtils.getInstance().getsetProblem();
        // Offline, the submit does nothing: no request is sent and no message is shown.
        if (EduolGetUtil.isNetWorkConnected(QuestionChallordayZproblemAct.this)) {
            // A new dialog replaces the loading dialog that is held in this field.
            spdialog = new SpotsDialog(this, getString(R.string.main_finish_job_loading));
            spdialog.show();
            // Stopping the chronometer freezes `longtime`, so the time sent and shown on the
            // result screen is the time at submission.
            test_time.stop();
            // Sends the paper ids, the elapsed seconds as text and the answer snapshot from
            // PostPapers.
            EduolGetUtil.SavaUserPapger(QuestionChallordayZproblemAct.this, 1, subcourseId, dayid, challid, questionstr, longtime + "", 4, true, spromlistAs, new CommonSubscriber<String>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    spdialog.dismiss();
                    // Network or server failures lead to the retry-or-give-up dialog.
                    SubmitAgain();
                }

                @Override
                protected void onSuccess(String t) {
                    spdialog.dismiss();
                    if (t != null && !t.equals("")) {
                        if (EduolGetUtil.ReJsonStr(t) == 1) {
                            // Adds up the scores of answers whose correctness code is 2 or 3.
                            // Example: entries (2, 2.0), (1, 1.0), (3, 1.5) give 3.5.
                            double totleScore = 0;
                            if (savplm != null && savplm.size() > 0) {
                                for (SaveProblem saveProblem : savplm) {
                                    if (saveProblem.getAnswerCorrect().equals(2) || saveProblem.getAnswerCorrect().equals(3)) {
                                        totleScore += saveProblem.getScore();
                                    }
                                }
                            }

                            // The questions and the cached answers are handed to DataHelper for
                            // the result screen to read.
                            DataHelper.getInstance().setQuestionLibData(iproblemList);
                            DataHelper.getInstance().setSaveProblemList(ACacheUtils.getInstance().getsetProblem());

                            // Request code 6 is what onActivityResult checks to enter review mode
                            // or close.
                            startActivityForResult(new Intent(QuestionChallordayZproblemAct.this, PersonalIntelligenteActivity.class)
                                    .putExtra("typeName", "每日一练")
                                    .putExtra("time", EduolGetUtil.secToTime(longtime))
                                    .putExtra("score", totleScore)
                                    .putExtra("SubId", subcourseId)
                                    .putExtra("Message", t), 6);
                        } else if (EduolGetUtil.ReJsonStr(t) == 1001) {
                            EduolGetUtil.userLogin(QuestionChallordayZproblemAct.this, new OnLoginSuccessfulListener() {
                                @Override
                                public void onSuccess() {
                                    PsotSHow();
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else {
                            SubmitAgain();
                        }
                    }
                }
            });
        }
    }

    /**
     * 再次提交确认
     */
    private void SubmitAgain() {
        // The dialog is skipped when the screen is already closing, since a dialog cannot be shown
        // on a finishing activity's window.
        if (!isFinishing()) {
            EduolGetUtil.EduAlertDialog(this, getString(R.string.main_finish_job_again), getString(R.string.main_give_up), getString(R.string.main_finish_job),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            finish();
                        }
                    },
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Retrying calls PsotSHow again, which resends the same answer
                            // snapshot.
                            PsotSHow();
                        }
                    }).show();
        }
    }

    /**
     * 查卷 (进入查看答案 加载布局)
     */
    public void LookerTest(int page) {
        // Only runs after a result has come back from the result screen; while answering, pages
        // are left unchanged.
        if (isSelect == true) {
            // The bounds and null checks keep a page index without a built fragment from throwing.
            if (mViewPagerFragments != null && mViewPagerFragments.size() > page && mViewPagerFragments.get(page) != null) {
                if (mViewPagerFragments.get(page).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                    QuestionZtiSingleFragment fragmentt = (QuestionZtiSingleFragment) mViewPagerFragments.get(page);
                    // The saved answer is placed on the page before ReFragmentView, and only when
                    // one exists; RefreshView(true) runs either way, so unanswered pages also
                    // switch to review display.
                    if (getProblem(page) != null) {
                        fragmentt.saveplm = getProblem(page);
                        fragmentt.ReFragmentView();
                    }
                    fragmentt.RefreshView(isSelect);
                } else if (mViewPagerFragments.get(page).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
                    QuestionZtiMultipleFragment fragmentt = (QuestionZtiMultipleFragment) mViewPagerFragments.get(page);
                    if (getProblem(page) != null) {
                        fragmentt.saveplm = getProblem(page);
                        fragmentt.ReFragmentView();
                    }
                    fragmentt.RefreshView(isSelect);
                } else if (mViewPagerFragments.get(page).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                    QuestionZtiAnswerFragment fragmentt = (QuestionZtiAnswerFragment) mViewPagerFragments.get(page);
                    if (getProblem(page) != null) {
                        fragmentt.saveplm = getProblem(page);
                        fragmentt.ReFragmentView();
                    }
                    fragmentt.RefreshView(isSelect);
                } else if (mViewPagerFragments.get(page).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                    QuestionZtiJudgeFragment fragmentt = (QuestionZtiJudgeFragment) mViewPagerFragments.get(page);
                    if (getProblem(page) != null) {
                        fragmentt.saveplm = getProblem(page);
                        fragmentt.ReFragmentView();
                    }
                    fragmentt.RefreshView(isSelect);
                }
            }
        }
    }

    /**
     * 获取已经提交的题
     */
    public SaveProblem getProblem(int position) {
        // Returns the first cached answer whose question id matches the question at `position`, or
        // null when `savplm` is null or nothing matches; it is a linear search over all answers.
        SaveProblem proReturn = null;
        if (savplm == null) return null;
        for (SaveProblem promm : savplm) {
            if (promm.getDidQuestionId().equals(iproblemList.get(position).getId())) {
                return promm;
            }
        }
        return proReturn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //查卷返回
        if (requestCode == 6 && resultCode == 0) {
            savplm = ACacheUtils.getInstance().getsetProblem();
            their_test.setVisibility(View.INVISIBLE);
            test_time.setVisibility(View.INVISIBLE);
            test_timeimg.setVisibility(View.INVISIBLE);
            zuoti_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            isSelect = true;
            // Refreshes the current page at once, because no page-change event will fire for it.
            LookerTest(zuo_vPager.getCurrentItem());
        } else if (requestCode == 6 && resultCode == 10) {
            savplm = ACacheUtils.getInstance().getsetProblem();
            their_test.setVisibility(View.INVISIBLE);
            test_time.setVisibility(View.INVISIBLE);
            test_timeimg.setVisibility(View.INVISIBLE);
            zuoti_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            isSelect = true;
            if (coMenu != null) coMenu.showAsDropDown(zuo_vPager); //跳转页数
        } else if (requestCode == 6 && resultCode == 9) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Checked before teardown: the statics are cleared only if they still hold this instance's
        // pager, so destroying an older screen does not wipe a newer screen's pager and menu.
        boolean ownsStatics = zuo_vPager == findViewById(R.id.zuo_groupsViewPager);
        super.onDestroy();
        if (ownsStatics) {
            zuo_vPager = null;
            coMenu = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The submit button is hidden in review mode, so Back asks to submit only while answering
        // and falls through to the default behavior afterwards.
        if (their_test.getVisibility() == View.VISIBLE) {
            // Only the key-down of Back is consumed; other keys go to the default handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                PostPapers();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
