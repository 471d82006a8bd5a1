/*
 * Shows a read-only answer review for a set of answered questions, one question per ViewPager
 * page. onCreate reads the saved answers, course id, paper id and did-record from the intent
 * extras. LoadingView then asks the server for the questions whose ids are in the record's id set.
 * On success the list is sorted by question type, and createViewPagerFragments builds one fragment
 * per question, pairs each with its saved answer through getProblem and marks questions found in
 * the wrong-or-collection data. The page-change listener and the collection button both read and
 * write the collection state kept on the shared iproblemList.
 */
package com.dalsarex.eduol.ui.activity.question.problem;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.SkinBaseActivity;
import com.dalsarex.eduol.entity.question.DidRecord;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.mvp.Api;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看答案详情界面
 */
public class LookAnswerActivity extends SkinBaseActivity implements View.OnClickListener {

    /**
     * Holds one fragment per question of a handled type, added in the sorted order of
     * iproblemList.
     */
    private ArrayList<Fragment> mViewPagerFragments;
    ArrayList<View> iniImgs = new ArrayList<View>();
    FragmentPagerAdt fAdapter;
    List<SaveProblem> savplm;
    /**
     * Filled only by a successful load and null until then; onPageSelected and the collection
     * click both index into it.
     */
    List<QuestionLib> iproblemList;
    TextView zuo_btnpagenum, zuo_colltxt, zuo_parsing;
    /**
     * Static so other classes can reach the pager. onDestroy clears it only while it still points
     * at this activity's own pager.
     */
    public static ViewPager zuo_vPager;
    View zuoti_back, zuo_collectionView;
    ImageView zuo_collection;
    SpotsDialog spdialog;
    /**
     * Static like zuo_vPager and cleared with it; it is built only after the questions load, so it
     * is null before then.
     */
    public static ContactPopMenu coMenu;
    public QuestionSetUp onSetUp;
    TextView set_up;

    /**
     * Request parameters for the question lookup; a new map is made on each LoadingView call.
     */
    Map<String, String> pMap = null;
    /**
     * Stays empty when no DidRecord extra is given, and LoadingView then returns without sending
     * any request.
     */
    String questionstr = "";
    DidRecord dir;
    int PaperId = 0, idCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content view is set, so this comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eduol_zuodome_groups);

        spdialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));

        Bundle bundle = getIntent().getExtras();
        // Unchecked cast; if the extra is absent, getProblem returns null for every question.
        savplm = (List<SaveProblem>) bundle.getSerializable("SaveProblemList");
        idCourse = bundle.getInt("SubId");
        // Read before LoadingView runs so that createViewPagerFragments can mark collected
        // questions.
        wrquList = DataHelper.getInstance().getWrongOrColltionData();
        dir = (DidRecord) bundle.getSerializable("DirRecord");
        PaperId = bundle.getInt("PaperId");
        if (dir != null) {
            questionstr = dir.getDidQuestionIdSet();
        }

        zuo_btnpagenum = (TextView) findViewById(R.id.zuo_btnpagenum);
        zuo_parsing = (TextView) findViewById(R.id.zuo_parsing);
        zuo_parsing.setVisibility(View.INVISIBLE);
        zuoti_back = findViewById(R.id.zuoti_back);
        zuo_vPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        zuo_collectionView = findViewById(R.id.zuo_collectionView);
        zuo_collection = (ImageView) findViewById(R.id.zuo_collection);
        set_up = (TextView) findViewById(R.id.test_setup);
        set_up.setOnClickListener(this);

        zuo_colltxt = (TextView) findViewById(R.id.zuo_colltxt);
        zuo_btnpagenum.setOnClickListener(this);
        zuo_collectionView.setOnClickListener(this);
        zuoti_back.setOnClickListener(this);
        // Runs last because its callbacks use the views bound above.
        LoadingView();
    }

    @Override
    protected void onDestroy() {
        // Another instance may have replaced the static fields, so they are cleared only when they
        // still refer to this activity's view.
        if (zuo_vPager == findViewById(R.id.zuo_groupsViewPager)) {
            zuo_vPager = null;
            coMenu = null;
        }
        super.onDestroy();
    }

    long lastClick = 0L;
    int pagerid = 0;

    public void onClick(View v) {
        // A click within 2000 ms of the last accepted click is dropped, whichever button it hits:
        // an accepted click at 1000 ms means a click at 2500 ms is ignored and one at 3100 ms is
        // handled.
        if (System.currentTimeMillis() - lastClick <= 2000){
            return;
        }
        lastClick = System.currentTimeMillis();
        // Captured before the switch so the collection request is for the page shown at click
        // time, even if the user swipes before the reply comes.
        pagerid = zuo_vPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.test_setup:
                if (onSetUp != null) {
                    onSetUp.showAsDropDown(set_up);
                }
                break;
            case R.id.zuoti_back:
                finish();
                break;
            case R.id.zuo_collectionView:
                // Blocks repeat collection toggles while the request runs. The end of onSuccess
                // and onFail turn the view back on.
                zuo_collectionView.setEnabled(false);
                final int index = pagerid;
                // The request is sent only once questions are loaded and the captured index is
                // inside the list.
                if (iproblemList != null && iproblemList.size() > index) {
                    EduolGetUtil.Collection(LookAnswerActivity.this, iproblemList.get(index), idCourse, PaperId, new CommonSubscriber<String>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            ToastUtils.showShort("亲>_<,收藏失败！");
                            zuo_collectionView.setEnabled(true);
                        }

                        @Override
                        protected void onSuccess(String response) {
                            if (response != null && !response.equals("")) {
                                // ReJsonStr returning 1 is taken as a successful reply; the body
                                // from ReJsonVtr carries a state field, and state 1 gives the
                                // selected icon.
                                if (EduolGetUtil.ReJsonStr(response) == 1) {
                                    try {
                                        JSONObject jb = new JSONObject(EduolGetUtil.ReJsonVtr(response));
                                        int state = jb.getInt("state");
                                        // The new state is stored on the question so
                                        // onPageSelected shows it correctly when the page is
                                        // visited again.
                                        iproblemList.get(index).setCollectionState(state);
                                        // Icon and label change only if the same page is still on
                                        // screen, because they always describe the current page;
                                        // the toast appears either way.
                                        boolean shown = zuo_vPager != null && zuo_vPager.getCurrentItem() == index;
                                        if (state == 1) {
                                            if (shown) {
                                                zuo_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                                                zuo_colltxt.setText("取消收藏");
                                            }
                                            ToastUtils.showShort("亲>_<,收藏成功！");
                                        } else {
                                            if (shown) {
                                                zuo_collection.setBackgroundResource(R.drawable.question_content_collection_normal);
                                            }
                                            ToastUtils.showShort("亲>_<,取消成功！");
                                            if (shown) {
                                                zuo_colltxt.setText("添加收藏");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils.showShort("亲>_<,收藏失败！");
                                }
                            }
                            // Also reached when the response is empty or the JSON fails to parse,
                            // so the view is turned back on in those cases too.
                            zuo_collectionView.setEnabled(true);
                        }
                    });
                }
                break;
            case R.id.zuo_btnpagenum:
                if (coMenu != null) {
                    coMenu.showAsDropDown(v);
                }
                break;
        }
    }

    public void LoadingView() {
        pMap = new HashMap<String, String>();
        // With no question ids, the page-number button is disabled and no pager is built.
        if (questionstr.equals("")) {
            zuo_btnpagenum.setEnabled(false);
            return;
        }
        pMap.put("questionIds", questionstr);
        // When there is no network connection, nothing happens: no dialog, no request and no
        // toast.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            spdialog.show();
            Api service = RetrofitFactory.getRetrofit().create(Api.class);
            service.getQuestionListByIds(pMap)
                    .compose(RxSchedulerHepler.<List<QuestionLib>>handleResult())
                    .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            if (spdialog != null) {
                                spdialog.dismiss();
                            }
                            ToastUtils.showShort("亲>_<,加载失败！");
                            finish();
                        }

                        @Override
                        protected void onSuccess(List<QuestionLib> response) {
                            // A null or empty list is handled like onFail: a toast, then the
                            // screen closes.
                            if (response != null && response.size() > 0) {
                                iproblemList = response;
                                // Sorts by question type id so questions of one type sit together.
                                // For example, ids 3, 1, 2 become 1, 2, 3, and all type-1
                                // questions come first. The labels appended to questionType follow
                                // the same order.
                                Collections.sort(iproblemList, new Comparator<QuestionLib>() {
                                    public int compare(QuestionLib o1, QuestionLib o2) {
                                        return o1.getQuestionType().getId().compareTo(o2.getQuestionType().getId());
                                    }
                                });
                                createViewPagerFragments();
                            } else {
                                ToastUtils.showShort("亲>_<,加载失败！");
                                finish();
                            }
                            // Runs after finish() in the empty case as well, so the dialog is
                            // still dismissed.
                            if (spdialog != null) {
                                spdialog.dismiss();
                            }
                        }
                    });
        }
    }

    private void createViewPagerFragments() {
        // Cleared before getProblem caches entries, so the cache holds only saved answers from
        // this question set.
        ACacheUtils.getInstance().aCache.remove("SaveProblem");
        mViewPagerFragments = new ArrayList<Fragment>();
        for (int i = 0; i < iproblemList.size(); i++) {
            // Scans every wrong-or-collection entry. A question whose id equals any entry's
            // question lib id gets state 1. Other questions keep whatever state the server sent.
            if (wrquList != null) {
                for (int j = 0; j < wrquList.size(); j++) {
                    if (iproblemList.get(i).getId().equals(wrquList.get(j).getQuestionLibId())) {
                        iproblemList.get(i).setCollectionState(1);
                    }
                }
            }
            // Type ids 1 to 5 choose the fragment, and types 2 and 4 share the multiple fragment.
            // Any other id adds neither a fragment nor a label.
            if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
                // Every fragment gets the question, its saved answer or null, the true flag, its
                // index and the total count.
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
            } else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
                questionType.append("简答,");
                mViewPagerFragments.add(QuestionZtiAnswerFragment.newInstance(iproblemList.get(i), getProblem(i), true, i, iproblemList.size()));
            }
        }

        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
        zuo_vPager.setOnPageChangeListener(onPageChangeListener);
        // Called directly because setting a listener does not report the current page. It sets the
        // counter to 1/N and the collection look for the first question.
        onPageChangeListener.onPageSelected(0);
        // Receives the whole question list and the label string, which holds one comma-ended label
        // per fragment, in pager order.
        coMenu = new ContactPopMenu(LookAnswerActivity.this, iproblemList, questionType.toString());
        onSetUp = new QuestionSetUp(LookAnswerActivity.this);

    }

    /**
     * One label is appended per handled question, and the buffer is never cleared.
     */
    StringBuffer questionType = new StringBuffer();

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Shows a one-based position: position 0 out of 12 questions reads 1/12.
            zuo_btnpagenum.setText((position + 1) + "" + "/" + iproblemList.size());
            // Resets to the not-collected look first and switches to collected only when the
            // question's state is 1; a null state counts as not collected.
            zuo_colltxt.setText("添加收藏");
            zuo_collection.setBackgroundResource(R.drawable.question_content_collection_normal);
            if (iproblemList == null) return;
            if (iproblemList.get(position).getCollectionState() != null && iproblemList.get(position).getCollectionState() == 1) {
                zuo_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                zuo_colltxt.setText("取消收藏");
            }
        }
    };

    /**
     * Finds the saved answer whose did-question id equals the id of question i; the first match
     * wins. On a match it also caches a new SaveProblem built from the question's chapter id and
     * score plus the saved answer and correctness. It returns null when there is no saved list or
     * no match.
     */
    public SaveProblem getProblem(int i) {
        if (savplm == null) return null;
        for (SaveProblem sp : savplm) {
            if (sp.getDidQuestionId().equals(iproblemList.get(i).getId())) {
                ACacheUtils.getInstance().setProblem(new SaveProblem(iproblemList.get(i).getChapterId(), sp.getDidQuestionId(), sp.getDidAnswer(), sp.getAnswerCorrect(), iproblemList.get(i).getScore()));
                return sp;
            }
        }
        return null;
    }

    /**
     * May be null; the marking loop in createViewPagerFragments checks for that before scanning.
     */
    List<WrongOrColltion> wrquList;
}
