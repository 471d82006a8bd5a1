/*
 * Runs one question-practice session: it takes a comma-separated list of question ids from the
 * launching intent, or builds one from the filter's id maps, then fetches those questions from the
 * server and shows one fragment per question in a ViewPager. The page listener, the toolbar clicks
 * and LookerTest keep the current fragment in step with the saved answers in savplm and with the
 * isSelect analysis flag. A Chronometer counts elapsed seconds into longtime, which is sent with
 * the cached answers when the paper is submitted. The result screen is opened with request code 6,
 * and when it returns with result 0 this activity switches to a review mode with the analysis
 * shown.
 */
package com.dalsarex.eduol.ui.activity.question.problem;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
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
import com.dalsarex.eduol.base.SkinBaseActivity;
import com.dalsarex.eduol.entity.question.Filter;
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
import com.dalsarex.eduol.util.ShareUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.storage.SPUtils;
import com.dalsarex.eduol.util.ui.MapValueSorting;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every toolbar button through its own onClick. The pager and the question popup menu are
 * kept in static fields, so onDestroy has to release them.
 */
public class ZproblemActivity extends SkinBaseActivity implements View.OnClickListener {
    ArrayList<View> iniImgs = new ArrayList<View>();
    View zuoti_bomtt, zuoti_ceshi, zuoti_back;
    /**
     * Static so other code can reach the pager without a reference to this activity; it is set in
     * onCreate and cleared in onDestroy only while this instance still owns it.
     */
    public static ViewPager zuo_vPager;
    /**
     * Flips on each test_post click: true after the click that stops the chronometer, false after
     * the click that restarts it.
     */
    boolean isrun = false;
    /**
     * Stays null until the questions have loaded, so a tap on the page-number button before then
     * does nothing.
     */
    public static ContactPopMenu coMenu;
    public QuestionSetUp onSetUp;
    FragmentPagerAdt fAdapter;
    /**
     * zuotinum is the requested number of questions, PaperStart equal to -1 selects the
     * chapter-history branch in LoadingView, and txnum picks which of the filter's id maps is
     * used.
     */
    int zuotinum, PaperStart, txnum;
    Filter filter;
    /**
     * Null until the id request succeeds, so methods that index into it (checkCollectionState,
     * getProblem, share) may only run after createViewPagerFragments.
     */
    List<QuestionLib> iproblemList;
    SpotsDialog spdialog;
    View test_post;
    /**
     * spromlistAs holds the cached answers read when submitting; savplm holds the saved answers
     * that getProblem matches to questions, taken from the intent and reloaded from the cache
     * after the result screen.
     */
    List<SaveProblem> spromlistAs, savplm;
    TextView their_test, set_up, test_btnpagenum;
    ImageView test_timeimg;
    Map<String, Object> pMap = null;
    /**
     * Comma-separated question ids ending in a trailing comma, for example "12,34,"; the same
     * string is sent both when fetching the questions and when submitting the paper.
     */
    String questionstr = "";
    private ArrayList<Fragment> mViewPagerFragments;
    /**
     * Updated only by onPageSelected, and read by the share and collection actions to find the
     * question on screen.
     */
    private int currPage = 0;
    /**
     * Lets a 1001 code from the collection request open the login flow once; after the first
     * prompt, later 1001 failures return silently.
     */
    private boolean ischangeCollection = true;
    /**
     * ViewPager does not call onPageSelected for the first page when the adapter is set, so
     * createViewPagerFragments calls this listener by hand for page 0.
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currPage = position;
            // While isrun is true, moving to another page calls start on the chronometer.
            if (isrun) {
                test_time.start();
            }
            // Refreshes the new page's fragment with its saved answer and the current analysis
            // setting before the collection icon is updated.
            LookerTest(position);
            checkCollectionState(position);
            // A toast tells the user when the last question is reached, for example on position 9
            // of a 10-question list.
            if (position + 1 == iproblemList.size()) {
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
    Chronometer test_time;
    /**
     * Incremented once per chronometer tick, so it counts roughly the seconds the timer has run;
     * it is sent as the elapsed time on submit and used to rebuild the chronometer base after a
     * pause.
     */
    int longtime = 0;
    private TextView test_ziti, tvExaminationCheckAnswer, tvExaminationCollection;
    private TextView test_share;
    /**
     * Same one-time login guard as ischangeCollection, but for a 1001 code while loading the
     * questions.
     */
    private boolean isQuestion = true;
    /**
     * Collects one label per question with a known type, comma-joined in pager order, and is
     * handed to the popup menu.
     */
    StringBuffer questionType = new StringBuffer();
    /**
     * Counts the type-5 questions built into the pager; the count is passed to the submit call.
     */
    private int anwerQuestionCount = 0;

    /**
     * Whether the analysis is shown; every RefreshView call passes it, and returning from the
     * result screen forces it to true.
     */
    boolean isSelect = false;

    /**
     * Reads the session parameters from the intent extras (which must be present, since getExtras
     * is dereferenced directly), wires up the controls, starts the timer and then starts loading
     * the questions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.eduol_zuodome_groups);
        Bundle extr = this.getIntent().getExtras();
        zuotinum = extr.getInt("Zuotinum");
        txnum = extr.getInt("Txnum");
        // The filter is needed whenever the id list has to be built here, and again on submit,
        // which reads its subject and chapter ids.
        filter = (Filter) extr.getSerializable("SelectMap");
        savplm = (List<SaveProblem>) extr.getSerializable("SaveProblemList");
        PaperStart = extr.getInt("PaperStart");
        questionstr = extr.getString("Questionstr");
        spdialog = new SpotsDialog(this, "正在出题...");
        zuoti_bomtt = findViewById(R.id.zuoti_bomtt);
        zuoti_bomtt.setVisibility(View.GONE);
        zuoti_ceshi = findViewById(R.id.zuoti_ceshi);
        zuoti_ceshi.setVisibility(View.VISIBLE);
        their_test = (TextView) findViewById(R.id.their_test);
        test_timeimg = (ImageView) findViewById(R.id.test_timeimg);
        test_btnpagenum = (TextView) findViewById(R.id.test_btnpagenum);
        zuoti_back = findViewById(R.id.zuoti_back);
        zuo_vPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        // Cleared so a menu left in the static field by an earlier instance cannot be shown before
        // this session's questions load.
        coMenu = null;
        test_time = (Chronometer) findViewById(R.id.test_time);
        test_post = findViewById(R.id.test_post);
        set_up = (TextView) findViewById(R.id.test_setup);
        set_up.setOnClickListener(this);
        //收藏按钮
        tvExaminationCollection = (TextView) findViewById(R.id.tv_examination_collection);
        tvExaminationCollection.setOnClickListener(this);
        //字体
        test_ziti = (TextView) findViewById(R.id.test_ziti);
        test_ziti.setOnClickListener(this);
        //查看答案
        tvExaminationCheckAnswer = (TextView) findViewById(R.id.tv_questions_collection_check_answer);
        tvExaminationCheckAnswer.setOnClickListener(this);

        test_share = (TextView) findViewById(R.id.test_share);
        test_share.setOnClickListener(this);

        zuoti_back.setOnClickListener(this);
        their_test.setOnClickListener(this);
        test_btnpagenum.setOnClickListener(this);
        test_post.setOnClickListener(this);
        // The pause and submit controls start hidden, while the analysis toggle is shown.
        test_post.setVisibility(View.GONE);
        their_test.setVisibility(View.GONE);
        findViewById(R.id.tv_questions_collection_check_answer).setVisibility(View.VISIBLE);
        // The base is set to now so the display starts from zero; the "%S" format prints the
        // chronometer's time text.
        test_time.setBase(SystemClock.elapsedRealtime());
        test_time.setFormat("%S");
        test_time.start();
        // Runs once per tick only while the chronometer is started, so paused time is not counted
        // in longtime.
        test_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                longtime++;
            }
        });

        // LoadingView only starts an asynchronous request, so when setSize runs the fragment list
        // is still null and only the font label is updated.
        LoadingView();
        initSetView();
        setSize();
    }

    /**
     * A collection state of 1 means the question is already collected; any other value shows the
     * add state. The position must be valid in iproblemList.
     */
    public void checkCollectionState(int position) {
        if (iproblemList.get(position).getCollectionState() == 1) {
            tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection_selected, 0, 0);
            tvExaminationCollection.setText("取消收藏");
        } else {
            tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection, 0, 0);
            tvExaminationCollection.setText("添加收藏");
        }
    }

    /**
     * Picks the night or day palette from the stored night-mode flag for the theme label, timer
     * text and status bar; the navigation bar color can only be set from API 21 (Lollipop).
     */
    private void initSetView() {
        if (SPUtils.getInstance().getNightMode()) {
            set_up.setText(getResources().getString(R.string.night_switch));
            test_time.setTextColor(getResources().getColor(R.color.question_subject_toplay_textcolor_night));
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.question_subject_toplay_night));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ZproblemActivity.this.getWindow().setNavigationBarColor(getResources().getColor(R.color.question_subject_toplay_night));
            }
        } else {
            set_up.setText(getResources().getString(R.string.day_switch));
            test_time.setTextColor(getResources().getColor(R.color.question_subject_toplay_textcolor));
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.question_subject_toplay));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ZproblemActivity.this.getWindow().setNavigationBarColor(getResources().getColor(R.color.question_subject_toplay));
            }
        }
    }

    /**
     * Shows the stored font label if one exists, then asks each built fragment to refresh its text
     * size, matching fragments by simple class name before casting.
     */
    public void setSize() {
        if (!StringUtils.isEmpty(SPUtils.GetStoredData("TestSize"))) {
            test_ziti.setText(SPUtils.GetStoredData("TestSize"));
        }
        if (mViewPagerFragments != null) {
            for (int i = 0; i < mViewPagerFragments.size(); i++) {
                if (mViewPagerFragments.size() > i && mViewPagerFragments.get(i) != null) {
                    if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                        final QuestionZtiSingleFragment qzsa = (QuestionZtiSingleFragment) mViewPagerFragments.get(i);
                        qzsa.RefreshTextSize();
                    } else if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
                        QuestionZtiMultipleFragment qzma = (QuestionZtiMultipleFragment) mViewPagerFragments.get(i);
                        qzma.RefreshTextSize();
                    } else if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                        QuestionZtiAnswerFragment qaza = (QuestionZtiAnswerFragment) mViewPagerFragments.get(i);
                        qaza.RefreshTextSize();
                    } else if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                        QuestionZtiJudgeFragment qzfa = (QuestionZtiJudgeFragment) mViewPagerFragments.get(i);
                        qzfa.RefreshTextSize();
                    }
                }
            }
        }
    }

    /**
     * 收藏
     *
     */
    private void changeCollectionState() {
        // Asks the server to toggle the collection of the current question; nothing is sent when
        // the questions are not loaded or no default subject is set (sub-course id 0). The server
        // answers with the new state, which is written back into the question and the button.
        int subCourseId = ACacheUtils.getInstance().getDefaultSubject().getSubCourseId();
        if (iproblemList != null && subCourseId != 0) {
            EduolGetUtil.Collection(this, iproblemList.get(currPage), subCourseId, 0, new CommonSubscriber<String>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    // Code 1001 opens the login flow and retries this method after a successful
                    // login; the flag is cleared right after the first prompt, so later 1001 codes
                    // are ignored.
                    if (code == 1001) {
                        if (!ischangeCollection) {
                            return;
                        }
                        EduolGetUtil.userLogin(ZproblemActivity.this, new OnLoginSuccessfulListener() {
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
                        ToastUtils.showShort(ZproblemActivity.this.getString(R.string.collection_error));
                    }
                }

                @Override
                protected void onSuccess(String response) {
                    // A null or empty response is ignored without any message.
                    if (response != null && !response.equals("")) {
                        // A result of 1 means the call succeeded; its payload is a JSON object
                        // whose "state" field holds the new collection state.
                        if (EduolGetUtil.ReJsonStr(response) == 1) {
                            try {
                                JSONObject object = new JSONObject(EduolGetUtil.ReJsonVtr(response));
                                int state = object.getInt("state");
                                // The state is stored on the question so that checkCollectionState
                                // shows it correctly when the user comes back to this page.
                                iproblemList.get(currPage).setCollectionState(state);
                                if (state == 1) {
                                    tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection_selected, 0, 0);
                                    tvExaminationCollection.setText("取消收藏");
                                    ToastUtils.showShort(ZproblemActivity.this.getString(R.string.collection_success));
                                } else {
                                    tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection, 0, 0);
                                    tvExaminationCollection.setText("添加收藏");
                                    ToastUtils.showShort(ZproblemActivity.this.getString(R.string.cancel_success));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(ZproblemActivity.this.getString(R.string.collection_error));
                        }
                    }
                }
            });
        }
    }

    /**
     * Dispatches every toolbar control by view id.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.test_share:
                // Shares the current question's id as text, together with the pager view.
                ShareUtils.shareApplet(this, iproblemList.get(currPage).getId() + "", zuo_vPager);
                break;
            case R.id.zuoti_back:
                finish();
                break;
            case R.id.test_ziti:
                // Switches between two stored labels; any stored value other than "大号" becomes
                // "大号", so "标准" changes to "大号" and "大号" changes back to "标准". setSize then pushes
                // the new label to the fragments.
                if (SPUtils.GetStoredData("TestSize").equals("大号")) {
                    SPUtils.SetStoredData("TestSize", "标准");
                    test_ziti.setText("标准");
                } else {
                    SPUtils.SetStoredData("TestSize", "大号");
                    test_ziti.setText("大号");
                }
                setSize();
                break;
            // The base activity switches the theme, and initSetView then recolors the bars from
            // the updated night-mode flag.
            case R.id.test_setup:
                onSwitchTheme();
                initSetView();
                break;
            case R.id.test_btnpagenum:
                if (coMenu != null) {
                    coMenu.showAsDropDown(v);
                }
                break;
            case R.id.their_test:
                PostPapers();
                break;
            case R.id.test_post:
                // The first click stops the chronometer. The next click restarts it and moves the
                // base back by longtime seconds plus one, so the display continues from the
                // counted time: with longtime 30 the base becomes 31000 ms before now.
                if (!isrun) {
                    isrun = true;
                    test_time.stop();
                    test_timeimg.setBackgroundResource(R.drawable.question_content_time_normal);
                } else {
                    isrun = false;
                    test_time.start();
                    test_time.setBase(SystemClock.elapsedRealtime() - (longtime * 1000 + 1000));
                    test_timeimg.setBackgroundResource(R.drawable.question_content_time_selected);
                    test_timeimg.setClickable(true);
                }
                break;
            case R.id.tv_questions_collection_check_answer://查看解析
                // Toggles the analysis flag and its label, then redraws only the current page;
                // other pages pick the flag up through onPageSelected.
                isSelect = !isSelect;
                if (isSelect) {
                    tvExaminationCheckAnswer.setText("关闭解析");
                } else {
                    tvExaminationCheckAnswer.setText("查看解析");
                }
                LookerTest(zuo_vPager.getCurrentItem());
                break;
            case R.id.tv_examination_collection://收藏
                changeCollectionState();
                break;
            default:
                break;
        }
    }

    /**
     * Builds questionstr when the intent gave none, then requests those questions and builds the
     * pager on success. It calls itself again after a login that follows a 1001 code, and by then
     * questionstr is already filled, so the id list is reused.
     */
    public void LoadingView() {
        if (questionstr == null || questionstr.equals("")) {
            Map<Integer, Integer> selectMap;//筛选条件的map
            // txnum values 1 to 5 choose one of five type-specific maps from the filter, and any
            // other value uses getSecrenmap. Map keys are question ids.
            if (txnum == 1) {
                selectMap = filter.getTidanMap();
            } else if (txnum == 2) {
                selectMap = filter.getTiduoMap();
            } else if (txnum == 3) {
                selectMap = filter.getTipanMap();
            } else if (txnum == 4) {
                selectMap = filter.getTibuMap();
            } else if (txnum == 5) {
                selectMap = filter.getTijianeMap();
            } else {
                selectMap = filter.getSecrenmap();
            }
            //这里对筛选之后的map 进行 排除已做试题1  判断章节做题记录，2.排除当前做过的题目
            if (filter.getInforprobm() != null && filter.getInforprobm().getDidQuestionIds() != null && PaperStart != -1) {
                for (int kl = 0; kl < filter.getInforprobm().getDidQuestionIds().length; kl++) {
                    selectMap.remove(filter.getInforprobm().getDidQuestionIds()[kl]);
                }
            } else if (PaperStart == -1) {
                //习题数量不超过筛选出来的map数量
                if (selectMap.size() < zuotinum) {
                    // Caps the number of questions at the number of candidates, for example 20
                    // candidates with zuotinum 30 gives 20; this happens before the ids already
                    // done in the chapter are removed.
                    zuotinum = selectMap.size();
                }
                //备份筛选结果，排除已做题目后为空时恢复
                Map<Integer, Integer> newMap = new LinkedHashMap<Integer, Integer>();
                //判断章节已做题记录
                String didChaptId = ACacheUtils.getInstance().getDidChaptId(filter.getSubid());
                // The chapter record is a comma-separated id string; each entry goes through
                // Integer.valueOf, so every entry has to be numeric.
                if (didChaptId != null) {//不为null
                    newMap.putAll(selectMap);
                    String[] split = didChaptId.split(",");
                    for (int y = 0, il = split.length; y < il; y++) {
                        selectMap.remove(Integer.valueOf(split[y]));
                    }
                    // If the record removed every candidate, the chapter record is cleared and the
                    // backup copy taken before removal is used, so the user starts the chapter
                    // over instead of getting no questions.
                    if (selectMap.size() == 0) {
                        ACacheUtils.getInstance().SaveDidChaptId(filter.getSubid(), null);
                        selectMap = newMap;
                    }
                }
            }
            // Orders the ids with the MapValueSorting comparator built over the same map before
            // they are joined.
            Map<Integer, Integer> tempMap = new TreeMap<Integer, Integer>(new MapValueSorting(selectMap));
            tempMap.putAll(selectMap);
            //把筛选完的map拼接成题目id字符串
            for (Map.Entry<Integer, Integer> es : tempMap.entrySet()) {
                // Appends each id with a trailing comma. String.split drops the trailing empty
                // piece, so "12,34," gives 2 parts and the count equals the number of ids. Joining
                // stops once it reaches zuotinum; if zuotinum is 0 the check never matches and
                // every id is appended.
                questionstr += es.getKey() + ",";
                String[] split = questionstr.split(",");
                if (split.length == zuotinum) {//拼接完成 停止遍历
                    break;
                }
            }
        }

        // The ids go to the server under "questionIds", in an encrypted parameter map.
        pMap = new HashMap<>();
        pMap.put("questionIds", questionstr);//id,id,id
        // Without a network connection no request is sent and no message is shown, so the pager
        // stays empty.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            spdialog.show();
            Api userService = RetrofitFactory.getRetrofit().create(Api.class);
            userService.getQuestionListByIds(CommonEncryptionUtils.getEncryptionMap(pMap))
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            if (spdialog != null) {
                                spdialog.dismiss();
                            }
                            // 1001 opens the login flow once and reloads after a successful login;
                            // any other failure shows a toast and closes the screen.
                            if (code == 1001) {
                                if (!isQuestion) {
                                    return;
                                }
                                EduolGetUtil.userLogin(ZproblemActivity.this, new OnLoginSuccessfulListener() {
                                    @Override
                                    public void onSuccess() {
                                        LoadingView();
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                                isQuestion = false;
                            } else {
                                ToastUtils.showShort("亲>_<,加载失败！");
                                finish();
                            }
                        }

                        @Override
                        protected void onSuccess(List<QuestionLib> response) {
                            if (spdialog != null) {
                                spdialog.dismiss();
                            }
                            // An empty question list is treated like a failure and closes the
                            // screen.
                            if (response != null && response.size() > 0) {
                                iproblemList = response;
                                createViewPagerFragments();
                            } else {
                                ToastUtils.showShort("亲>_<,加载失败！");
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Clears the cached answers so this session starts with none. It then builds one fragment per
     * question, chosen by question type id 1 to 5; type 4 reuses the multiple-choice fragment, and
     * a question with any other type id gets no fragment. Each fragment receives the question, its
     * saved answer from getProblem (or null), its index and the total count.
     */
    private void createViewPagerFragments() {
        ACacheUtils.getInstance().clear("SaveProblem");
        mViewPagerFragments = new ArrayList<Fragment>();
        for (int i = 0; i < iproblemList.size(); i++) {
            if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
                mViewPagerFragments.add(QuestionZtiSingleFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
                questionType.append("单选,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
                questionType.append("多选,");
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
                mViewPagerFragments.add(QuestionZtiJudgeFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
                questionType.append("判断,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
                questionType.append("不定项,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {//问答题
                anwerQuestionCount++;
                questionType.append("简答,");
                mViewPagerFragments.add(QuestionZtiAnswerFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
            }

        }
        // The adapter is given the fragment list, and the page listener is added before page 0 is
        // selected by hand.
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
        zuo_vPager.addOnPageChangeListener(onPageChangeListener);
        spdialog.dismiss();
        // Refreshes the first fragment and its collection icon, because the pager does not report
        // page 0 on its own.
        onPageChangeListener.onPageSelected(0);
        ACacheUtils.getInstance().clear("SaveProblem");
        // The popup menu receives the loaded questions and the comma-joined type labels built in
        // the loop above.
        coMenu = new ContactPopMenu(ZproblemActivity.this, iproblemList, questionType.toString());
        coMenu.refreshData(true);
        onSetUp = new QuestionSetUp(ZproblemActivity.this);
        checkCollectionState(0);
    }

    /**
     * Compares the number of questions with the number of answers cached for this session and
     * fills one of three dialog setups. With no answers, confirming closes the screen with
     * RESULT_OK. With unanswered questions, the title shows how many are left and confirming
     * submits. When every question is answered, the cancel action submits and the confirm action
     * only closes the dialog.
     */
    public void PostPapers() {
        SweetAlertDialog dialog;
        String title = "";
        String cancelTitle = "";
        String confirmTitle = "";
        SweetAlertDialog.OnSweetClickListener cancelClickListener = null;
        SweetAlertDialog.OnSweetClickListener confirmClickListener = null;

        // tmCount stays 0 when the questions never loaded.
        int tmCount = 0;
        if (iproblemList != null) {
            tmCount = iproblemList.size();
        }
        // The cached answers are kept in spromlistAs because PsotSHow sends that list to the
        // server.
        spromlistAs = ACacheUtils.getInstance().getsetProblem();
        int doCount = 0;
        if (spromlistAs != null) {
            doCount = spromlistAs.size();
        }
        if (doCount == 0) {
            title = getString(R.string.mian_test_believe);
            cancelTitle = getString(R.string.mian_test_next);
            confirmTitle = getString(R.string.mian_test_carryon);
            cancelClickListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog dialog) {
                    dialog.dismiss();
                }
            };
            confirmClickListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog dialog) {
                    dialog.dismiss();
                    ZproblemActivity.this.setResult(RESULT_OK);
                    finish();
                }
            };
        } else {
            // If more answers are cached than there are questions, the result is negative, none of
            // the branches match, and the titles stay empty with null listeners.
            int subCount = tmCount - doCount;
            if (subCount > 0) {
                // HTML title with the remaining count in color: with 10 questions and 7 cached
                // answers it reads 3.
                title = "您还有<font color=\"#FE6748\">" + subCount + "</font>题没做，是否交卷?";
                cancelTitle = getString(R.string.mian_finish_job);
                confirmTitle = getString(R.string.mian_test_carryon);
                cancelClickListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                    }
                };
                confirmClickListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                        PsotSHow();
                    }
                };
            } else if (subCount == 0) {
                title = getString(R.string.mian_commit_Papers);
                confirmTitle = getString(R.string.mian_finish_job);
                cancelClickListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                        PsotSHow();
                    }
                };
                confirmClickListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                    }
                };
            }
        }
        // EduAlertDialog takes the confirm listener before the cancel listener, the reverse of the
        // order of the two button titles.
        dialog = EduolGetUtil.EduAlertDialog(ZproblemActivity.this, title, cancelTitle, confirmTitle, confirmClickListener,
                cancelClickListener);
        dialog.show();
    }

    /**
     * Submits the cached answers, the id list, the elapsed seconds and the type-5 question count.
     * The filter and its done-question record must be present, since both are dereferenced. On
     * success with code 1 it opens the result screen with request code 6, code 1001 opens the
     * login flow and resubmits, and any other outcome offers a retry through SubmitAgain.
     */
    public void PsotSHow() {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            spdialog = new SpotsDialog(this, getString(R.string.main_finish_job_loading));
            spdialog.show();
            // The chronometer is stopped before sending, so the elapsed time sent matches the time
            // shown.
            test_time.stop();
            // longtime is sent as a decimal string, for example "125" for 125 counted ticks.
            EduolGetUtil.SavaUserPapger(this, 2,
                    filter.getInforprobm().getSubcourseId(),
                    filter.getSubid(), 0, questionstr, longtime + "", anwerQuestionCount,
                    true, spromlistAs, new CommonSubscriber<String>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            spdialog.dismiss();
                            SubmitAgain();
                        }

                        @Override
                        protected void onSuccess(String response) {
                            spdialog.dismiss();
                            if (response != null && !response.equals("")) {
                                int re = EduolGetUtil.ReJsonStr(response);
                                if (re == 1) {
                                    // The raw server response is forwarded to the result screen
                                    // together with the subject and chapter ids taken from the
                                    // filter.
                                    ZproblemActivity.this.startActivityForResult(
                                            new Intent(ZproblemActivity.this,
                                                    PersonalIntelligenteActivity.class)
                                                    .putExtra("SubId",
                                                            filter.getInforprobm().getSubcourseId())
                                                    .putExtra("Message", response)
                                                    .putExtra("Charperid", filter.getSubid()),
                                            6);
                                } else if (re == 1001) {
                                    // After a successful login the same submission runs again with
                                    // the same cached answers.
                                    EduolGetUtil.userLogin(ZproblemActivity.this, new OnLoginSuccessfulListener() {
                                        @Override
                                        public void onSuccess() {
                                            PsotSHow();
                                        }

                                        @Override
                                        public void onFail() {

                                        }
                                    });
                                } else {
                                    // A code other than 1 or 1001 offers a retry.
                                    if (spdialog != null) {
                                        spdialog.dismiss();
                                    }
                                    SubmitAgain();
                                }
                            } else {
                                if (spdialog != null) {
                                    spdialog.dismiss();
                                }
                                SubmitAgain();
                            }
                            // The progress dialog is dismissed once more in case a branch above
                            // left it showing.
                            if (spdialog.isShowing()) {
                                spdialog.dismiss();
                            }
                        }
                    });
        } else {
            // Without a network connection only a toast is shown, and the chronometer stays
            // stopped.
            ToastUtils.showShort(getString(R.string.not_connect));
            if (spdialog != null && spdialog.isShowing()) {
                spdialog.dismiss();
            }
        }
    }

    /**
     * Offers to retry a failed submission unless the activity is already closing. Following the
     * listener order of EduAlertDialog, the first listener closes the screen and the second calls
     * PsotSHow again.
     */
    private void SubmitAgain() {
        if (!isFinishing()) {
            EduolGetUtil.EduAlertDialog(ZproblemActivity.this,
                    getString(R.string.main_finish_job_again),
                    getString(R.string.main_give_up), getString(R.string.main_finish_job),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            PsotSHow();
                        }
                    }).show();
        }
    }

    /**
     * Redraws the fragment at a position: if a saved answer exists it is assigned to the fragment
     * and the fragment rebuilds its view, and then RefreshView shows or hides the analysis
     * according to isSelect. Positions outside the fragment list are ignored.
     */
    public void LookerTest(int position) {

        if (mViewPagerFragments != null && mViewPagerFragments.size() > position && mViewPagerFragments.get(position) != null) {
            // Fragments are matched by simple class name before casting, so a fragment of any
            // other class is left untouched.
            if (mViewPagerFragments.get(position).getClass().getSimpleName()
                    .equals("QuestionZtiSingleFragment")) {
                QuestionZtiSingleFragment qzsa = (QuestionZtiSingleFragment) mViewPagerFragments
                        .get(position);
                // getProblem is called again for the assignment; it returns the same saved answer
                // because it only searches savplm.
                if (getProblem(position) != null) {
                    qzsa.saveplm = getProblem(position);
                    qzsa.ReFragmentView();
                }
                qzsa.RefreshView(isSelect);
            } else if (mViewPagerFragments.get(position).getClass().getSimpleName()
                    .equals("QuestionZtiMultipleFragment")) {
                QuestionZtiMultipleFragment qzma = (QuestionZtiMultipleFragment) mViewPagerFragments
                        .get(position);
                if (getProblem(position) != null) {
                    qzma.saveplm = getProblem(position);
                    qzma.ReFragmentView();
                }
                qzma.RefreshView(isSelect);
            } else if (mViewPagerFragments.get(position).getClass().getSimpleName()
                    .equals("QuestionZtiAnswerFragment")) {
                QuestionZtiAnswerFragment qaza = (QuestionZtiAnswerFragment) mViewPagerFragments
                        .get(position);
                if (getProblem(position) != null) {
                    qaza.saveplm = getProblem(position);
                    qaza.ReFragmentView();
                }
                qaza.RefreshView(isSelect);
            } else if (mViewPagerFragments.get(position).getClass().getSimpleName()
                    .equals("QuestionZtiJudgeFragment")) {

                QuestionZtiJudgeFragment qzfa = (QuestionZtiJudgeFragment) mViewPagerFragments
                        .get(position);
                if (getProblem(position) != null) {
                    qzfa.saveplm = getProblem(position);
                    qzfa.ReFragmentView();
                }
                qzfa.RefreshView(isSelect);
            }
        }
    }

    /**
     * Result 0 from the result screen (request 6) switches this screen to review mode: the saved
     * answers are reloaded, the submit and timer controls are hidden, back simply closes, and the
     * analysis is forced on. Result 9 closes this screen as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6 && resultCode == 0) {
            // Reloading savplm lets getProblem find the submitted answers, so every page shown
            // afterwards displays them.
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
            // Only the current page is redrawn here; other pages pick up the saved answer and the
            // analysis when they are selected.
            LookerTest(zuo_vPager.getCurrentItem());
        } else if (requestCode == 6 && resultCode == 9) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the submit control is visible, a back-key press is handled by the submit dialog
        // and reported as consumed; otherwise the default handling runs.
        if (their_test.getVisibility() == View.VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            PostPapers(); //截取返回按钮转而用作于交卷
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the shared pager and menu only if no newer instance has taken over the pager.
        if (findViewById(R.id.zuo_groupsViewPager) == zuo_vPager) {
            zuo_vPager = null;
            coMenu = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the saved answer whose done-question id equals the id of question n, searching
     * savplm in order, or null when there is no saved list or no match. Question n must exist in
     * iproblemList.
     */
    public SaveProblem getProblem(final int n) {
        if (savplm == null) {
            return null;
        }
        for (final SaveProblem sp : savplm) {
            if (sp.getDidQuestionId().equals(iproblemList.get(n).getId())) {
                return sp;
            }
        }
        return null;
    }
}
