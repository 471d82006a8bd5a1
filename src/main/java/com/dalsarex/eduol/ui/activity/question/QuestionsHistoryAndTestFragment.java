/*
 * Loads the papers of one type for the current default subject and starts an exam from a tapped
 * paper. initData posts paperTypeId, subCourseId and, when logged in, the account. setItemAdapter
 * fills the list, and pull-to-refresh and the loading-view retry both call initData again. When a
 * paper is tapped, a bought subject or VIP status goes straight to getQuestionsId, and otherwise a
 * popup offers a 100-credit deduction or the credit center. From there, getQuestionsId builds
 * filterData, InterfaceList asks the presenter for the questions, and getQuestionListByIdsSuc
 * stores them, loads collections and opens ExaminationActivity. paper, isAnswer, filterData and
 * questionstr carry state across these asynchronous steps.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.okhttp.Request;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.QuestionsHistoryAndTestRsBean;
import com.dalsarex.eduol.entity.question.QuestionsIdRsBean;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.ui.adapter.question.QuestionHistoryAndTestAdapter;
import com.dalsarex.eduol.ui.dialog.CheckAnswerPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.DataHelper;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.json.JsonUtils;
import com.dalsarex.eduol.util.network.OkHttpClientManager;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.SimpleCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionsHistoryAndTestFragment extends BaseLazyFragment<CoursePersenter> implements ICourseView {
    @BindView(R.id.rv_history_and_test)
    RecyclerView rvHistoryAndTest;
    @BindView(R.id.srl_fg_questions_history)
    SmartRefreshLayout srlFgQuestionsHistory;
    @BindView(R.id.load_view)
    View loadView;
    private int type;//1代表模考，4代表真题
    private QuestionHistoryAndTestAdapter questionHistoryAndTestAdapter;

    /**
     * Holds the last sub-course passed through setItemAdapter. isBuy reads it for every tapped
     * paper.
     */
    private QuestionsHistoryAndTestRsBean.VBean.SubCoursesBean subCoursesBean;

    private LoadingHelper loadingHelper;
    /**
     * Comma-terminated list of ids built by InterfaceList. It is sent to the presenter and also
     * put in the exam intent.
     */
    private String questionstr = "";
    private Paper paper;
    /**
     * Created anew on each InterfaceList call, whereas spotsDialog below is created once and
     * reused.
     */
    private SpotsDialog spdialog;
    private String all_loading = "正在加载……";
    private Filter filterData;
    private boolean isAnswer;
    private SpotsDialog spotsDialog;

    /**
     * With this constructor type stays 0, which then goes out as paperTypeId.
     */
    public QuestionsHistoryAndTestFragment() {
    }

    public QuestionsHistoryAndTestFragment(int type) {
        this.type = type;
    }

    /**
     * Creates the adapter on first use and attaches it and a vertical layout manager to the list.
     * Because it touches rvHistoryAndTest, it may only be called after the views are bound.
     */
    private QuestionHistoryAndTestAdapter getQuestionHistoryAndTestAdapter() {
        if (questionHistoryAndTestAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvHistoryAndTest.setLayoutManager(linearLayoutManager);
            questionHistoryAndTestAdapter = new QuestionHistoryAndTestAdapter(null);
            questionHistoryAndTestAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // Items play the alpha-in animation only the first time they appear.
            questionHistoryAndTestAdapter.isFirstOnly(true);
            questionHistoryAndTestAdapter.bindToRecyclerView(rvHistoryAndTest);
            questionHistoryAndTestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    //历年真题
                    if (type == 4) {
                        UmengStatisticsUtils.pushClickEvent("TIKU_OLD_REAL_QUESTION_LIST");//真题列表统计
                    } else if (type == 1) {
                        UmengStatisticsUtils.pushClickEvent("TIKU_SIMULATED_TEST_QUESTIONS_LIST");//模拟考试列表统计
                    }

                    // The paper name is cached before either branch, so both click kinds record
                    // it.
                    ACacheUtils.getInstance().setQuestionTpye(questionHistoryAndTestAdapter.getItem(position).getPaperName());
                    // A click on rtv_answer sets isAnswer to true and any other child click sets
                    // it to false. The flag later becomes the "isShowAnswer" extra.
                    if (view.getId() == R.id.rtv_answer) {
                        isAnswer = true;
                        onClick(questionHistoryAndTestAdapter.getItem(position));
                    } else {
                        isAnswer = false;
                        onClick(questionHistoryAndTestAdapter.getItem(position));
                    }
                }
            });
        }
        return questionHistoryAndTestAdapter;
    }

    private void onClick(Paper item) {
        // Kept for getQuestionListByIdsSuc, which puts the paper in the exam intent and reads its
        // sub-course id.
        paper = item;
        if (isBuy() || MyUtils.isVip()) {
            getQuestionsId(item);
        } else {
            showDeductPop(item);
        }
    }

    /**
     * 是否购买该科目
     */
    public boolean isBuy() {
        if (subCoursesBean == null) return false;
        // Only a value of 1 counts as bought, and a null sub-course means not bought.
        return subCoursesBean.getIsBuy() == 1;
    }

    private void showDeductPop(Paper chaptersBean) {
        // The balance threshold of 100 matches the amount that deductCredit sends and subtracts.
        if (ACacheUtils.getInstance().getAccount().getXkwMoney() >= 100) {
            // The popup's callback runs deductCredit for this paper.
            new XPopup.Builder(mContext).asCustom(new CheckAnswerPop(mContext, 1, new SimpleCallBack() {
                @Override
                public void onCallBack() {
                    deductCredit(chaptersBean);
                }
            })).show();
        } else {
            // This callback opens XBCenterAct, but only after the login check passes.
            new XPopup.Builder(mContext).asCustom(new CheckAnswerPop(mContext, 2, new SimpleCallBack() {
                @Override
                public void onCallBack() {
                    if (!MyUtils.isLogin(mContext))
                        return;
                    startActivity(new Intent(mContext, XBCenterAct.class));
                }
            })).show();
        }
    }

    private void deductCredit(Paper chaptersBean) {
        // The request is tied to the fragment lifecycle, runs on the IO scheduler and delivers on
        // the main thread.
        RetrofitHelper.getZKWService().deductCredit(ACacheUtils.getInstance().getAcountId(), 100, 1)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponseData -> {
            // Only code 1 changes the local balance; for example 250 becomes 150. The new balance
            // is saved and announced with "xbRefresh" before the questions load. Other codes and
            // errors change nothing, and errors are only printed.
            if (baseResponseData.getCode() == 1) {
                User account = ACacheUtils.getInstance().getAccount();
                account.setXkwMoney(account.getXkwMoney() - 100);
                ACacheUtils.getInstance().setAccount(account);
                EventBusUtils.sendEvent(new MessageEvent("xbRefresh"));
                getQuestionsId(chaptersBean);
            }
        }, Throwable::printStackTrace);
    }

    private SpotsDialog getSpotsDialog() {
        if (spotsDialog == null) {
            spotsDialog = new SpotsDialog(getActivity(), "加载中...");
        }
        return spotsDialog;
    }

    /**
     * 获取所有的questionid
     *
     * @param paperListBean
     */
    private void getQuestionsId(final Paper paperListBean) {
        // The dialog is dismissed in both callbacks, before any parsing.
        getSpotsDialog().show();
        Map<String, String> maps = new HashMap<>();
        maps.put("paperId", String.valueOf(paperListBean.getId()));
        String url = "https://tk.service.example//app/tiku/getQuestionIdAndTypeByPaperIdNoLogin.do";
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                getSpotsDialog().dismiss();
            }

            @Override
            public void onResponse(String response) {
                getSpotsDialog().dismiss();
                try {
                    QuestionsIdRsBean dataInfo = JsonUtils.deserialize(response, QuestionsIdRsBean.class);
                    QuestionsIdRsBean.VBean vBean = dataInfo.getV();
                    Integer[][] questionIdTypes = vBean.getQuestionIdTypes();
                    // A LinkedHashMap keeps the server's question order. A repeated id keeps its
                    // first position but takes the later type.
                    Map<Integer, Integer> secrenmap = new LinkedHashMap<Integer, Integer>();
                    Filter filter = new Filter();

                    for (int i = 0; i < questionIdTypes.length; i++) {
                        Integer[] questionIdType = questionIdTypes[i];
                        // Each row is read as [question id, question type].
                        int questionID = questionIdType[0];
                        int QuestionType = questionIdType[1];
                        secrenmap.put(questionID, QuestionType);
                    }
                    filter.setSecrenmap(secrenmap);
                    // The paper id is stored as subid and is later passed to GetCollectionList.
                    filter.setSubid(paperListBean.getId());
                    // The size comes from the array length, so duplicate ids make it larger than
                    // the map.
                    filter.setQuesIdTypessize(questionIdTypes.length);
                    filterData = filter;
                    InterfaceList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, maps);
    }

    /**
     * 获取题库
     */
    public void InterfaceList() {
        if (filterData != null && filterData.getSecrenmap() != null) {
            // Reset so that a second tap does not append to the previous ids.
            questionstr = "";
            for (Map.Entry<Integer, Integer> entry : filterData.getSecrenmap().entrySet()) {
                // Each key is followed by a comma; for example the entries {12→1, 34→2} give
                // "12,34,".
                questionstr += entry.getKey() + ",";
            }

            spdialog = new SpotsDialog(getActivity(), all_loading);
            /*构造网络请求的集合*/
            HashMap<String, Object> values2Map = new HashMap<>();
            values2Map.put("questionIds", questionstr);

            Log.d("QuesetionTest", questionstr);
            /*如果联网了则进行网络请求*/
            if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                spdialog.show();
                // The map is wrapped by CommonEncryptionUtils before sending, and the result
                // arrives in getQuestionListByIdsSuc.
                mPresenter.getQuestionListByIds(CommonEncryptionUtils.getEncryptionMap(values2Map));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_questions_history_and_test;
    }

    @Override
    public void getQuestionListByIdsSuc(List<QuestionLib> questionList) {
        // spdialog here is the instance created by the InterfaceList call that started this
        // request.
        if (spdialog.isShowing()) {
            spdialog.dismiss();
        }
        if (questionList != null && questionList.size() > 0) {
            if (questionList != null) {
                //将Data以单例的方式保存这里
                DataHelper.getInstance().setQuestionLibData(questionList);
                Intent i = new Intent(getActivity(), ExaminationActivity.class);
                i.putExtra("questions", questionstr);
                i.putExtra("paper", paper);
                // Type 1 gets the mock-exam label and any other value gets the past-paper label.
                i.putExtra("typeName", type == 1 ? "模拟考试" : "历年真题");
                i.putExtra("isShowAnswer", isAnswer);
                // Both outcomes dismiss the dialog, start the exam and finish the host activity.
                // Only a successful, non-empty result is stored in DataHelper first.
                EduolGetUtil.GetCollectionList(getActivity(), EduolGetUtil.getCourseIdForApplication(),
                        paper.getSubCourseId(),
                        filterData.getSubid(),
                        0,
                        new CommonSubscriber<List<WrongOrColltion>>() {
                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetError) {
                                spdialog.dismiss();
                                startActivity(i);
                                getActivity().finish();
                            }

                            @Override
                            protected void onSuccess(List<WrongOrColltion> response) {
                                if (response != null && response.size() > 0) {
                                    DataHelper.getInstance().setWrongOrColltionData(response);
                                }
                                spdialog.dismiss();
                                startActivity(i);
                                getActivity().finish();
                            }
                        });
            }
        } else {
            ToastUtils.showShort("亲>_<,加载失败！");
        }
    }

    public void refresh() {
        initData();
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Loading more is off because one request returns the whole list.
        srlFgQuestionsHistory.setEnableLoadMore(false);
        srlFgQuestionsHistory.setOnRefreshListener(refreshLayout -> refresh());
        loadingHelper = new LoadingHelper(getActivity(), loadView);
        // The retry action on the loading view reloads through initData.
        loadingHelper.SetListener(this::initData);
        initData();

    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * 设置数据
     */
    private void setItemAdapter(List<QuestionsHistoryAndTestRsBean.VBean.SubCoursesBean> subCoursesBeans) {
        boolean isData = false;
        // Clears the list first, then appends each sub-course's papers in response order. When the
        // loop ends, subCoursesBean is the last sub-course.
        getQuestionHistoryAndTestAdapter().setNewData(new ArrayList<>());
        for (QuestionsHistoryAndTestRsBean.VBean.SubCoursesBean subCoursesBean : subCoursesBeans) {
            getQuestionHistoryAndTestAdapter().addData(subCoursesBean.getPaperList());
            this.subCoursesBean = subCoursesBean;
            getQuestionHistoryAndTestAdapter().setSubCoursesBean(subCoursesBean);
            isData = true;
        }
        // The empty state shows only when the list passed in has no entries; sub-courses with
        // empty paper lists still count as data.
        if (!isData) {
            loadingHelper.ShowEmptyData("暂无数据");
        }
    }

    private void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("paperTypeId", String.valueOf(type));
        // Reads the default subject without a null check and sends its id as a string.
        maps.put("subCourseId", ACacheUtils.getInstance().getDefaultSubject().getSubCourseId() + "");
        if (ACacheUtils.getInstance().getAccount() != null) {
            maps.put("account", ACacheUtils.getInstance().getAccount().getAccount());
        }
        String papers_url = "https://tk.service.example//app/tiku/getSubCoursesAndPaperByCourseAttrNewNoLogin.do";
        OkHttpClientManager.postAsyn(papers_url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The refresh layout can be null if the response arrives after the view's bindings
                // are gone.
                if (srlFgQuestionsHistory != null) {
                    srlFgQuestionsHistory.finishRefresh();
                }
                loadingHelper.ShowError("");
            }

            @Override
            public void onResponse(String response) {
                Log.d("TAG", "onResponse: " + response);

                if (srlFgQuestionsHistory != null) {
                    srlFgQuestionsHistory.finishRefresh();
                }
                // The loading view is hidden before parsing, so a parse error leaves the old list
                // in place and is only logged.
                loadingHelper.HideLoading(View.GONE);
                try {
                    QuestionsHistoryAndTestRsBean dataInfo = JsonUtils.deserialize(response, QuestionsHistoryAndTestRsBean.class);
                    String status = dataInfo.getS();
                    // Only status "1" with a non-empty v and a non-empty subCourses on its first
                    // element fills the list. Later v elements are ignored and every other case
                    // shows the empty state.
                    switch (status) {
                        case "1": {
                            if (dataInfo.getV().size() > 0) {
                                if (dataInfo.getV().get(0).getSubCourses() != null && dataInfo.getV().get(0).getSubCourses().size() > 0) {
                                    setItemAdapter(dataInfo.getV().get(0).getSubCourses());
                                } else {
                                    loadingHelper.ShowEmptyData("暂无数据");
                                }
                            } else {
                                loadingHelper.ShowEmptyData("暂无数据");
                            }
                            break;
                        }
                        default: {
                            loadingHelper.ShowEmptyData("暂无数据");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, maps);
    }
}
