/*
 * Drives the question bank tab: it shows the chosen subject and city, the paper and section
 * counts, and the user's answered-question count and accuracy, and it routes taps to the practice
 * screens. On first lazy load, initView reads the cached default subject. If one is set, it
 * fetches the test paper counts and the user's current state, and it starts a repeating avatar
 * animation. Event bus messages re-run parts of this flow when the subject, city or sync state
 * changes. chapView feeds a chapter's question list through popChoice and startDoExercises, which
 * keep only type 1 questions and open at most ten of them.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.DailyPracticeBySubCourseIdBean;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.app.SectionBean;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.entity.question.TestPaperInfoRsBean;
import com.dalsarex.eduol.entity.question.UserCurrentState;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.course.DataListActivity;
import com.dalsarex.eduol.ui.activity.home.CitySelectActivity;
import com.dalsarex.eduol.ui.activity.home.search.SearchResultActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.storage.OffLineQuestionDataUtil;
import com.dalsarex.eduol.widget.image.FlyImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Lazy fragment with no presenter; views are bound through the BindView fields and taps are routed
 * through onClick.
 */
public class QuestionBankFragment extends BaseLazyFragment {
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.pb_topic_count)
    ProgressBar pbTopicCount;
    @BindView(R.id.pb_accuracy)
    ProgressBar pbAccuracy;
    @BindView(R.id.tv_history_count)
    TextView tvHistoryCount;
    @BindView(R.id.tv_simulation_count)
    TextView tvSimulationCount;
    @BindView(R.id.tv_section_counts)
    TextView tv_section_counts;
    @BindView(R.id.ll_section)
    LinearLayout ll_section;
    @BindView(R.id.ll_group)
    LinearLayout ll_group;

    @BindView(R.id.tv_topic_count)
    TextView tvTopicCount;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;


    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.tv_cut_subject)
    ImageView tvCutSubject;

    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_wrong)
    LinearLayout llWrong;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_simulation)
    LinearLayout llSimulation;

    @BindView(R.id.ll_help_study)
    LinearLayout llHelpStudy;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;

    @BindView(R.id.fiv)
    FlyImageView fiv;


    @BindView(R.id.iv_pic_1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic_3)
    ImageView ivPic3;


    @BindView(R.id.tv_group)
    TextView tvGroup;

    /**
     * Avatar drawable ids, rotated one step on each animation tick; dealAnimation refills it with
     * five entries when it subscribes.
     */
    private List<Integer> images = new ArrayList<>();
    // 当前飞的图片
    private int currentImage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_bank;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Sets the city label as soon as the view exists, before lazy loading, so it shows even before
     * the tab is first made visible.
     */
    @Override
    public void finishCreateView(Bundle state) {
        updateDefaultCity();
    }

    @Override
    protected void lazyLoad() {
        initView();
    }

    /**
     * Opens the subject chooser when the cached major-update flag is set and the base class
     * reports the fragment as both prepared and visible; the super call runs first so those flags
     * are current.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (ACacheUtils.getInstance().getIsUpdateMajor() && isPrepared && isVisible) {
            MyUtils.showChoiceSubjectPop(mContext);
        }
    }

    /**
     * Writes the zero section count first, so the label has text even when no default subject is
     * cached and the method returns early.
     */
    private void initView() {
        tv_section_counts.setText("共有0节练习");

        if (ACacheUtils.getInstance().getDefaultSubject() == null) {
            return;
        }
        // updateSubject itself calls syncEnd and getTestPaperInfo, so the paper counts are
        // requested again on the next line.
        updateSubject();

        getTestPaperInfo();

        dealAnimation();
    }


    /**
     * Emits every 2000 ms, first after the initial delay, until the base class lifecycle
     * transformer disposes it; ticks are handled on the main thread because they touch views.
     */
    private void dealAnimation() {
        Observable.interval(2000, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Refilled on each subscribe so the rotation always restarts from the same
                        // five avatars.
                        images.clear();
                        images.add(R.mipmap.icon_avatar_1);
                        images.add(R.mipmap.icon_avatar_2);
                        images.add(R.mipmap.icon_avatar_3);
                        images.add(R.mipmap.icon_avatar_4);
                        images.add(R.mipmap.icon_avatar_5);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The views may already be unbound when a late tick arrives, so the tick
                        // is skipped.
                        if (ivPic1 == null) {
                            return;
                        }
                        // With five entries the three static views show indexes 1, 2 and 3 and
                        // index 4 flies; for [1,2,3,4,5] they show 2,3,4, 5 flies, and the list
                        // becomes [5,1,2,3,4], so the next tick shows 1,2,3 and flies 4.
                        Glide.with(mContext).load(images.get(images.size() - 4)).into(ivPic1);
                        Glide.with(mContext).load(images.get(images.size() - 3)).into(ivPic2);
                        Glide.with(mContext).load(images.get(images.size() - 2)).into(ivPic3);

                        // Kept in a field as well as used at once, because it is moved to the
                        // front of the list after the fly starts.
                        currentImage = images.get(images.size() - 1);
                        // 手动设置每张图片的宽度
                        fiv.setDefoutWidth(ivPic1.getWidth() * 2);
                        // 开始飞入动画
                        fiv.startImageFly(currentImage);

                        // 移动图片的位置
                        images.remove(images.size() - 1);
                        // Moving the last entry to index 0 rotates the list, so each avatar flies
                        // once every five ticks.
                        images.add(0, currentImage);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resets all three counts to zero before the request, so counts from a previously chosen
     * subject never stay on screen while the new ones load or if the request fails.
     */
    private void getTestPaperInfo() {

        tvSimulationCount.setText("共有0套试卷");
        tvHistoryCount.setText("共有0套试卷");
        tv_section_counts.setText("共有0节练习");

        Log.d("TAG", "getTestPaperInfo: " + ACacheUtils.getInstance().getDefaultSubject().getSubCourseId());
        // Asks for the paper totals of the default subject's sub-course id; the caller must make
        // sure a default subject is cached, since it is read here without a check.
        RetrofitHelper.getZKWService().getTestPaperInfo(ACacheUtils.getInstance().getDefaultSubject().getSubCourseId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    Log.d("TAG", bean.getV() + "getTestPaperInfo: " + bean.getS());
                    // Only status "1" carries usable data; any other status shows zeros again, and
                    // a thrown error is only printed, leaving the zeros set above.
                    switch (bean.getS()) {
                        case "1":
                            initTestPaperInfo(bean.getV());
                            break;
                        default:
                            tvSimulationCount.setText("共有0套试卷");
                            tvHistoryCount.setText("共有0套试卷");
                            tv_section_counts.setText("共有0节练习");
                            break;
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * Reads the cached default city; called on view creation and on each UPDATE_CITY event.
     */
    private void updateDefaultCity() {
        tvCityName.setText(ACacheUtils.getInstance().getDefaultCity().getName());
    }

    /**
     * Each entry fills the view for its paper type id: 1 the simulation count, 4 the history count
     * and 6 the section count. Other ids are only logged. An id missing from the list leaves the
     * zero set earlier, and an empty list changes nothing.
     */
    private void initTestPaperInfo(List<TestPaperInfoRsBean.VBean> v) {
        for (TestPaperInfoRsBean.VBean vBean : v) {
            if (vBean.getPaperTypeId() == 1) {
                tvSimulationCount.setText("共有" + vBean.getTotal() + "套试卷");
            } else if (vBean.getPaperTypeId() == 4) {
                tvHistoryCount.setText("共有" + vBean.getTotal() + "套试卷");
            } else if (vBean.getPaperTypeId() == 6) {
                tv_section_counts.setText("共有" + vBean.getTotal() + "节练习");
            }
            Log.d("TAG", vBean.getPaperTypeId() + "initTestPaperInfo: " + vBean.getTotal());
        }
    }

    /**
     * Shows the subject name without its digits by cutting off as many leading characters as the
     * name contains digits. For example, "12345Math" gives "12345", length 5, so "Math" is shown.
     * A name with no digits is shown as it is.
     */
    private void updateSubject() {
        SubjectLocalBean defaultSubject = ACacheUtils.getInstance().getDefaultSubject();
        if (defaultSubject != null) {
            String subjectName = defaultSubject.getSubjectName();
            if (!TextUtils.isEmpty(subjectName)) {
                String number = subjectName.replaceAll("[^0-9]", "");
                if (TextUtils.isEmpty(number)) {
                    tvSubjectName.setText(subjectName);
                } else {
                    int length = number.length();
                    tvSubjectName.setText(subjectName.substring(length, subjectName.length()));
                }
            }
        }
        // Refreshes the user's stats and paper counts for the subject just applied; these calls
        // run even when the subject or its name is empty.
        syncEnd();
        getTestPaperInfo();
    }

    /**
     * Dispatches event types by their string names; unmatched types are ignored.
     */
    @Override
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "TO_SYNC":
                // Starts the record download and then refreshes the displayed stats right away.
                toSync();
                syncEnd();
                break;
            case "UPDATE_SUBJECT":
                updateSubject();
                break;
            case "UPDATE_CITY":
                updateDefaultCity();
                break;
            case "UPDATE_LIVELIST":
                getTestPaperInfo();
                break;
            case "SYNC_END":
                syncEnd();
                break;
            case "UPDATE_MAJOR":
                MyUtils.showChoiceSubjectPop(getContext());
                break;
        }
    }

    /**
     * 下载用户做题记录
     */
    private void toSync() {
        // Only a logged-in account has records to download; the helper is initialised with the
        // host activity before the download call.
        if (ACacheUtils.getInstance().getAcountId() != null) {
            OffLineQuestionDataUtil.getInstance().init(getActivity());
            OffLineQuestionDataUtil.getInstance().downloadUserRecord(ACacheUtils.getInstance().getAcountId(), ACacheUtils.getInstance().getLastSelcetCourseIds());
        }
    }

    /**
     * Builds the request from the default subject's sub-course id as a string, plus the user id
     * only when an account is cached, so a request without login still gets a result. The map is
     * encrypted before it is sent.
     */
    private void syncEnd() {
        Map<String, Object> map = new HashMap<>();
        map.put("subcourseId", ACacheUtils.getInstance().getDefaultSubject().getSubCourseId() + "");
        if (ACacheUtils.getInstance().getAccount() != null)
            map.put("userId", ACacheUtils.getInstance().getAccount().getId());

        RetrofitFactory.getRetrofit().create(Api.class)
                .getUserCurrentStateBySubNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<UserCurrentState>() {
                    @Override
                    protected void onSuccess(UserCurrentState userCurrentState) {
                        // A null result leaves the previous numbers on screen.
                        if (null != userCurrentState) {
                            String selectedQuestionNum = userCurrentState.getSelectedQuestionNum() + "";//做题数量
                            // intValue truncates the rate, so 87.9 becomes "87" and is shown as
                            // "87%".
                            String correctRate = userCurrentState.getCorrectRate().intValue() + "";
                            SpannableString accuracy = new SpannableString(correctRate + "%");
                            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
                            // Only the final character, the percent sign here and the unit
                            // character below, is drawn at 14 dp; the digits keep the layout's
                            // size.
                            accuracy.setSpan(absoluteSizeSpan, accuracy.length() - 1, accuracy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvAccuracy.setText(accuracy);
                            SpannableString questionCount = new SpannableString(selectedQuestionNum + "道");
                            questionCount.setSpan(new AbsoluteSizeSpan(14, true), questionCount.length() - 1, questionCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvTopicCount.setText(questionCount);
                        }
                    }

                    // Failures are ignored, so the stat views keep whatever they last showed.
                    @Override
                    protected void onFail(String message, int code, boolean timeout) {
                    }
                });

    }


    /**
     * Every listed view leads through one handler, and the login check comes first, so nothing
     * happens for a logged-out user apart from what isLogin itself does.
     */
    @OnClick({R.id.tv_cut_subject, R.id.tv_city_name, R.id.ll_vip, R.id.ll_history, R.id.ll_record, R.id.ll_collection, R.id.ll_help_study, R.id.tv_group, R.id.ll_group, R.id.ll_section, R.id.ll_simulation, R.id.ll_wrong, R.id.iv_wechat, R.id.rl_add_group, R.id.ll_day_practice, R.id.ll_search})
    public void onClick(View view) {
        if (!MyUtils.isLogin(mContext)) return;
        switch (view.getId()) {
            case R.id.ll_day_practice:
                // Clears the stored question type before fetching the daily set.
                ACacheUtils.getInstance().setQuestionTpye("");
                getDailyPracticeBySubCourseId();
                break;
            case R.id.iv_wechat:
                UmengStatisticsUtils.pushClickEvent("TIKU_FOLLOW_WXOFFICIAL_ACCOUNT");
                MyUtils.onAttentionWeChatOfficial(mContext, view);
                break;
            // Without a cached major, the major chooser opens first; with one, only the subject
            // chooser opens.
            case R.id.tv_cut_subject:
                UmengStatisticsUtils.pushClickEvent("TIKU_SELECT_SUBJECT");
                //选择专业的弹窗
                if (ACacheUtils.getInstance().getDefaultMajor() == null) {
                    MyUtils.chooseMajorPop(mContext, tvSubjectName, true);
                } else {
                    //选择科目
                    MyUtils.showChoiceSubjectPop(mContext);
                }
                break;
            case R.id.rl_add_group:
                MyUtils.onAddWeChatTalk(mContext, 0);
                break;
            case R.id.tv_group:
            case R.id.ll_group:
                UmengStatisticsUtils.pushClickEvent("TIKU_ADD_GROUP");
                MyUtils.onAddWeChatTalk(mContext, 0);
                break;
            case R.id.tv_city_name:
                UmengStatisticsUtils.pushClickEvent("TIKU_SELETE_PROVINCES");
                startActivity(new Intent(getActivity(), CitySelectActivity.class));
                break;
            case R.id.ll_record:
                UmengStatisticsUtils.pushClickEvent("TIKU_QUESTION_RECORD");
                // The QUESTIONS_TYPE extra picks the record list: 0 here and 2 for the collection
                // entry below, while the wrong-question screen gets 1.
                startActivity(new Intent(getActivity(), QuestionsRecordActivity.class).putExtra("QUESTIONS_TYPE", 0));

                break;
            case R.id.ll_wrong:
                UmengStatisticsUtils.pushClickEvent("TIKU_MY_WRONG_QUESTION");
                startActivity(new Intent(getActivity(), WrongQuestionsRecordActivity.class).putExtra("QUESTIONS_TYPE", 1));

                break;
            case R.id.ll_history:
                UmengStatisticsUtils.pushClickEvent("TIKU_OLD_REAL_QUESTION");
                // The type extra uses the same paper type ids as initTestPaperInfo: 4 for the
                // history papers and 1 for the simulation papers below.
                startActivity(new Intent(getActivity(), QuestionsHistoryAndTestActivity.class).putExtra("type", 4));

                break;
            case R.id.ll_simulation:
                UmengStatisticsUtils.pushClickEvent("TIKU_SIMULATED_TEST_QUESTIONS");
                startActivity(new Intent(getActivity(), QuestionsHistoryAndTestActivity.class).putExtra("type", 1));

                break;
            case R.id.ll_collection:
                UmengStatisticsUtils.pushClickEvent("TIKU_MY_COLLECTION_QUESTION");
                startActivity(new Intent(getActivity(), QuestionsRecordActivity.class).putExtra("QUESTIONS_TYPE", 2));
                break;
            case R.id.ll_help_study:
                UmengStatisticsUtils.pushClickEvent("TIKU_STUDY_ZK");
                MyUtils.toRegisterSystem(mContext);
                break;
            case R.id.ll_vip:
                UmengStatisticsUtils.pushClickEvent("COURSE_PLEDGE_DATA");
                // Returns early with a toast instead of opening the data list when no major is
                // cached.
                if (ACacheUtils.getInstance().getDefaultMajor() == null) {
                    showToast("请先选择专业");
                    return;
                }
                startActivity(new Intent(mContext, DataListActivity.class));
                break;
            case R.id.ll_section:
                UmengStatisticsUtils.pushClickEvent("TIKU_CHAPTER_EXERCISE");
                startActivity(new Intent(getActivity(), QuestionSectionListActivity.class));
                break;
            case R.id.ll_search:
                UmengStatisticsUtils.pushClickEvent("HOME_SEARCH");
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("TYPE", 2);
                startActivity(intent);
                break;
        }
    }
    /**
     * Runs the login flow and, on success, retries the daily practice request; on failure it shows
     * a toast.
     */
    public void login(){
        EduolGetUtil.userLogin(getActivity(), new OnLoginSuccessfulListener() {
            @Override
            public void onSuccess() {
                getDailyPracticeBySubCourseId();
            }

            @Override
            public void onFail() {
                ToastUtils.showShort("登录已过期，请重新登录");
            }
        });
    }
    /**
     * Fetches the daily practice set for the default subject's sub-course id and handles three
     * outcomes by the response code.
     */
    public void getDailyPracticeBySubCourseId() {
        RetrofitHelper.getZKWService().getDailyPracticeBySubCourseId(ACacheUtils.getInstance().getDefaultSubject().getSubCourseId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Code 1 opens the practice screen for a result with request code 9, passing
                    // the set's question id string, sub-course id and set id.
                    if (data.getCode() == 1) {
                        DailyPracticeBySubCourseIdBean v = data.getV();
                        mContext.startActivityForResult(new Intent(mContext, QuestionChallordayZproblemAct.class)
                                        .putExtra("Questionstr", v.getAppDailyPracticeSet().getQuestionIdSet())
                                        .putExtra("SubcourseId", v.getAppDailyPracticeSet().getSubcourseId())
                                        .putExtra("DayId", v.getAppDailyPracticeSet().getId()),
                                9);
                    } else if(data.getCode() == 1001){
                        login();
                    } else {
                        ToastUtils.showShort("暂无试卷");
                    }
                }, e -> {
                    e.printStackTrace();
                    Log.d("tag", "onClick: 111" + e.getMessage());
                });
    }

    /**
     * Question ids joined with commas, each followed by a comma; rebuilt on every startDoExercises
     * call.
     */
    private String questionstr = "";//题目拼接
    /**
     * The ids to practise; popChoice points it at the type 1 map of the chapter's filter.
     */
    private Map<Integer, Integer> SelectMap;
    /**
     * Walks the selected entries from last to first and keeps at most ten keys. For ids inserted
     * as 101 to 112 it builds "112,111,110,109,108,107,106,105,104,103,". It then opens the
     * exercise screen for a paper named and identified by the current chapter. An empty or null
     * selection opens nothing.
     */
    private void startDoExercises() {
        questionstr = "";
        if (SelectMap != null && SelectMap.size() > 0) {
            //获得entrySet集合
            Set<Map.Entry<Integer, Integer>> entrySet = SelectMap.entrySet();

            //把Set集合转成List集合
            ArrayList<Map.Entry<Integer, Integer>> list = new ArrayList<>(entrySet);

            int k = 0;
            // Starting the iterator at size and using hasPrevious makes the walk run from the
            // newest insertion back to the oldest.
            for (ListIterator<Map.Entry<Integer, Integer>> it = list.listIterator(SelectMap.size()); it.hasPrevious(); ) {
                Map.Entry<Integer, Integer> entry = it.previous();
                if (k <= 10) {
                    // The break at k == 10 caps the list at ten ids; the outer k <= 10 check never
                    // fails before it.
                    if (k == 10) {
                        break;
                    }
                    questionstr = questionstr + entry.getKey() + ",";
                }
                k++;
            }
            Paper paper = new Paper();
            paper.setPaperName(chaptersBean.getName());
            paper.setSubCourseId(ACacheUtils.getInstance().getDefaultSubject().getSubCourseId());
            paper.setId(chaptersBean.getId());
            EduolGetUtil.questionDoExercises(mContext, false, 1, paper, questionstr);
        }
    }

    /**
     * Holds the filter for the last chapter passed to chapView; it is cleared and refilled on each
     * call.
     */
    private ArrayList<Filter> sFilters = new ArrayList<>();
    private SectionBean.ChaptersBean chaptersBean;

    /**
     * Each row of the chapter's id/type table holds a question id at index 0 and a type from 1 to
     * 5 at index 1, so every row must have at least two elements. Rows are sorted into one ordered
     * map per type, and other types are dropped. For example, rows {7,1},{8,2},{9,1} put 7 and 9
     * in the first map and 8 in the second.
     */
    public void chapView(SectionBean.ChaptersBean chaplist) {
        Log.d("", new Gson().toJson(chaplist));
        // Kept so startDoExercises can name the paper after this chapter and use its id.
        chaptersBean = chaplist;
        Integer[][] QuesIdTypes = chaplist.getQuestionIdTypes();

        Map<Integer, Integer> Tidan = new LinkedHashMap<Integer, Integer>();
        Map<Integer, Integer> Tiduo = new LinkedHashMap<Integer, Integer>();
        Map<Integer, Integer> Tipan = new LinkedHashMap<Integer, Integer>();
        Map<Integer, Integer> Tibu = new LinkedHashMap<Integer, Integer>();
        Map<Integer, Integer> Tijiane = new LinkedHashMap<Integer, Integer>();
        Filter sFilter = new Filter();
        // A null or empty table leaves the filter unset and starts nothing.
        if (QuesIdTypes == null || QuesIdTypes.length == 0) {
        } else {
            for (int i = 0; i < QuesIdTypes.length; i++) {
                Integer[] typeArr = QuesIdTypes[i];
                int questionId = typeArr[0];
                int quesType = typeArr[1];
                if (quesType == 1) {
                    // A repeated question id keeps its first position in the map, because
                    // LinkedHashMap keeps insertion order when a key is put again.
                    Tidan.put(questionId, quesType);
                } else if (quesType == 2) {
                    Tiduo.put(questionId, quesType);
                } else if (quesType == 3) {
                    Tipan.put(questionId, quesType);
                } else if (quesType == 4) {
                    Tibu.put(questionId, quesType);
                } else if (quesType == 5) {
                    Tijiane.put(questionId, quesType);
                }
            }
            sFilter.setTidanMap(Tidan);
            sFilter.setTiduoMap(Tiduo);
            sFilter.setTipanMap(Tipan);
            sFilter.setTibuMap(Tibu);
            sFilter.setTijianeMap(Tijiane);
            sFilter.setQuesIdTypessize(QuesIdTypes.length);
            sFilter.setSubid(chaplist.getId());
        }
        if (QuesIdTypes == null || QuesIdTypes.length == 0) {
        } else {
            this.sFilters.clear();
            this.sFilters.add(sFilter);
            popChoice();
        }


    }

    /**
     * Drops any earlier selection, then takes the type 1 map of the last filter in the list, so
     * only type 1 questions reach startDoExercises.
     */
    private void popChoice() {
        if (SelectMap != null && SelectMap.size() > 0) {
            SelectMap = null;
        }
        for (int i = 0; i < sFilters.size(); i++) {
            SelectMap = sFilters.get(i).getTidanMap();
        }
        startDoExercises();
    }

    //是否处于可见状态
    private boolean isShow;

    @Override
    protected void onVisible() {
        super.onVisible();
        Log.d("TAG", "onVisible: " + isShow);
        isShow = true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isShow = false;
    }
}
