/*
 * Shows the chapter-practice list for the user's default subject and starts an exercise run for a
 * tapped chapter. Each resume calls load, which sends the encrypted subject and user ids to the
 * presenter. The success callback picks the section whose id matches subCourseId and hands its
 * chapters to the adapter. A tap on a chapter goes through filterData and chapView, which sort the
 * chapter's question ids by type into a Filter. If enough questions remain, a popup lets the user
 * pick a type and a count; otherwise the whole chapter is chosen. The choice is stored in
 * SelectMap and number, and startDoExercises then builds a comma-terminated id list and opens the
 * exercise screen. Because chaptersBean, isAll, sFilters, SelectMap and number are shared fields,
 * they must be set in that order before startDoExercises runs.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.app.SectionBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.ScreeningState;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.ui.adapter.question.QuestionSectionListAdapter;
import com.dalsarex.eduol.ui.dialog.CheckAnswerPop;
import com.dalsarex.eduol.ui.dialog.QuestionSectionPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.SimpleCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 章节练习列表
 */
public class QuestionSectionListActivity extends BaseActivity<CoursePersenter> implements ICourseView {


    @BindView(R.id.rv_section)
    RecyclerView rv_section;
    @BindView(R.id.main_top_title)
    TextView main_top_title;

    private QuestionSectionListAdapter adapterQuestion = null;
    private String actionkey;

    /**
     * Question id to type map for the type the user chose; startDoExercises picks ids from it.
     */
    private Map<Integer, Integer> SelectMap;
    private List<QuestionLib> iproblemList;
    /**
     * Type options offered in the popup, rebuilt on each popChoice.
     */
    private List<ScreeningState> iniImgs;
    /**
     * Holds at most the single Filter built by the most recent chapView, because chapView clears
     * it before adding.
     */
    private List<Filter> sFilters = new ArrayList<>();

    /**
     * Popup selections are kept across openings, so the popup reopens on the previous choice.
     */
    private int selectIndex = 0;
    private int selectIndexNumber = 0;
    /**
     * Time of the last accepted popup confirmation, used to ignore confirmations within one
     * second.
     */
    private long lastClick = 0;
    //获取数据
    private LoadingHelper lohelper;
    //转圈
    private SpotsDialog spdialog;
    //字段
    private String all_loading = "正在加载……";
    /**
     * Comma-terminated list of chosen question ids passed to the exercise screen.
     */
    private String questionstr = "";
    private Map<String, String> pMap = null;

    private boolean isFinshLogin = true;//检测是否登录完成
    /**
     * True when every question in the tapped chapter has been done, which switches
     * startDoExercises to shuffled redo mode.
     */
    private boolean isAll;//检测是否重做
    private List<SectionBean> dataList;
    private SectionBean sectionBean;
    private SectionBean.ChaptersBean chaptersBean;

    /**
     * Upper bound on how many ids startDoExercises collects.
     */
    private int number = 0;
    private int didQuestionNum = 0;
    /**
     * Sub-course id of the default subject; if there is no default subject, load keeps the
     * previous value, which starts at 0.
     */
    private int subCourseId = 0;


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();
    }


    private void initView() {
        main_top_title.setText("章节练习");
        /*UI*/
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        // The retry button on the loading view runs the same request as onResume.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                load();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the done counts after the user returns from an
        // exercise.
        load();
    }

    /**
     * Creates the adapter and attaches it to the list only on the first call; later calls return
     * the same instance.
     */
    private QuestionSectionListAdapter getAdapter() {
        if (adapterQuestion == null) {
            adapterQuestion = new QuestionSectionListAdapter(null);
            rv_section.setLayoutManager(new LinearLayoutManager(this));
            rv_section.setAdapter(adapterQuestion);
            adapterQuestion.setOnItemClickListener(new QuestionSectionListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    UmengStatisticsUtils.pushClickEvent("TIKU_CHAPTER_EXERCISE_LIST");
                    SectionBean.ChaptersBean item = adapterQuestion.getItem(position);
                    clickItem(item);
                }
            });
        }
        return adapterQuestion;
    }

    private void clickItem(SectionBean.ChaptersBean chaptersBean) {
        filterData(chaptersBean);
    }

    private boolean isBuy() {
        // Returns false until a matching section has been loaded, and true only when its purchase
        // flag equals 1.
        if (sectionBean == null) return false;
        return sectionBean.getIsBuy() == 1;
    }

    private void showDeductPop(SectionBean.ChaptersBean chaptersBean) {
        // A balance of 100 or more opens the confirm variant (1), whose callback deducts 100; a
        // lower balance opens variant 2, which sends a logged-in user to XBCenterAct.
        if (ACacheUtils.getInstance().getAccount().getXkwMoney() >= 100) {
            new XPopup.Builder(mContext)
                    .asCustom(new CheckAnswerPop(mContext, 1, new SimpleCallBack() {
                        @Override
                        public void onCallBack() {
                            deductCredit(chaptersBean);
                        }
                    }))
                    .show();
        } else {
            new XPopup.Builder(mContext)
                    .asCustom(new CheckAnswerPop(mContext, 2, new SimpleCallBack() {
                        @Override
                        public void onCallBack() {
                            if (!MyUtils.isLogin(mContext))
                                return;
                            startActivity(new Intent(mContext, XBCenterAct.class));
                        }
                    }))
                    .show();
        }
    }


    private void deductCredit(SectionBean.ChaptersBean chaptersBean) {
        // Asks the server to deduct 100 from the current account.
        RetrofitHelper.getZKWService().deductCredit(ACacheUtils.getInstance().getAcountId(), 100, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only a success code of 1 changes anything; it lowers the cached balance by
                    // 100, stores the account, broadcasts xbRefresh and starts the run from the
                    // current SelectMap. Other codes do nothing, and errors are only printed.
                    if (data.getCode() == 1) {
                        User account = ACacheUtils.getInstance().getAccount();
                        account.setXkwMoney(account.getXkwMoney() - 100);
                        ACacheUtils.getInstance().setAccount(account);
                        EventBusUtils.sendEvent(new MessageEvent("xbRefresh"));
                        //扣取学币
                        startDoExercises();
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * 过滤数据
     *
     * @param chaptersBean
     */
    private void filterData(SectionBean.ChaptersBean chaptersBean) {
        // Example: with 20 questions done out of 20, the chapter counts as finished, so isAll
        // becomes true and didQuestionNum is reset to 0; with 5 done out of 20, isAll is false.
        didQuestionNum = chaptersBean.getDidQuestionNum();
        if (chaptersBean.getDidQuestionNum() >= chaptersBean.getAllQuestionNum()) {
            //证明该子分类下题目已全部做完 直接让用户确定做几道题
            didQuestionNum = 0;
            isAll = true;
            chapView(chaptersBean);
        } else {
            //证明还有部分题目未做完
            isAll = false;
            chapView(chaptersBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_section_list;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    private void load() {
        //显示转圈
        User account = ACacheUtils.getInstance().getAccount();
        // Without a cached account, the request is sent with userId 0.
        int id = 0;
        if (account != null) {
            id = account.getId();
        }
        SubjectLocalBean defaultSubject = ACacheUtils.getInstance().getDefaultSubject();
        if (defaultSubject != null) {
            subCourseId = defaultSubject.getSubCourseId();
        }
        Map<String, String> map = new HashMap<String, String>();
        //获取试卷参数
        map.put("subCourseIds", subCourseId + "");
        map.put("userId", id + "");
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(this)) {
            // The parameter map is passed through CommonEncryptionUtils before it reaches the
            // presenter.
            mPresenter.getChapterQuestionBySubCourseIdsNoLogin(CommonEncryptionUtils.getEncryptionMap(map));
        } else {
            // Without a network connection, the presenter is never called and the error view is
            // shown with an empty message.
            lohelper.ShowError("");
        }
    }


    @Override
    public void getChapterQuestionBySubCourseIdsNoLoginSuc(List<SectionBean> data) {
        dataList = data;
        // A null or empty response, or a response with no section whose id equals subCourseId,
        // shows the empty-data view; a matching section with no chapters shows the same view.
        if (data != null && data.size() > 0) {
            boolean found = false;
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == subCourseId) {
                    found = true;
                    // sectionBean is set even when the matching section has no chapters, so isBuy
                    // can read it in that case too.
                    sectionBean = dataList.get(i);
                    if (dataList.get(i).getChapters() != null
                            && dataList.get(i).getChapters().size() > 0) {
                        lohelper.HideLoading(View.GONE);
                        getAdapter().setNewData(dataList.get(i).getChapters());
                    } else {
                        lohelper.ShowEmptyData("暂无试题！\n " + "我们正在召唤外星导师来帮忙！");
                    }
                    break;
                }
            }
            if (!found) {
                lohelper.ShowEmptyData("暂无试题！\n " + "我们正在召唤外星导师来帮忙！");
            }

        } else {
            lohelper.ShowEmptyData("暂无试题！\n " + "我们正在召唤外星导师来帮忙！");
        }

    }


    @Override
    public void getChapterQuestionBySubCourseIdsNoLoginFail(String str, int code) {
        // Appending an empty string turns a null message into the text "null" instead of passing
        // null.
        lohelper.ShowError(str + "");
    }


    @OnClick({R.id.main_top_back})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.main_top_back:
                finish();
                break;
        }
    }


    //章节练习分类动态获取 弹框
    public void chapView(SectionBean.ChaptersBean chaplist) {
        // The tapped chapter is kept so startDoExercises can read its done-question ids, name and
        // id later.
        chaptersBean = chaplist;
        Log.d("", new Gson().toJson(chaplist));
        Integer[][] quesIdTypes = chaplist.getQuestionIdTypes();
        // LinkedHashMap keeps the server's order of ids, so the reverse walk in startDoExercises
        // picks from the end of that order; a repeated id keeps a single entry.
        Map<Integer, Integer> tidanMap = new LinkedHashMap<>();
        Map<Integer, Integer> tiduoMap = new LinkedHashMap<>();
        Map<Integer, Integer> tipanMap = new LinkedHashMap<>();
        Map<Integer, Integer> tibuMap = new LinkedHashMap<>();
        Map<Integer, Integer> tijianeMap = new LinkedHashMap<>();
        Filter filter = new Filter();
        if (quesIdTypes != null && quesIdTypes.length != 0) {
            for (int i = 0; i < quesIdTypes.length; i++) {
                // Each entry must have at least two elements, the question id and the type; type
                // values other than 1 to 5 are dropped.
                Integer[] ints = quesIdTypes[i];
                int tid = ints[0];
                int tiType = ints[1];
                if (tiType == 1) {
                    tidanMap.put(tid, tiType);
                } else if (tiType == 2) {
                    tiduoMap.put(tid, tiType);
                } else if (tiType == 3) {
                    tipanMap.put(tid, tiType);
                } else if (tiType == 4) {
                    tibuMap.put(tid, tiType);
                } else if (tiType == 5) {
                    tijianeMap.put(tid, tiType);
                }
            }
            filter.setTidanMap(tidanMap);
            filter.setTiduoMap(tiduoMap);
            filter.setTipanMap(tipanMap);
            filter.setTibuMap(tibuMap);
            filter.setTijianeMap(tijianeMap);
            filter.setQuesIdTypessize(quesIdTypes.length);
            filter.setSubid(chaplist.getId());
        }
        // The chapter name is cached before the empty check, so even a chapter without questions
        // updates it.
        ACacheUtils.getInstance().setQuestionTpye(chaptersBean.getName());

        // A chapter with no question ids does nothing further on tap.
        if (quesIdTypes == null || quesIdTypes.length == 0) {
            return;
        }

        sFilters.clear();
        sFilters.add(filter);
        // Example: 150 total with 0 done gives 150 remaining, which is over 100, so the popup
        // opens; 250 total with 200 done gives 50 remaining, so all 250 become the limit. When the
        // chapter is finished, only the total is compared with 100.
        if ((isAll && chaplist.getAllQuestionNum() > 100)
                || (chaplist.getAllQuestionNum() - chaplist.getDidQuestionNum() > 100)) {
            // 题目超过100则弹框选择题型和数量
            popChoice(filter);
        } else {
            number = chaplist.getAllQuestionNum();
            // Type id 0 ("all") falls through to the Filter's getSecrenmap branch in
            // isStartDoExercises.
            isStartDoExercises(new ScreeningState(0, " 全部 "));
        }

    }

    private void popChoice(Filter filter) {
        // "All" is always offered first; each other type is offered only when the chapter has
        // questions of that type.
        iniImgs = new ArrayList<ScreeningState>();
        iniImgs.add(new ScreeningState(0, " 全部 "));
        if (filter.getTidanMap().size() != 0) {
            iniImgs.add(new ScreeningState(1, " 单选 "));
        }
        if (filter.getTiduoMap().size() != 0) {
            iniImgs.add(new ScreeningState(2, " 多选 "));
        }
        if (filter.getTipanMap().size() != 0) {
            iniImgs.add(new ScreeningState(3, " 判断 "));
        }
        if (filter.getTibuMap().size() != 0) {
            iniImgs.add(new ScreeningState(4, " 不定项 "));
        }
        if (filter.getTijianeMap().size() != 0) {
            iniImgs.add(new ScreeningState(5, " 简答 "));
        }
        QuestionSectionPop questionSectionPop = new QuestionSectionPop(mContext, iniImgs, selectIndex, selectIndexNumber);
        questionSectionPop.setOnClickTrueListener(new QuestionSectionPop.OnClickTrueListener() {
            @Override
            public void onClick(ScreeningState screeningStates, String questionNum, int selectIndexs, int selectIndexNumbers) {
                questionSectionPop.dismiss();
                selectIndexNumber = selectIndexNumbers;
                selectIndex = selectIndexs;
                // questionNum must be a decimal integer string, or Integer.valueOf throws.
                number = Integer.valueOf(questionNum);
                // The selections and number are stored before this check, so a repeat confirmation
                // within one second still updates them but does not start a second run.
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                isStartDoExercises(screeningStates);
            }
        });
        new XPopup.Builder(mContext)
                .asCustom(questionSectionPop)
                .show();
    }

    private void isStartDoExercises(ScreeningState screeningStates) {
        //将Map容器先移除，方便添加
        if (SelectMap != null && SelectMap.size() > 0) {
            // If sFilters is empty, the loop below never runs and SelectMap stays null, so
            // startDoExercises returns early.
            SelectMap = null;
        }
        if (sFilters == null) {
            return;
        }
        // With several filters the last one would win; chapView leaves only one.
        for (int i = 0; i < sFilters.size(); i++) {
            if (screeningStates.getTid() == 1) {
                SelectMap = sFilters.get(i).getTidanMap();
            } else if (screeningStates.getTid() == 2) {
                SelectMap = sFilters.get(i).getTiduoMap();
            } else if (screeningStates.getTid() == 3) {
                SelectMap = sFilters.get(i).getTipanMap();
            } else if (screeningStates.getTid() == 4) {
                SelectMap = sFilters.get(i).getTibuMap();
            } else if (screeningStates.getTid() == 5) {
                SelectMap = sFilters.get(i).getTijianeMap();
            } else {
                SelectMap = sFilters.get(i).getSecrenmap();
            }
        }
        startDoExercises();
    }

    private void startDoExercises() {
        questionstr = "";
        if (SelectMap == null || SelectMap.size() <= 0)
            return;
        // getDidquestionId must not be null. The regex escapes the comma, so the split is on plain
        // commas.
        String[] split = chaptersBean.getDidquestionId().split("\\,");
        List<Map.Entry<Integer, Integer>> list = new ArrayList<Map.Entry<Integer, Integer>>(
                SelectMap.entrySet()
        );
        if (isAll) {// 如果本章已经做完，则将题目重做
            // In redo mode the order is random, so each run picks a different subset.
            Collections.shuffle(list);// 使list随机排列
        }
        // Starting the iterator at size puts it past the last entry, so previous() walks the list
        // backwards.
        ListIterator<Map.Entry<Integer, Integer>> it = list.listIterator(SelectMap.size());
        int i = 0;
        // Example: keys 11,12,13,14, done ids "12,14", number 2, not redo: 14 is skipped, 13 is
        // added, 12 is skipped, 11 is added, giving "13,11,". Fewer than number ids are collected
        // when too few qualify.
        while (it.hasPrevious() && i < number) {
            Map.Entry<Integer, Integer> obj = it.previous();
            // In redo mode, ids already done are not excluded.
            if (!Arrays.asList(split).contains("" + obj.getKey()) || isAll) {
                questionstr = questionstr + obj.getKey() + ",";
                i++;
            }
        }
        // The Paper carries the chapter's name and id and the sub-course id to the exercise
        // screen, together with the id list and its trailing comma.
        Paper paper = new Paper();
        paper.setPaperName(chaptersBean.getName());
        paper.setSubCourseId(subCourseId);
        paper.setId(chaptersBean.getId());
        EduolGetUtil.questionDoExercises(QuestionSectionListActivity.this, true, 1, paper, questionstr);
    }


}
