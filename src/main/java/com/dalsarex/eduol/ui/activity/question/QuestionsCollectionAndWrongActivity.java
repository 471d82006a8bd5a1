/*
 * Shows a swipeable set of saved questions, either collected ones or wrong-answer ones, whose ids
 * arrive in the launching Intent. On create it first fetches the user's collection list, then asks
 * the server for the full questions by id, builds one page fragment per question and attaches a
 * page listener that refreshes the analysis view and the collection icon. In type 2 mode removed
 * questions' ids pile up in ids and go out in one delete request when the user leaves through the
 * back key or back button. In other modes each removal is sent to the server at once. pagerId is
 * shared by every click handler and is refreshed from the pager before each click is handled.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.SkinBaseActivity;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.personal.FeedBackActivity;
import com.dalsarex.eduol.ui.activity.question.fragment.QuestionZtiAnswerFragment;
import com.dalsarex.eduol.ui.activity.question.fragment.QuestionZtiJudgeFragment;
import com.dalsarex.eduol.ui.activity.question.fragment.QuestionZtiMultipleFragment;
import com.dalsarex.eduol.ui.activity.question.fragment.QuestionZtiSingleFragment;
import com.dalsarex.eduol.ui.adapter.home.FragmentPagerAdt;
import com.dalsarex.eduol.ui.dialog.ContactPopMenu;
import com.dalsarex.eduol.ui.dialog.QuestionSetUp;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.ShareUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.storage.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several requests here retry once after a login prompt when the server answers with error code
 * 1001, each guarded by its own one-shot flag.
 */
public class QuestionsCollectionAndWrongActivity extends SkinBaseActivity {
    @BindView(R.id.iv_questions_collection_back)
    ImageView ivQuestionsCollectionBack;
    @BindView(R.id.tv_questions_collection_check_answer)
    TextView tvQuestionsCollectionCheckAnswer;
    @BindView(R.id.tv_questions_collection_card)
    TextView tvQuestionsCollectionCard;

    /**
     * Null until the question request succeeds; while pages are removed it shrinks in step with
     * mViewPagerFragments, so the same index names the same question in both lists.
     */
    List<QuestionLib> questionLibList;

    private SpotsDialog spotsDialog;
    @BindView(R.id.tv_questions_collection_remove)
    TextView tvQuestionsCollectionRemove;
    @BindView(R.id.tv_questions_collection_error_correction)
    TextView tvQuestionsCollectionErrorCorrection;

    private FragmentPagerAdt fragmentPagerAdt;
    /**
     * Read from the "Litype" extra: 0 hides the remove button and marks every question collected,
     * 2 sends removals through the batched wrong-answer delete, and any other value removes
     * through the collection toggle.
     */
    private int type;
    /**
     * Intent list matched to questionLibList by position, not by searching; its wrong count and
     * time are copied only when the ids at the same position agree.
     */
    private List<WrongOrColltion> wrongOrCollection;
    /**
     * Comma-terminated ids queued for deletion in type 2 mode; removing question 12 and then 30
     * gives "12,30,", which Delwrong sends as one request.
     */
    private String ids = "";
    /**
     * The user's collection list from getCollection; it stays null when that request fails or
     * returns nothing, and then no question is marked collected from it.
     */
    private List<WrongOrColltion> wrongOrCollections;
    /**
     * Static, so other classes can reach the pager; it is assigned in onCreate before any request
     * starts.
     */
    public static ViewPager vpQuestionsCollection;
    private String questionString = "";
    private Map<String, Object> pMap = null;//参数
    private int pagerId = 0;//当前显示的试题页码 0为第一题
    private int PaperId = 0;   //试卷ID
    private int subCourseId = 0;   //子科目ID

    @BindView(R.id.tv_examination_collection)
    TextView tvExaminationCollection;//收藏
    @BindView(R.id.test_ziti)
    TextView test_ziti;
    @BindView(R.id.test_setup)
    TextView tvQuestionsCollectionSetting;

    private List<Fragment> mViewPagerFragments;

    /**
     * One comma-terminated type label per page built, in page order, handed to the answer-card
     * popup.
     */
    StringBuffer questionType = new StringBuffer();
    /**
     * Whether analysis is shown; each page refreshed through LookerTest gets this value.
     */
    boolean isSelect = false;
    public static ContactPopMenu contactPopMenu;
    public QuestionSetUp questionSetUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_collection_and_wrong);
        ButterKnife.bind(this);
        // The pager is looked up by hand rather than bound, which lets it live in the static
        // field.
        vpQuestionsCollection = findViewById(R.id.vp_questions_collection);
        Bundle bundle = getIntent().getExtras();

        questionString = bundle.getString("Questionstr");
        type = bundle.getInt("Litype");
        wrongOrCollection = (List<WrongOrColltion>) bundle.getSerializable("WrongOrColltion");
        subCourseId = bundle.getInt("SubId");
        PaperId = bundle.getInt("PaperId");
        // Type 0 hides the remove button.
        if (type == 0) {
            tvQuestionsCollectionRemove.setVisibility(View.GONE);
        }
        // Question loading waits for this request, so wrongOrCollections is known before pages
        // mark collected items. LoadingView runs once this request ends, whatever its result.
        // It runs at once if the course id is rejected.
        getCollection();
        // At this point the fragments do not exist yet, so setSize only updates the font-size
        // label.
        initSetView();
        setSize();
    }

    /**
     * Picks the theme label and the status and navigation bar colors from the stored night-mode
     * flag; it runs again after each theme switch.
     */
    private void initSetView() {
        if (SPUtils.getInstance().getNightMode()) {
            tvQuestionsCollectionSetting.setText(getResources().getString(R.string.night_switch));
            StatusBarCompat.setStatusBarColor(QuestionsCollectionAndWrongActivity.this, getResources().getColor(R.color.question_subject_toplay_night));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Setting the navigation bar color needs Lollipop or later, so older systems keep
                // their default.
                getWindow().setNavigationBarColor(getResources().getColor(R.color.question_subject_toplay_night));
            }
        } else {
            tvQuestionsCollectionSetting.setText(getResources().getString(R.string.day_switch));
            StatusBarCompat.setStatusBarColor(QuestionsCollectionAndWrongActivity.this, getResources().getColor(R.color.question_subject_toplay));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.question_subject_toplay));
            }
        }
    }

    /**
     * A state of 1 shows the selected icon with the cancel label; any other state shows the add
     * label. The index must be within questionLibList.
     */
    public void checkCollectionState(int checkCurrentItem) {
        if (questionLibList.get(checkCurrentItem).getCollectionState() == 1) {
            tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection_selected, 0, 0);
            tvExaminationCollection.setText("取消收藏");
        } else {
            tvExaminationCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection, 0, 0);
            tvExaminationCollection.setText("添加收藏");
        }
    }

    /**
     * Toggles the current question's collection on the server with the paper id and expects a
     * resulting state of 0, meaning it is no longer collected, before dropping the page.
     */
    private void removeCollection() {
        if (questionLibList == null || questionLibList.size() == 0)
            return;
        // sdRemove is created in LoadingView, which has run by the time questions exist, so the
        // guard above also covers the dialog.
        sdRemove.show();

        EduolGetUtil.Collection(QuestionsCollectionAndWrongActivity.this, questionLibList.get(pagerId), subCourseId, PaperId, new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                sdRemove.cancel();
                // Code 1001 starts a login whose success repeats the whole removal; isRemove is
                // cleared right after, so a second 1001 only closes the dialog.
                if (errorCode == 1001) {
                    if (!isRemove) return;
                    EduolGetUtil.userLogin(QuestionsCollectionAndWrongActivity.this, new OnLoginSuccessfulListener() {
                        @Override
                        public void onSuccess() {
                            removeCollection();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                    isRemove = false;
                } else
                    ToastUtils.showShort("亲>_<,移除失败！");
            }

            @Override
            protected void onSuccess(String mString) {
                sdRemove.cancel();
                // Only a non-empty reply with code 1 and state 0 counts as removed; every other
                // path, including a state of 1, ends in the failure toast below.
                if (mString != null && !mString.equals("")) {
                    int code = EduolGetUtil.ReJsonStr(mString);
                    if (code == 1) {
                        try {
                            JSONObject jsonObject2 = new JSONObject(EduolGetUtil.ReJsonVtr(mString));
                            int isState = jsonObject2.getInt("state");
                            // The returned state is stored on the question before it is checked,
                            // so the icon logic sees the server's value even when removal is
                            // reported as failed.
                            questionLibList.get(pagerId).setCollectionState(isState);
                            if (isState == 0) {
                                VipRemove(false);
                                ToastUtils.showShort("亲>_<,移除成功！");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                ToastUtils.showShort("亲>_<,移除失败！");
            }
        });
    }

    /**
     * True means a wrong-answer removal whose id must be queued; false means the server has
     * already removed the collection and only the page goes away.
     */
    public void VipRemove(boolean yesOrno) {
        if (mViewPagerFragments == null) return;
        int count = mViewPagerFragments.size();
        // With one page or none left, removing it ends the screen: a queued id goes straight to
        // Delwrong, which sends it and closes, otherwise the screen just closes.
        if (count == 0 || count == 1) {
            if (yesOrno) {
                ids += questionLibList.get(pagerId).getId() + ",";
                Delwrong(ids);
            } else {
                finish();
            }
        } else {
            // The view is removed from the pager before the fragment leaves the list so the
            // adapter does not keep a stale page.
            vpQuestionsCollection.removeView(mViewPagerFragments.get(pagerId).getView());
            mViewPagerFragments.remove(pagerId);
            if (yesOrno) {
                // The id is read before the question leaves questionLibList below; after removal
                // that index points at the next question.
                ids += questionLibList.get(pagerId).getId() + ",";
            }
            questionLibList.remove(pagerId);
            fragmentPagerAdt.notifyDataSetChanged();
            // Keeps pagerId in range when the last page was removed: with 3 pages and pagerId 2,
            // size becomes 2, 2 + 1 > 2, so pagerId becomes 1.
            if (pagerId + 1 > questionLibList.size())
                pagerId--;
            vpQuestionsCollection.setCurrentItem(pagerId);
            // Called directly so the analysis and collection icon refresh for the page now shown,
            // even when the index did not change.
            onPageChangeListener.onPageSelected(pagerId);
        }
    }

    /**
     * 加载试题
     */
    public void LoadingView() {
        // Both dialogs are created here, so removal and loading share this one setup step.
        spotsDialog = new SpotsDialog(QuestionsCollectionAndWrongActivity.this, "正在出题...");
        sdRemove = new SpotsDialog(QuestionsCollectionAndWrongActivity.this, "正在移除...");
        pMap = new HashMap<String, Object>();
        // The id string from the Intent is sent unchanged as the questionIds parameter.
        pMap.put("questionIds", questionString);
        // Without network nothing is requested and no message is shown, so the screen stays empty.
        if (EduolGetUtil.isNetWorkConnected(QuestionsCollectionAndWrongActivity.this)) {
            spotsDialog.show();
            RetrofitFactory.getRetrofit()
                    .create(Api.class)
                    .getQuestionListByIds(CommonEncryptionUtils.getEncryptionMap(pMap))
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                        @Override
                        protected void onFail(String msg, int errorCode, boolean isNetWork) {
                            if (spotsDialog != null) {
                                spotsDialog.cancel();
                            }
                            // Code 1001 triggers one login whose success reloads the questions;
                            // isload is cleared so a second 1001 only closes the dialog.
                            if (errorCode == 1001) {
                                if (!isload) return;
                                EduolGetUtil.userLogin(QuestionsCollectionAndWrongActivity.this, new OnLoginSuccessfulListener() {
                                    @Override
                                    public void onSuccess() {
                                        LoadingView();
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                                isload = false;
                            } else {
                                // Any other failure shows a toast and closes the screen.
                                ToastUtils.showShort(getString(R.string.load_fail_question));
                                finish();
                            }

                        }

                        @Override
                        protected void onSuccess(List<QuestionLib> mList) {
                            // An empty result shows the failure toast but keeps the screen open
                            // with no pages.
                            if (mList == null || mList.size() <= 0) {
                                ToastUtils.showShort(getString(R.string.load_fail_question));
                            } else {
                                questionLibList = mList;
                                if (questionLibList != null) {
                                    createViewPagerFragments();
                                }
                            }
                            if (spotsDialog != null) {
                                spotsDialog.cancel();
                            }
                        }
                    });
        }
    }

    /**
     * 滑动页面监听
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) { //当前显示的View
            // Selection events can arrive before questions load, so a null list is ignored.
            if (questionLibList == null) return;
            LookerTest(position);
            checkCollectionState(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Builds pages from questionLibList, first merging wrong counts and collection marks into each
     * question, then sets up the pager, the answer-card popup and the settings dialog.
     */
    private void createViewPagerFragments() {
        // 删除缓存中存储的用户答案记录列表
        ACacheUtils.getInstance().aCache.remove("SaveProblem");
        mViewPagerFragments = new ArrayList<Fragment>();

        // Each pass marks the question, builds its page and appends its type label.
        for (int i = 0; i < questionLibList.size(); i++) {
            // Everything in type 0 is already collected, so each question is marked without a
            // lookup.
            if (type == 0) {
                questionLibList.get(i).setCollectionState(1);
            } else {
                if (questionLibList.get(i) != null && wrongOrCollection.get(i) != null) {
                    if (questionLibList.get(i).getId() == null) {
                        // A question without an id ends the loop here, so it and every later
                        // question get no page.
                        break;
                    }
                    if (questionLibList.get(i).getId().equals(wrongOrCollection.get(i).getQuestionLibId())) {
                        questionLibList.get(i).setDidWrongCount(wrongOrCollection.get(i).getDidWrongCount());
                        questionLibList.get(i).setWrongTime(wrongOrCollection.get(i).getWrongTime());
                    }
                    // Marked collected when its id appears anywhere in the user's collection list,
                    // searched linearly for each question.
                    if (wrongOrCollections != null) {
                        for (int j = 0; j < wrongOrCollections.size(); j++) {
                            if (questionLibList.get(i).getId().equals(wrongOrCollections.get(j).getQuestionLibId()))
                                questionLibList.get(i).setCollectionState(1);
                        }
                    }
                }
            }

            // Type ids 1 to 5 map to single, multiple, judge, indefinite (reusing the
            // multiple-choice page) and short answer; other ids add no page and no label.
            if (questionLibList.get(i).getQuestionType().getId().equals(1)) {
                //单选题
                mViewPagerFragments.add(QuestionZtiSingleFragment.newInstance(questionLibList.get(i), getProblem(i), false, i, questionLibList.size()));
                questionType.append("单选,");
            } else if (questionLibList.get(i).getQuestionType().getId().equals(2)) {
                questionType.append("多选,");
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(questionLibList.get(i), getProblem(i), false, i, questionLibList.size()));
                //多选题
            } else if (questionLibList.get(i).getQuestionType().getId().equals(3)) {
                mViewPagerFragments.add(QuestionZtiJudgeFragment.newInstance(questionLibList.get(i), getProblem(i), false, i, questionLibList.size()));
                questionType.append("判断,");
                //判断题
            } else if (questionLibList.get(i).getQuestionType().getId().equals(4)) {
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(questionLibList.get(i), getProblem(i), false, i, questionLibList.size()));
                questionType.append("不定项,");
                //不定项
            } else if (questionLibList.get(i).getQuestionType().getId().equals(5)) {
                questionType.append("简答,");
                //简答
                mViewPagerFragments.add(QuestionZtiAnswerFragment.newInstance(questionLibList.get(i), getProblem(i), false, i, questionLibList.size()));
            }

        }

        // The adapter takes the pager and the page list, and VipRemove later notifies it after
        // editing that list.
        fragmentPagerAdt = new FragmentPagerAdt(getSupportFragmentManager(), vpQuestionsCollection,
                mViewPagerFragments);
        vpQuestionsCollection.setOnPageChangeListener(onPageChangeListener);
        // Keeps two pages on each side of the current one alive.
        vpQuestionsCollection.setOffscreenPageLimit(2);

        vpQuestionsCollection.setCurrentItem(0);
        // In type 2 the first page is refreshed directly, since pagerId is still 0 here and
        // selecting the first item of a fresh pager does not report a selection.
        if (type == 2)
            onPageChangeListener.onPageSelected(pagerId);
        // The popup gets the question list and the type labels built above in the same order.
        contactPopMenu = new ContactPopMenu(QuestionsCollectionAndWrongActivity.this, questionLibList, questionType.toString());
        questionSetUp = new QuestionSetUp(QuestionsCollectionAndWrongActivity.this);
        contactPopMenu.refreshData(true);
        // Sets the collection icon for the first page shown.
        checkCollectionState(0);
    }

    /**
     * Every path ends in LoadingView, whether the collection request fails, succeeds or is never
     * sent because the course id is rejected.
     */
    public void getCollection() {
        Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
        if (EduolGetUtil.CourseIdIsOk(courseIdForApplication)) {
            EduolGetUtil.GetCollectionList(this, courseIdForApplication, subCourseId, null, null, new CommonSubscriber<List<WrongOrColltion>>() {
                @Override
                protected void onFail(String msg, int errorCode, boolean isNetWork) {
                    LoadingView();
                }

                @Override
                protected void onSuccess(List<WrongOrColltion> mList) {
                    // Only a non-empty list replaces wrongOrCollections, so an empty reply leaves
                    // it null.
                    if (mList != null && mList.size() > 0) {
                        wrongOrCollections = mList;
                    }
                    LoadingView();
                }
            });
        } else {
            LoadingView();
        }
    }

    /**
     * Sends queued wrong-answer ids and then closes the screen on every path. The blank check
     * reads the field ids while the request sends the argument, and every caller passes ids.
     */
    public void Delwrong(String id) {

        // Nothing queued means nothing to send, so the screen simply closes.
        if (ids.trim().equals(""))
            finish();
        else {
            // Without network the screen closes as on a failed request, and the queued removals
            // are not kept.
            if (EduolGetUtil.isNetWorkConnected(QuestionsCollectionAndWrongActivity.this)) {
                spotsDialog = new SpotsDialog(QuestionsCollectionAndWrongActivity.this, getString(R.string.mian_remove_wrong));
                spotsDialog.show();
                pMap = new HashMap<String, Object>();
                pMap.put("ids", id);
                // The user id comes from the cached account and is sent as a string.
                pMap.put("userId", "" + ACacheUtils.getInstance().getAccount().getId());
                RetrofitFactory.getRetrofit()
                        .create(Api.class)
                        .deleteWrongReviews(CommonEncryptionUtils.getEncryptionMap(pMap))
                        .compose(RxSchedulerHepler.handleResult())
                        .subscribeWith(new CommonSubscriber<String>() {
                            @Override
                            protected void onFail(String msg, int errorCode, boolean isNetWork) {
                                // A failed delete still closes the screen after the error toast.
                                ToastUtils.showShort(getString(R.string.mian_remove_wrong_error));
                                spotsDialog.cancel();
                                finish();
                            }

                            @Override
                            protected void onSuccess(String result) {
                                // The dialog and toast are touched only while a base context
                                // exists.
                                if (getBaseContext() != null) {
                                    spotsDialog.cancel();
                                    // Saved answers are cleared from the cache once the server
                                    // confirms the delete.
                                    ACacheUtils.getInstance().clear("SaveProblem");
                                    ToastUtils.showShort(getString(R.string.mian_remove_wrong_success));
                                    finish();
                                }
                            }
                        });
            } else {
                ToastUtils.showShort(getString(R.string.mian_remove_wrong_error));
                finish();
            }
        }
    }

    /**
     * Picks the page's fragment class by its simple name and calls RefreshView with the current
     * analysis flag; a missing page or one out of range shows the crash toast.
     */
    public void LookerTest(int position) {
        if (mViewPagerFragments != null && mViewPagerFragments.size() > position && mViewPagerFragments.get(position) != null) {
            if (mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                ((QuestionZtiSingleFragment) mViewPagerFragments.get(position)).RefreshView(isSelect);
            } else if (mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
                ((QuestionZtiMultipleFragment) mViewPagerFragments.get(position)).RefreshView(isSelect);
            } else if (mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                ((QuestionZtiAnswerFragment) mViewPagerFragments.get(position)).RefreshView(isSelect);
            } else if (mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                ((QuestionZtiJudgeFragment) mViewPagerFragments.get(position)).RefreshView(isSelect);
            }
        } else {
            ToastUtils.showShort(getString(R.string.crash_toast));
        }
    }

    /**
     * Saved answers searched by getProblem; while it is null no page gets a saved answer.
     */
    List<SaveProblem> savplm;

    /**
     * Finds the saved answer whose question id matches question i; on a match it also caches a
     * copy carrying the question's chapter id and score, and it returns null when nothing matches.
     */
    public SaveProblem getProblem(int i) {
        if (savplm == null)
            return null;
        for (SaveProblem item : savplm) {
            if (item.getDidQuestionId().equals(questionLibList.get(i).getId())) {
                ACacheUtils.getInstance().setProblem(new SaveProblem(questionLibList.get(i).getChapterId(), item.getDidQuestionId(), item.getDidAnswer(), item.getAnswerCorrect(), questionLibList.get(i).getScore()));
                return item;
            }
        }
        return null;
    }

    /**
     * Shows the stored font-size label, then asks every page to resize its text; before pages
     * exist only the label changes.
     */
    public void setSize() {
        if (!StringUtils.isEmpty(SPUtils.GetStoredData("TestSize")))
            test_ziti.setText(SPUtils.GetStoredData("TestSize"));
        if (null == mViewPagerFragments) return;
        for (int i = 0; i < mViewPagerFragments.size(); i++) {
            if (mViewPagerFragments.size() > i && mViewPagerFragments.get(i) != null) {
                if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                    ((QuestionZtiSingleFragment) mViewPagerFragments.get(i)).RefreshTextSize();
                } else if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
                    ((QuestionZtiMultipleFragment) mViewPagerFragments.get(i)).RefreshTextSize();
                } else if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                    ((QuestionZtiAnswerFragment) mViewPagerFragments.get(i)).RefreshTextSize();
                } else if (mViewPagerFragments.get(i).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                    ((QuestionZtiJudgeFragment) mViewPagerFragments.get(i)).RefreshTextSize();
                }
            }
        }
    }

    /**
     * 监听Back键按下事件;
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to Delwrong so queued ids are sent before closing; returning true stops
        // the default back handling from closing the screen first.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Delwrong(ids);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One-shot flags for the login retries; nothing in this class sets them back to true, so each
     * request retries after login at most once per screen.
     */
    private boolean isRemove = true;
    private boolean isload = true;
    /**
     * Removal progress dialog, created in LoadingView.
     */
    private SpotsDialog sdRemove;

    private boolean ischangeCollection=true;


    /**
     * 收藏
     */
    private void changeCollectionState() {
        // Needs loaded questions and a non-zero sub-course id. Unlike removeCollection it sends
        // paper id 0, shows no dialog and keeps the page whatever state comes back.
        if (questionLibList == null || subCourseId == 0) return;
        EduolGetUtil.Collection(QuestionsCollectionAndWrongActivity.this, questionLibList.get(pagerId), subCourseId, 0, new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                // Code 1001 logs in once and then repeats the toggle, guarded by
                // ischangeCollection.
                if (errorCode == 1001) {
                    if (!ischangeCollection) return;
                    EduolGetUtil.userLogin(QuestionsCollectionAndWrongActivity.this, new OnLoginSuccessfulListener() {
                        @Override
                        public void onSuccess() {
                            changeCollectionState();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                    ischangeCollection=false;
                } else {
                    ToastUtils.showShort(getString(R.string.collection_error));
                }
            }

            @Override
            protected void onSuccess(String mString) {
                if (mString != null && !mString.equals("")) {
                    int code = EduolGetUtil.ReJsonStr(mString);
                    if (code == 1) {
                        try {
                            JSONObject jsonObject2 = new JSONObject(EduolGetUtil.ReJsonVtr(mString));
                            int isState = jsonObject2.getInt("state");
                            questionLibList.get(pagerId).setCollectionState(isState);
                            // A returned state of 1 means now collected; any other value is shown
                            // as not collected.
                            if (isState == 1) {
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
            }
        });
    }

    @OnClick({R.id.iv_questions_collection_back, R.id.tv_questions_collection_check_answer, R.id.tv_questions_collection_card, R.id.tv_questions_collection_error_correction, R.id.tv_questions_collection_remove, R.id.tv_examination_collection, R.id.test_ziti, R.id.test_setup, R.id.test_share})
    public void onViewClicked(View view) {
        // Reads the visible page first so every action below works on the question on screen.
        pagerId = vpQuestionsCollection.getCurrentItem();
        switch (view.getId()) {
            case R.id.iv_questions_collection_back:
                Delwrong(ids);
                break;
            case R.id.tv_questions_collection_check_answer:
                // Flips analysis on or off, swaps the button label and refreshes only the current
                // page; other pages pick up the flag when selected.
                isSelect = !isSelect;
                if (isSelect) {
                    tvQuestionsCollectionCheckAnswer.setText("关闭分析");
                } else {
                    tvQuestionsCollectionCheckAnswer.setText("查看分析");
                }
                LookerTest(pagerId);
                break;
            case R.id.tv_questions_collection_error_correction:
                // Feedback opens only for a logged-in user.
                if (!MyUtils.isLogin(QuestionsCollectionAndWrongActivity.this))
                    return;
                startActivity(new Intent(QuestionsCollectionAndWrongActivity.this, FeedBackActivity.class));
                break;
            case R.id.tv_questions_collection_card:
                if (contactPopMenu != null) {
                    contactPopMenu.showAsDropDown(view);
                }
                break;
            case R.id.tv_questions_collection_remove:
                // Type 2 queues the question for the batched delete sent on leaving; other types
                // remove the collection on the server right away.
                if (type == 2) {
                    VipRemove(true);
                } else {
                    removeCollection();
                }
                break;
            case R.id.tv_examination_collection:
                changeCollectionState();
                break;
            case R.id.test_ziti:
                // The size toggles between two stored labels; any stored value other than the
                // large one switches to large.
                if (SPUtils.GetStoredData("TestSize").equals("大号")) {
                    SPUtils.SetStoredData("TestSize", "标准");
                    test_ziti.setText("标准");
                } else {
                    SPUtils.SetStoredData("TestSize", "大号");
                    test_ziti.setText("大号");
                }
                setSize();
                break;
            case R.id.test_setup:
                // The base class switches the theme, then initSetView repaints the bars and label
                // to match.
                onSwitchTheme();
                initSetView();
                break;
            case R.id.test_share:
                // Shares the visible question's id along with the pager view.
                ShareUtils.shareApplet(this,
                        questionLibList.get(pagerId).getId() + "", vpQuestionsCollection);
                break;
        }
    }
}
