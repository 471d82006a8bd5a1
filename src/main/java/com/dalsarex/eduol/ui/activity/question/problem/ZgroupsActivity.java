/*
 * Runs one mixed practice or test session: it picks question ids, fetches those questions, shows
 * one page per question, and then submits the answers. LoadingView either uses a comma-separated
 * id string passed in the launching Intent or builds one from the Filter's id map for the chosen
 * question type. The fetched list goes into iproblemList, and createViewPagerFragments turns it
 * into pager fragments, the jump menu and the settings popup. The isSelect flag is shared by the
 * two analysis buttons and LookerTest to switch the current page's analysis on or off. Submitting
 * first goes through PostTexstPapers for confirmation, then PostPapers, which opens a result
 * screen under request code 6; onActivityResult uses that reply to switch into review mode.
 */
package com.dalsarex.eduol.ui.activity.question.problem;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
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
import com.dalsarex.eduol.entity.question.WrongOrColltion;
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
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.ui.MapValueSorting;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 综合组题 Activity
 */
public class ZgroupsActivity extends SkinBaseActivity implements View.OnClickListener {

    /**
     * Static, so other classes can reach the pager without an instance; a second instance of this
     * screen replaces the reference for everyone.
     */
    public static ViewPager zuo_vPager;//切换控件

    FragmentPagerAdt fAdapter;
    private ArrayList<Fragment> mViewPagerFragments;
    private TextView zuo_btnpagenum, zuo_colltxt, zuo_test, set_up;//分页，收藏
    private TextView zuo_parsing, tvQuestionsCollectionCheckAnswer; //解析
    private View zuo_collectionView, zuoti_back;

    /**
     * The cap on how many ids LoadingView selects; it is lowered when fewer ids are available in
     * practice mode.
     */
    private int zuotinum;//做题数量
    /**
     * When it is -1, LoadingView caps the count to the available ids and skips ids cached as
     * already done; any other value removes the Filter's did-question ids instead.
     */
    private int PaperStart;//做题：-1
    /**
     * Picks which of the Filter's id maps supplies candidates: 1 to 5 select the per-type maps,
     * and any other value selects the combined map.
     */
    private int txnum;// 题形选择
    private Filter filter = null;

    /**
     * Request parameters for the fetch-by-ids call; they hold only the comma-separated
     * questionstr.
     */
    private Map<String, Object> pMap = null;
    int pagerid;

    /**
     * Static and created only after the questions load, so the page-number button does nothing
     * before then.
     */
    public static ContactPopMenu coMenu;
    public QuestionSetUp onSetUp;
    /**
     * Session start time in milliseconds, set once in onCreate and read by PostPapers to compute
     * the time spent.
     */
    private long isTimeOut;
    List<QuestionLib> iproblemList;
    List<WrongOrColltion> wrquList;
    List<SaveProblem> spromlistAs;
    private SpotsDialog spdialog;

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Resets the collection label to its default first, so a page that is not collected never
        // keeps the previous page's state.
        @Override
        public void onPageSelected(int pageid) {
            zuo_colltxt.setText(getString(R.string.collection_add));
            zuo_colltxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection, 0, 0);
            if (iproblemList == null || iproblemList.size() == 0) {
                return;
            }
            // A collection state of 1 means the question is collected; createViewPagerFragments
            // sets it for ids found in the wrong-or-collection cache, and the collection reply
            // updates it.
            if (iproblemList.get(pageid).getCollectionState() != null && iproblemList.get(pageid).getCollectionState().equals(1)) {
                zuo_colltxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection_selected, 0, 0);
                zuo_colltxt.setText(getString(R.string.collection_cancel));
            }
            // Reapplies the current analysis on/off flag to the page just shown, because the flag
            // may have changed while another page was visible.
            LookerTest(pageid);
            // Shows a hint only on the last page; for example, with 10 questions, page index 9
            // triggers it.
            if ((pageid + 1) == iproblemList.size()) {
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
     * Shared by both analysis buttons and review mode; true means fragments are refreshed with
     * their analysis showing.
     */
    boolean isSelect = false;
    String questionstr = "";
    /**
     * Collects one type label per question in page order and is handed to the jump menu as a
     * single string.
     */
    StringBuffer questionType = new StringBuffer();
    /**
     * Counts questions of type 5 while the fragments are built; the count is sent with the
     * submitted answers.
     */
    private int anwerQuestionCount = 0/**简答题数**/;

    /**
     * Reads the launch extras, binds the views and starts loading; the window feature is requested
     * before super.onCreate and setContentView, which Android requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eduol_zuodome_groups);
        // Recorded before any loading, so the time spent includes the time the question fetch
        // takes.
        isTimeOut = System.currentTimeMillis();
        // 获取传递的参数
        Bundle argBundle = getIntent().getExtras();
        zuotinum = argBundle.getInt("Zuotinum");
        txnum = argBundle.getInt("Txnum");
        filter = (Filter) argBundle.getSerializable("SelectMap");
        PaperStart = argBundle.getInt("PaperStart");
        questionstr = argBundle.getString("Questionstr");
        // Snapshot of cached wrong-or-collected questions, used later to pre-mark collected
        // questions.
        wrquList = DataHelper.getInstance().getWrongOrColltionData();
        mViewPagerFragments = new ArrayList<Fragment>();

        zuo_btnpagenum = (TextView) findViewById(R.id.zuo_btnpagenum);
        zuo_parsing = (TextView) findViewById(R.id.zuo_parsing);
        zuoti_back = findViewById(R.id.zuoti_back);
        zuo_vPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        zuo_collectionView = findViewById(R.id.zuo_collectionView);
        zuo_colltxt = (TextView) findViewById(R.id.zuo_colltxt);
        zuo_test = (TextView) findViewById(R.id.zuo_test);
        set_up = (TextView) findViewById(R.id.test_setup);
        set_up.setOnClickListener(this);
        tvQuestionsCollectionCheckAnswer = (TextView) findViewById(R.id.tv_questions_collection_check_answer);
        tvQuestionsCollectionCheckAnswer.setOnClickListener(this);

        // 事件监听
        zuo_btnpagenum.setOnClickListener(this);
        zuo_parsing.setOnClickListener(this);
        zuo_collectionView.setOnClickListener(this);
        zuoti_back.setOnClickListener(this);
        zuo_test.setVisibility(View.VISIBLE);
        zuo_test.setOnClickListener(this);
        // 获取
        LoadingView();
    }

    /**
     * Time of the last accepted click; rejected clicks do not update it, so the one-second window
     * counts from the last click that ran.
     */
    long lastClick = 0;

    @Override
    public void onClick(View v) {
        // Ignores any click within 1000 ms of the previous accepted one; for example, clicks at 0
        // ms and 800 ms run only the first.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return;
        }
        lastClick = System.currentTimeMillis();
        // Read once per click so every case acts on the page visible when the click happened.
        pagerid = zuo_vPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.test_setup:
                if (onSetUp != null) {
                    onSetUp.showAsDropDown(set_up);
                }
                break;
            case R.id.zuoti_back:
                PostTexstPapers();
                break;
            case R.id.zuo_test:
                PostTexstPapers();
                break;
            case R.id.tv_questions_collection_check_answer:
                // Flips the same flag as the analysis button below, but updates only this button's
                // own label, so the two labels can disagree.
                isSelect = !isSelect;
                if (isSelect) {
                    tvQuestionsCollectionCheckAnswer.setText("关闭分析");
                } else {
                    tvQuestionsCollectionCheckAnswer.setText("查看分析");
                }
                LookerTest(pagerid);
                break;
            case R.id.zuo_btnpagenum:
                if (null != coMenu) {
                    coMenu.showAsDropDown(v);
                }
                break;
            case R.id.zuo_parsing:
                if (isSelect != true) {
                    zuo_parsing.setText(getString(R.string.analysis_close));
                    isSelect = true;
                } else {
                    zuo_parsing.setText(getString(R.string.analysis_look));
                    isSelect = false;
                }
                LookerTest(pagerid);
                break;
            case R.id.zuo_collectionView:
                // Disabled until the reply, success or failure, re-enables it.
                zuo_collectionView.setEnabled(false);
                // The bounds check guards against a click before the questions load; the call
                // passes the current question and the Filter's subcourse id.
                if (iproblemList != null && iproblemList.size() > pagerid) {
                    EduolGetUtil.Collection(this, iproblemList.get(pagerid), filter.getInforprobm().getSubcourseId(), 0, new CommonSubscriber<String>() {

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            ToastUtils.showShort(getString(R.string.collection_error));
                            zuo_collectionView.setEnabled(true);
                        }

                        @Override
                        protected void onSuccess(String response) {
                            // An empty or null reply changes nothing except turning the button
                            // back on below.
                            if (response != null && !response.equals("")) {
                                // A status of 1 means the server applied the toggle; its payload
                                // holds the new state, which is stored on the question so
                                // onPageSelected shows it again later.
                                if (EduolGetUtil.ReJsonStr(response) == 1) {
                                    try {
                                        JSONObject collectionobj = new JSONObject(EduolGetUtil.ReJsonVtr(response));
                                        int state = collectionobj.getInt("state");
                                        iproblemList.get(pagerid).setCollectionState(state);
                                        if (state == 1) {
                                            zuo_colltxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection, 0, 0);
                                            zuo_colltxt.setText(getString(R.string.collection_cancel));
                                            ToastUtils.showShort(getString(R.string.collection_success));
                                        } else {
                                            zuo_colltxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question_content_collection_selected, 0, 0);
                                            ToastUtils.showShort(getString(R.string.cancel_success));
                                            zuo_colltxt.setText(getString(R.string.collection_add));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils.showShort(getString(R.string.collection_error));
                                }
                            }
                            // Runs for every success reply, including empty and error ones, so the
                            // button cannot stay disabled after a reply arrives.
                            zuo_collectionView.setEnabled(true);
                        }
                    });
                }
                break;
        }

    }

    /**
     * 加载
     */
    public void LoadingView() {
        //预加载进度
        spdialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        // An empty questionstr means no ids were passed in, so they are selected from the Filter
        // here; a non-empty string skips straight to the fetch. Without a Filter there is nothing
        // to select, and the method returns with nothing shown.
        if (questionstr.equals("")) {
            if (filter == null) {
                return;
            }
            Map<Integer, Integer> setmap = null;
            // Maps the type number to one of the Filter's id maps; for example, Txnum 3 reads
            // getTipanMap.
            if (txnum == 1) {
                setmap = filter.getTidanMap();
            } else if (txnum == 2) {
                setmap = filter.getTiduoMap();
            } else if (txnum == 3) {
                setmap = filter.getTipanMap();
            } else if (txnum == 4) {
                setmap = filter.getTibuMap();
            } else if (txnum == 5) {
                setmap = filter.getTijianeMap();
            } else {
                setmap = filter.getSecrenmap();
            }
            // Outside practice mode, the Filter's did-question ids are removed directly from the
            // chosen map, and the count is not capped.
            if (filter.getInforprobm() != null && PaperStart != -1 && filter.getInforprobm().getDidQuestionIds() != null) {
                if (filter.getInforprobm() != null) {
                    for (int i = 0; i < filter.getInforprobm().getDidQuestionIds().length; i++) {
                        setmap.remove(filter.getInforprobm().getDidQuestionIds()[i]);
                    }
                }
            } else {
                // In practice mode the count is capped at what the map holds; for example, a
                // request for 20 ids against a map of 12 becomes 12. The cap is applied before
                // done ids are removed, so fewer ids may still be selected.
                if (PaperStart == -1 && setmap.size() < zuotinum) {
                    zuotinum = setmap.size();
                }
                // 排除已做题目
                if (PaperStart == -1) {
                    // Full copy of the map, kept so it can be restored if removing the done ids
                    // would leave nothing.
                    Map<Integer, Integer> LOOKMAP = new HashMap<Integer, Integer>();
                    String didStr = ACacheUtils.getInstance().getDidChaptId(filter.getSubid());
                    if (didStr != null) {
                        LOOKMAP.putAll(setmap);
                        String[] idstr = didStr.split(",");
                        for (int i = 0; i < idstr.length; i++) {
                            setmap.remove(Integer.valueOf(idstr[i]));
                        }
                        // Once every id in this chapter is marked done, the cached done list is
                        // cleared and the full map is used again, so practice starts over.
                        if (setmap.size() == 0) {
                            ACacheUtils.getInstance().SaveDidChaptId(filter.getSubid(), null);
                            setmap = LOOKMAP;
                        }
                    }
                }
            }
            // 题目ID排序
            TreeMap<Integer, Integer> treeMap = new TreeMap<Integer, Integer>(new MapValueSorting(setmap));
            // The comparator is built from the same map, so the iteration order comes from
            // MapValueSorting's reading of these values rather than from key order.
            treeMap.putAll(setmap);
            Iterator<Map.Entry<Integer, Integer>> i = treeMap.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry<Integer, Integer> entry = i.next();
                // Each key is appended with a trailing comma; the split below drops the trailing
                // empty piece, so its length equals the number of ids appended so far.
                questionstr = questionstr + entry.getKey() + ","; // 数字 ID
                String[] arrstr = questionstr.split(",");
                // Stops once the cap is reached; for example, with a cap of 2 and keys 7, 3, 9 the
                // string ends as "7,3,". A cap of 0 never matches, so every key is taken.
                if (arrstr.length == zuotinum) {
                    break;
                }
            }
        }
        // The final id string is kept in questionstr because PostPapers sends it again at submit
        // time.
        pMap = new HashMap<>();
        pMap.put("questionIds", questionstr);// 要查询的ID
        // With no network, or no ids selected, no request is made and the screen stays empty
        // without a message.
        if (EduolGetUtil.isNetWorkConnected(this) && !"".equals(questionstr)) {
            spdialog.show();
            // 请求网络
            RetrofitFactory.getRetrofit().create(Api.class)
                    .getQuestionListByIds(CommonEncryptionUtils.getEncryptionMap(pMap))
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {

                // A failed fetch closes the screen, since there is nothing to show.
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    if (spdialog.isShowing()) {
                        spdialog.dismiss();
                    }
                    ToastUtils.showShort("亲>_<,加载失败！");
                    finish();
                }

                @Override
                protected void onSuccess(List<QuestionLib> response) {
                    if (spdialog.isShowing()) {
                        spdialog.dismiss();
                    }
                    // An empty list is treated like a failure; otherwise the list becomes
                    // iproblemList, which every later step reads.
                    if (response == null || response.size() <= 0) {
                        ToastUtils.showShort("亲>_<,加载失败！");
                        finish();
                    } else {
                        iproblemList = response;
                        createViewPagerFragments();
                    }
                }
            });
        }
    }

    /**
     * Builds one fragment per loaded question by type id and then wires the pager, page counter
     * and popups; these run only after a successful fetch.
     */
    private void createViewPagerFragments() {
        // 清除已保存的做题进度
        ACacheUtils.getInstance().clear("SaveProblem");
        // The cache cleared just above is the same store that getsetProblem reads at submit time,
        // so answers saved in an earlier session are not counted here.
        for (int i = 0; i < iproblemList.size(); i++) {
            if (null != wrquList) {
                for (int j = 0; j < wrquList.size(); j++) {
                    // Every cached entry is compared, so a question id that appears in the cache
                    // is marked as collected no matter where it sits.
                    if (iproblemList.get(i).getId().equals(wrquList.get(j).getQuestionLibId())) {
                        iproblemList.get(i).setCollectionState(1);// 收藏状态
                    }
                }
            }
            // A question without a type ends the whole build at that point, so the pager, counter
            // and popups are not set up.
            if (iproblemList.get(i).getQuestionType() == null) {
                return;
            }
            // Type ids 1 to 5 each map to a fragment and a label; a question with any other type
            // id gets no page.
            if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
                mViewPagerFragments.add(QuestionZtiSingleFragment.newInstance(iproblemList.get(i), null, false, i, iproblemList.size()));
                questionType.append(getString(R.string.main_radio));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
                questionType.append(getString(R.string.main_multiple_choices));
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), null, false, i,
                        iproblemList.size()));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
                mViewPagerFragments.add(
                        QuestionZtiJudgeFragment.newInstance(iproblemList.get(i), null, false, i, iproblemList.size()));
                questionType.append(getString(R.string.main_judgment));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
                // Type 4 reuses the multiple-choice fragment but is labelled separately in the
                // jump menu.
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), null, false, i,
                        iproblemList.size()));
                questionType.append(getString(R.string.main_uncertainty));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
                // Only type 5 increases the short-answer count that is sent with the submission.
                questionType.append(getString(R.string.main_short_answer));// 简答题数
                anwerQuestionCount++;
                mViewPagerFragments.add(
                        QuestionZtiAnswerFragment.newInstance(iproblemList.get(i), null, false, i, iproblemList.size()));
            }
        }
        // The adapter takes the pager itself along with the fragment list built above.
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
        zuo_vPager.setOnPageChangeListener(onPageChangeListener);
        // Called by hand because the pager already sits on page 0 and does not report reselecting
        // the page it already shows.
        onPageChangeListener.onPageSelected(0);
        zuo_vPager.setCurrentItem(0);
        // The counter is set to the first page here; nothing else shown updates it when the page
        // changes.
        zuo_btnpagenum.setText(1 + "/" + iproblemList.size());
        // Both popups are created only now, which is why their click handlers check for null.
        coMenu = new ContactPopMenu(this, iproblemList, questionType.toString());
        onSetUp = new QuestionSetUp(this);
    }

    //交卷
    public void PostPapers() {
        // Submits the answers saved in the cache; it can be re-entered from the retry dialog and
        // after a new login, and each entry reads a fresh list from the cache.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            // Milliseconds since the start time set in onCreate, sent as whole seconds. isTimeOut
            // keeps that start time, so a resubmit counts from it too.
            long usedTime = System.currentTimeMillis() - isTimeOut;
            List<SaveProblem> spromlist = ACacheUtils.getInstance().getsetProblem();
            // With no saved answers or no loaded questions, the screen closes with RESULT_OK and
            // nothing is sent.
            if (spromlist == null || iproblemList == null) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            // A new dialog is created for each attempt, so the loading dialog and any earlier
            // attempt's dialog are not reused.
            spdialog = new SpotsDialog(this, getString(R.string.evaluation_result));
            // An empty saved list closes the screen without setting a result, unlike the null case
            // above.
            if (spromlist.size() > 0) {
                spdialog.show();
                // 交卷
                EduolGetUtil.SavaUserPapger(this, 1, filter.getInforprobm().getSubcourseId(), filter.getSubid(), 0,
                        questionstr, "" + usedTime / 1000, anwerQuestionCount, true, spromlist, new CommonSubscriber<String>() {

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetError) {
                                spdialog.dismiss();
                                SubmitAgain();
                            }

                            @Override
                            protected void onSuccess(String response) {
                                spdialog.dismiss();
                                if (response != null && !"".equals(response)) {
                                    // Status 1 opens the result screen under request code 6,
                                    // passing the raw reply and the Filter's subcourse and chapter
                                    // ids. Status 1001 asks the user to log in and submits again
                                    // after login. Any other status offers a retry.
                                    int returnint = EduolGetUtil.ReJsonStr(response);
                                    if (returnint == 1) {
                                        // 打开测评页面
                                        startActivityForResult(new Intent(ZgroupsActivity.this,
                                                        PersonalIntelligenteActivity.class)
                                                        .putExtra("SubId", filter.getInforprobm().getSubcourseId())
                                                        .putExtra("Message", response)
                                                        .putExtra("Charperid", filter.getSubid()),
                                                6);
                                    } else if (returnint == 1001) {
                                        // If the login fails, nothing happens and the user stays
                                        // on this screen.
                                        EduolGetUtil.userLogin(ZgroupsActivity.this, new OnLoginSuccessfulListener() {
                                            @Override
                                            public void onSuccess() {
                                                PostPapers();
                                            }

                                            @Override
                                            public void onFail() {

                                            }
                                        });
                                    } else {
                                        spdialog.dismiss();
                                        SubmitAgain();
                                    }
                                } else {
                                    // An empty reply only shows a toast; the screen stays open
                                    // with the answers still cached.
                                    ToastUtils.showShort(getString(R.string.submit_papers_error));
                                }
                                if (spdialog.isShowing()) {
                                    spdialog.dismiss();
                                }
                            }
                        });
            } else {
                // This exit path does not set a result.
                finish();
            }
        } else {
            // No network: nothing is sent and the screen stays open.
            ToastUtils.showShort(getString(R.string.not_connect));
            if (null != spdialog && spdialog.isShowing()) {
                spdialog.dismiss();
            }
        }
    }

    // 重新提交
    private void SubmitAgain() {
        // Skipped while the activity is closing, because a dialog cannot be shown on a window that
        // is going away.
        if (!isFinishing()) {
            // The first button gives up and closes the screen; the second calls PostPapers again,
            // which reads the cached answers afresh.
            SweetAlertDialog sweet = EduolGetUtil.EduAlertDialog(this, getString(R.string.main_finish_job_again),
                    getString(R.string.main_give_up), getString(R.string.main_finish_job),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            finish();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            PostPapers();
                        }
                    });
            sweet.show();
        }
    }

    //交卷检测
    public void PostTexstPapers() {
        // Decides which confirmation dialog to show by comparing the number of loaded questions
        // with the number of saved answers. This method is the entry point for the back button,
        // the back key and the submit button.
        String messaget = "", contenttext = "", oksss = "";
        SweetAlertDialog.OnSweetClickListener clickCancl = null;
        SweetAlertDialog.OnSweetClickListener clickOKss = null;

        int total = 0;
        if (iproblemList != null) {
            total = iproblemList.size();
        }
        // Despite its name, nodone is the count of saved answers, that is, the questions already
        // answered.
        spromlistAs = ACacheUtils.getInstance().getsetProblem();
        int nodone = spromlistAs == null ? 0 : spromlistAs.size();
        // 已做题数:
        if (nodone == 0) {
            // With nothing answered, one button just closes the dialog and the other leaves with
            // RESULT_OK without submitting.
            oksss = "继续做题";
            clickOKss = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismiss();
                }
            };
            contenttext = "下次再说";
            clickCancl = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            };
            messaget = "您一道题都没有做哦！相信自己！";
        } else {
            // The number of questions left; for example, 10 loaded with 7 answered gives 3.
            int curd = total - nodone;
            if (curd > 0) {
                // The message is HTML so the number shows in colour; here the cancel-side button
                // submits and the other closes the dialog.
                messaget = "您还有<font color=\"#FE6748\">" + curd + "</font>题没做，是否交卷?";
                contenttext = getString(R.string.mian_finish_job);
                clickCancl = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        PostPapers();
                    }
                };
                oksss = "继续做题";
                clickOKss = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismiss();
                    }
                };
            } else if (curd == 0) {
                // All answered: the confirm button submits and the other only closes the dialog.
                oksss = getString(R.string.mian_finish_job);
                clickOKss = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        PostPapers();
                    }
                };
                messaget = getString(R.string.mian_commit_Papers);
                clickCancl = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                    }
                };
            }
        }
        // Argument order is message, cancel text, confirm text, cancel listener, confirm listener,
        // the same as in SubmitAgain.
        SweetAlertDialog sweetAlertDialog = EduolGetUtil.EduAlertDialog(this, messaget, contenttext, oksss,
                clickCancl, clickOKss);
        sweetAlertDialog.show();
    }

    //检测是否点了查看分析
    public void LookerTest(int pagerId) {
        // Refreshes only the fragment at this index, and only when the index is in range, so calls
        // made before loading or past the end do nothing.
        if (mViewPagerFragments != null && mViewPagerFragments.size() > pagerId && mViewPagerFragments.get(pagerId) != null) {
            // Matching on exact simple class names means only these four fragment classes are
            // refreshed, and a subclass would match none of them.
            if (mViewPagerFragments.get(pagerId).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                ((QuestionZtiSingleFragment) mViewPagerFragments.get(pagerId)).RefreshView(isSelect);
            } else if (mViewPagerFragments.get(pagerId).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
                ((QuestionZtiMultipleFragment) mViewPagerFragments.get(pagerId)).RefreshView(isSelect);
            } else if (mViewPagerFragments.get(pagerId).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                ((QuestionZtiAnswerFragment) mViewPagerFragments.get(pagerId)).RefreshView(isSelect);
            } else if (mViewPagerFragments.get(pagerId).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                ((QuestionZtiJudgeFragment) mViewPagerFragments.get(pagerId)).RefreshView(isSelect);
            }
        }
    }

    // 返回查看解析
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 6 && resultCode == 0) {
            // Result code 0 from the result screen, which is RESULT_CANCELED on Android, switches
            // to review mode: submitting is hidden, collecting stays available, and the back
            // button simply closes the screen.
            zuo_parsing.setVisibility(View.INVISIBLE);
            zuo_test.setVisibility(View.GONE);
            zuo_collectionView.setVisibility(View.VISIBLE);
            // Replaces the submit-check handler, so in review mode back leaves without asking.
            zuoti_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Review mode always shows analysis; the current page is refreshed now, and later
            // pages are refreshed through onPageSelected.
            isSelect = true;
            pagerid = zuo_vPager.getCurrentItem();
            LookerTest(pagerid);
        } else if (requestCode == 6 && resultCode == 9) {
            // Result code 9 from the result screen closes this screen as well.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over only while the submit button is visible, which is before
        // review mode; in review mode the default back behaviour applies.
        if (zuo_test.getVisibility() == View.VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            PostTexstPapers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
