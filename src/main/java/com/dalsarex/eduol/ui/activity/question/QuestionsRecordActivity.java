/*
 * Shows one of three lists for the cached default subject, chosen by the "QUESTIONS_TYPE" extra:
 * practice records (0), wrong-question counts (1) or collected-question counts (2). initView reads
 * the subject and wires pull-to-refresh, then initData sets the title and sends the matching
 * presenter request. The presenter answers through the ICourseView success and fail callbacks,
 * which turn responses into QuestionsRecordLocalBean rows in a lazily built adapter. Tapping a row
 * goes through filterData: a record row fetches its question id/type pairs and opens
 * ZproblemActivity, while the other rows fetch their questions, and getUserCollectionsSuc opens
 * QuestionsCollectionAndWrongActivity, whose result triggers a refresh. Only the record list
 * pages, sharing pagerIndex and isRefresh between refresh, load-more and the callbacks.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Inforproblem;
import com.dalsarex.eduol.entity.question.QuestionsRecordLocalBean;
import com.dalsarex.eduol.entity.question.RecordGet;
import com.dalsarex.eduol.entity.question.Report;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.ui.activity.question.problem.ZproblemActivity;
import com.dalsarex.eduol.ui.adapter.question.QuestionsRecordAdapter;
import com.dalsarex.eduol.ui.dialog.CheckAnswerPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.SimpleCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionsRecordActivity extends BaseActivity<CoursePersenter> implements ICourseView {

    private static final String TAG = "QuestionsRecordActivity";

    @BindView(R.id.iv_questions_record_back)
    ImageView ivQuestionsRecordBack;
    @BindView(R.id.tv_questions_record_title)
    TextView tvQuestionsRecordTitle;
    @BindView(R.id.tv_questions_record_subject)
    TextView tvQuestionsRecordSubject;
    @BindView(R.id.v_questions_record)
    View vQuestionsRecord;
    @BindView(R.id.rv_questions_record)
    RecyclerView rvQuestionsRecord;
    @BindView(R.id.load_view)
    View loadView;
    @BindView(R.id.srl_questions_record)
    SmartRefreshLayout srlQuestionsRecord;

    // 做题类型：0 做题记录，1 错题，2 收藏
    private int type =-1;
    /**
     * Wraps loadView to switch between the loading, empty and error states used by every callback
     * below.
     */
    private LoadingHelper loadingHelper;
    /**
     * Read from the cached default subject in initView; subCourseId filters the count lists and is
     * sent with the record request.
     */
    private String subCourseName;
    private int subCourseId;
    /**
     * Built on first use by getAdapter, which reads type, so type must be set before the first
     * call.
     */
    private QuestionsRecordAdapter questionsRecordAdapter;
    /**
     * Record-list page number, starting at 1; load-more raises it and a failed load-more lowers it
     * again.
     */
    private int pagerIndex = 1;
    /**
     * True when the current record request replaces the list (first load or refresh), false when
     * it appends a page.
     */
    private boolean isRefresh = true;
    /**
     * One-shot flags, one per list type, allowing a single login attempt after a 1001 failure;
     * they are only ever cleared, so later 1001 failures just stop the refresh spinner.
     */
    private boolean isQuestionsRecord = true;
    private boolean isQuestionsWrong = true;
    private boolean isCollent = true;
    /**
     * Created once by getDialog and shared by recordTo and wrongTo.
     */
    private SpotsDialog dialog;
    /**
     * Row last passed to wrongTo; getUserCollectionsSuc reads its pId, level and id when building
     * the next screen's intent.
     */
    private QuestionsRecordLocalBean item;
    private MajorLocalBean courseSubject;
    private MajorLocalBean majorLocalBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs the view setup, which ends in the private no-argument initData that actually starts
        // loading.
        initView();
    }
    
    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    private void initView() {
        subCourseName = ACacheUtils.getInstance().getDefaultSubject().getSubCourseName();
        subCourseId = ACacheUtils.getInstance().getDefaultSubject().getSubCourseId();
        // The subject label gets the name but is hidden right after; the subject still shapes
        // every request through subCourseId.
        tvQuestionsRecordSubject.setText(subCourseName);
        loadingHelper = new LoadingHelper(this, loadView);
        tvQuestionsRecordSubject.setText(subCourseName);
        tvQuestionsRecordSubject.setVisibility(View.GONE);
        // 白色状态栏
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Paging is handled by the adapter's own load-more (record list only), so the refresh
        // layout only offers pull-to-refresh.
        srlQuestionsRecord.setEnableLoadMore(false);
        srlQuestionsRecord.setOnRefreshListener(refreshLayout -> onRefresh());
        // Runs last so that loadingHelper and the refresh listener exist before any response can
        // arrive.
        initData();
    }

    /**
     * Reloads the current list. Only the record list resets paging; the wrong and collection lists
     * are fetched whole. Also called when QuestionsCollectionAndWrongActivity returns.
     */
    private void onRefresh() {
        switch (type) {
            case 0:
                // Adapter load-more is switched off during a refresh and turned back on by the
                // success path, which only re-enables it when the first page fills the screen.
                getAdapter().setEnableLoadMore(false);
                isRefresh = true;
                pagerIndex = 1;
                getQuestionsRecordList();
                break;
            case 1:
                getQuestionsWrongList();
                break;
                case 2:
                getQuestionsCollectionList();
                break;
                default:
                    break;
        }
    }
    
    private void initData() {
        // A missing extra gives -1, which matches no case: the title stays unset, nothing loads
        // and onRefresh does nothing.
        type = getIntent().getIntExtra("QUESTIONS_TYPE",-1);
        switch (type){
            case 0:
                tvQuestionsRecordTitle.setText("做题记录");
                getQuestionsRecordList();
                break;
            case 1:
                tvQuestionsRecordTitle.setText("我的错题");
                getQuestionsWrongList();
                break;
            case 2:
                tvQuestionsRecordTitle.setText("我的收藏");
                getQuestionsCollectionList();
            break;
            default:
                break;
        }
    }

    // 获取做题记录列表
    private void getQuestionsRecordList() {
        Map<String, Object> params = new HashMap<>();
        // All values are sent as strings; doTypeId is always 3, and userId is added only when an
        // account is cached.
        params.put("subcourseId", subCourseId + "");
        params.put("doTypeId", String.valueOf(3));
        params.put("pageIndex", String.valueOf(pagerIndex));
        User userInfo1 = ACacheUtils.getInstance().getAccount();
        if (userInfo1 != null) {
            params.put("userId", userInfo1.getId() + "");
        }
        if (EduolGetUtil.isNetWorkConnected(this)) {
            // The parameter map goes through CommonEncryptionUtils before the presenter sends it.
            mPresenter.getChapterPaperReportDetialByPage(CommonEncryptionUtils.getEncryptionMap(params));
        } else {
            loadingHelper.ShowError("无网络连接");
        }
    }

    @Override
    public void getChapterPaperReportDetialByPageSuc(List<Report> listData) {
        srlQuestionsRecord.finishRefresh();
        // Stops the pull-to-refresh spinner and hides the loading view before deciding what to
        // show.
        loadingHelper.HideLoading(View.GONE);
        if (null != listData && listData.size() > 0) {
            if (listData == null) {
                loadingHelper.ShowEmptyData("暂无数据");
                return;
            }
            List<QuestionsRecordLocalBean> dataList = changeRecordData(listData);
            // On refresh the page replaces the list, and disableLoadMoreIfNotFullPage switches
            // load-more off when page 1 does not fill the screen. On load-more a non-empty page is
            // appended with loadMoreComplete, and an empty one marks the end with loadMoreEnd.
            if (isRefresh) {
                if (dataList.size() > 0) {
                    getAdapter().setNewData(dataList);
                    getAdapter().disableLoadMoreIfNotFullPage();
                } else {
                    loadingHelper.ShowEmptyData("");
                }
            } else {
                if (dataList.size() > 0) {
                    getAdapter().addData(dataList);
                    getAdapter().loadMoreComplete();
                } else {
                    getAdapter().loadMoreEnd();
                }
            }
        } else {
            // A null or empty response shows the empty state whatever isRefresh is.
            loadingHelper.ShowEmptyData("暂无数据");
        }
    }

    @Override
    public void getChapterPaperReportDetialByPageFail(String Msg, int Code) {
        if (Code == 1001) {
            if (!isQuestionsRecord) {
                srlQuestionsRecord.finishRefresh();
                return;
            }
            // After a successful login the same record request is sent again with the current
            // pagerIndex.
            EduolGetUtil.userLogin(QuestionsRecordActivity.this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    getQuestionsRecordList();
                }

                @Override
                public void onFail() {
                    srlQuestionsRecord.finishRefresh();
                    loadingHelper.HideLoading(View.GONE);
                }
            });
            // The flag is cleared as soon as the login starts, so a second 1001 on this list only
            // stops the spinner.
            isQuestionsRecord = false;
        }else if (Code == 2000) {
            srlQuestionsRecord.finishRefresh();
            // With no records on a refresh, the error view becomes a prompt; tapping it opens
            // QuestionsHistoryAndTestActivity with type 4 when a default credential is cached, and
            // closes this screen either way.
            if (isRefresh) {
                loadingHelper.ShowError_shoucang("暂无做题记录，点我去练习吧！");
                loadingHelper.SetListener(new LoadingHelper.LoadingListener() {
                    @Override
                    public void OnRetryClick() {
                        if (ACacheUtils.getInstance().getDefaultCredential() != null) {
                            startActivity(new Intent(QuestionsRecordActivity.this, QuestionsHistoryAndTestActivity.class)
                                    .putExtra("type", 4)
                            );
                        }
                        finish();
                    }
                });
            } else {
                getAdapter().loadMoreEnd();
            }
        } else if (!isRefresh) {
            // Undoes the increment from the load-more listener so the next scroll asks for the
            // same page again: e.g. page 3 fails, pagerIndex goes back to 2, and the next
            // load-more asks for 3 again.
            pagerIndex -= 1;
            getAdapter().loadMoreFail();
        } else {
            loadingHelper.HideLoading(View.GONE);
            srlQuestionsRecord.finishRefresh();
            loadingHelper.ShowEmptyData("暂无数据");
        }
    }

    // 获取错题列表
    private void getQuestionsWrongList() {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getSubcourseCount(CommonEncryptionUtils.getEncryptionMap(params));
        } else {
            loadingHelper.ShowError("无网络连接");
        }
    }

    @Override
    public void getSubcourseCountSuc(List<Credential> data) {
        srlQuestionsRecord.finishRefresh();
        loadingHelper.HideLoading(View.GONE);
        // Keeps only entries whose pid equals the current subCourseId, skipping null entries and
        // null pids: e.g. with subCourseId 12, pids 12, 12 and 7 give two rows.
        if (null != data && data.size() > 0) {
            List<Credential> datas = new ArrayList<>();
            for (Credential k : data) {
                if (k == null || k.getPid() == null) continue;
                if (k.getPid().equals(subCourseId)) {
                    datas.add(k);
                }
            }
            if (datas.isEmpty()) {
                loadingHelper.ShowError_shoucang("暂无数据哦！");
                return;
            }
            getAdapter().setNewData(changeWrongData(datas));
        } else {
            loadingHelper.ShowError_shoucang("暂无数据哦！");
        }
    }

    @Override
    public void getSubcourseCountFail(String Msg, int Code) {

        // Same one-login rule as the record list, using isQuestionsWrong; a failed login shows the
        // empty-data prompt.
        if (Code == 1001) {
            if (!isQuestionsWrong) {
                srlQuestionsRecord.finishRefresh();
                return;
            }
            EduolGetUtil.userLogin(QuestionsRecordActivity.this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    getQuestionsWrongList();
                }

                @Override
                public void onFail() {
                    srlQuestionsRecord.finishRefresh();
                    loadingHelper.ShowError_shoucang("暂无数据哦！");
                }
            });
            isQuestionsWrong = false;
        } else {
            srlQuestionsRecord.finishRefresh();
            loadingHelper.HideLoading(View.GONE);
            loadingHelper.ShowError_shoucang("暂无数据哦！");
        }
    }

    // 我的收藏
    private void getQuestionsCollectionList() {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getuserCollectionSubcourseCount(CommonEncryptionUtils.getEncryptionMap(params));
        } else {
            loadingHelper.ShowError("无网络连接");
        }
    }

    @Override
    public void getuserCollectionSubcourseCountSuc(List<Credential> data) {
        srlQuestionsRecord.finishRefresh();
        loadingHelper.HideLoading(View.GONE);
        // Same pid filter as getSubcourseCountSuc, with the rows built by changeCollectionData
        // instead.
        if (null != data && data.size() > 0) {
            List<Credential> datas = new ArrayList<>();
            for (Credential k : data) {
                if (k == null || k.getPid() == null) continue;
                if (k.getPid().equals(subCourseId)) {
                    datas.add(k);
                }
            }
            if (datas.isEmpty()) {
                loadingHelper.ShowError_shoucang("暂无数据哦！");
                return;
            }
            getAdapter().setNewData(changeCollectionData(datas));
        } else {
            loadingHelper.ShowError_shoucang("暂无数据哦！");
        }
    }

    @Override
    public void getuserCollectionSubcourseCountFail(String Msg, int Code) {
        // One login attempt per screen, tracked by isCollent; any other failure code shows the
        // empty-data prompt.
        if (Code == 1001) {
            if (!isCollent) {
                srlQuestionsRecord.finishRefresh();
                return;
            }
            EduolGetUtil.userLogin(QuestionsRecordActivity.this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    getQuestionsCollectionList();
                }

                @Override
                public void onFail() {
                    srlQuestionsRecord.finishRefresh();
                    loadingHelper.ShowError_shoucang("暂无数据哦！");
                }
            });
            isCollent = false;
        } else {
            loadingHelper.HideLoading(View.GONE);
            srlQuestionsRecord.finishRefresh();
            loadingHelper.ShowError_shoucang("暂无数据哦！");
        }
    }

    /**
     * Lazily creates and binds the single adapter. The constructor, preload count and load-more
     * listener all depend on type, so type must already be read from the intent.
     */
    private QuestionsRecordAdapter getAdapter() {
        if (questionsRecordAdapter == null) {
            LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvQuestionsRecord.setLayoutManager(llm);
            questionsRecordAdapter = new QuestionsRecordAdapter(null, type);
            // 设置动画
            questionsRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            questionsRecordAdapter.isFirstOnly(true);
            if (type == 0) {
                // Load-more fires when the list is scrolled to within two items of its end.
                questionsRecordAdapter.setPreLoadNumber(2);
            }
            questionsRecordAdapter.bindToRecyclerView(rvQuestionsRecord);
            questionsRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (type) {
                        case 0:
                            UmengStatisticsUtils.pushClickEvent("TIKU_QUESTION_RECORD_LIST");
                            break;
                        case 1:
                            UmengStatisticsUtils.pushClickEvent("TIKU_MY_WRONG_QUESTION_LIST");
                            break;
                        case 2:
                            UmengStatisticsUtils.pushClickEvent("TIKU_MY_COLLECTION_QUESTION_LIST");
                            break;
                    }
                    // Logs a click event named after the list type, stores the row title in the
                    // cache, then handles the row.
                    ACacheUtils.getInstance().setQuestionTpye(questionsRecordAdapter.getItem(position).getTitle());
                    onClick(questionsRecordAdapter.getItem(position));
                }
            });
            if (type == 0) {
                // Only the record list pages: isRefresh is cleared and pagerIndex raised before
                // the request, so the success callback appends and the fail callback can roll
                // back.
                questionsRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        isRefresh = false;
                        pagerIndex += 1;
                        getQuestionsRecordList();
                    }
                }, rvQuestionsRecord);
            }
        }
        return questionsRecordAdapter;
    }

    private void onClick(QuestionsRecordLocalBean item) {
        filterData(item);
    }

    /**
     * Reads the order config as "|"-separated entries whose text before the first comma is a
     * subcourse id, and answers true if any id equals subCourseId: e.g. "12,a|15,b" with
     * subCourseId 15 gives true. Integer.parseInt throws if an entry does not start with a number.
     */
    private boolean isBuy() {
        User account = ACacheUtils.getInstance().getAccount();
        OrderDetails orderDetails = account.getOrderDetails();
        if (orderDetails == null) {
            return false;
        }

        if (TextUtils.isEmpty(orderDetails.getConfig())) {
            return false;
        }
        String[] split = orderDetails.getConfig().split("\\|");
        if (split.length == 0) {
            return false;
        }
        for (String s : split) {
            if (subCourseId == Integer.parseInt(s.split(",")[0])) {
                return true;
            }
        }
        return false;
    }

    // 查看解析 和 所需学币 弹框
    private void showDeductPop(QuestionsRecordLocalBean chaptersBean) {
        if (ACacheUtils.getInstance().getAccount().getXkwMoney() >= 100) {
            new XPopup.Builder(mContext).asCustom(new CheckAnswerPop(mContext, 1, new SimpleCallBack() {
                @Override
                public void onCallBack() {
                    deductCredit(chaptersBean);
                }
            })).show();

        } else {
            new XPopup.Builder(mContext).asCustom(new CheckAnswerPop(mContext, 2, new SimpleCallBack() {

                @Override
                public void onCallBack() {if (!MyUtils.isLogin(mContext)) return;
                    startActivity(new Intent(mContext, XBCenterAct.class));
                }
            })).show();
        }
    }

    // 扣除学币
    private void deductCredit(QuestionsRecordLocalBean chaptersBean) {
        RetrofitHelper.getZKWService().deductCredit(ACacheUtils.getInstance().getAcountId(), 100, 1)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getCode() == 1) {
                        User account = ACacheUtils.getInstance().getAccount();
                        account.setXkwMoney(account.getXkwMoney()-100);
                        ACacheUtils.getInstance().setAccount(account);
                        EventBusUtils.sendEvent(new MessageEvent("xbRefresh"));
                        filterData(chaptersBean);
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * Wrong and collection rows share wrongTo, which picks the endpoint by type; any other type
     * does nothing.
     */
    private void filterData(QuestionsRecordLocalBean item) {
        switch (type) {
            case 0:
                recordTo(item);
                break;
            case 2:
            case 1:
                wrongTo(item);
                break;

            default:
                break;
        }
    }

    /**
     * Returns quietly when the application's course id fails CourseIdIsOk. Otherwise it shows the
     * dialog, which the result callback dismisses.
     */
    private void wrongTo(QuestionsRecordLocalBean item) {
        this.item = item;
        Integer courseId = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseId)) {
            return;
        }
        getDialog().show();
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId + ""));
        params.put("subcourseId", String.valueOf(item.getpId() + ""));
        // Level 4 rows are sent as chapterId; a null or any other level is sent as paperId: e.g.
        // level 4 with id 88 sends chapterId=88.
        if (item.getLevel() == null) {
            params.put("paperId",item.getId()+"");
        } else {
            if (item.getLevel().equals(4)) {
                params.put("chapterId", item.getId() + "");
            } else {
                params.put("paperId",item.getId()+"");
            }
        }
        if (type == 2) {
            mPresenter.getUserCollections(CommonEncryptionUtils.getEncryptionMap(params));
        } else {
            mPresenter.getWrongReviews(CommonEncryptionUtils.getEncryptionMap(params));
        }
    }

    @Override
    public void getUserCollectionsSuc(List<WrongOrColltion> data) {
        if (data != null && data.size() > 0) {
            // Sorts ascending by question type id so questions of the same type sit together;
            // every entry needs a non-null type id.
            Collections.sort(data, new Comparator<WrongOrColltion>() {
                @Override
                public int compare(WrongOrColltion o1, WrongOrColltion o2) {
                    return o1.getQuestionTypeId().compareTo(o2.getQuestionTypeId());
                }
            });
            String questionstr = "";
            // Joins the question ids with a trailing comma: e.g. ids 5 and 9 give "5,9,". The
            // comma is kept here, unlike in getRedoQuestionIdTypesSuc.
            for (int i = 0; i < data.size(); i++) {
                questionstr += data.get(i).getQuestionLibId() + ",";
            }
            Intent intent = new Intent(QuestionsRecordActivity.this, QuestionsCollectionAndWrongActivity.class);
            intent.putExtra("Questionstr", questionstr);
            intent.putExtra("SubId", item.getpId());
            if (item.getLevel() == null) {
                intent.putExtra("PaperId", item.getId());
            }
            Bundle bundle = new Bundle();
            // The cast needs the list object itself to be Serializable for the bundle to accept
            // it.
            bundle.putSerializable("WrongOrColltion", (Serializable) data);
            intent.putExtras(bundle);
            // Litype is 2 for the wrong list and 0 otherwise, and request code 2 makes
            // onActivityResult refresh this list when the next screen returns.
            intent.putExtra("Litype", type == 1 ? 2 : 0);
            startActivityForResult(intent, 2);
        } else {
            ToastUtils.showShort("访问失败！");
        }
        getDialog().dismiss();
    }

    @Override
    public void getUserCollectionsFail(String Msg, int Code) {
        getDialog().dismiss();
    }

    /**
     * Reuses one dialog so every show is paired with the dismiss on the same instance.
     */
    private SpotsDialog getDialog() {
        dialog = dialog == null ? new SpotsDialog(this, "正在出题...") : dialog;
        return dialog;
    }


    /**
     * A record row is reopened by its didRecordId, which changeRecordData copied from the report.
     */
    private void recordTo(QuestionsRecordLocalBean questionsRecordLocalBean) {
        getDialog().show();
        Map<String, Object> params = new HashMap<>();
        params.put("didRecordId", questionsRecordLocalBean.getDidRecordId() + "");
        mPresenter.getRedoQuestionIdTypes(CommonEncryptionUtils.getEncryptionMap(params));
    }

    @Override
    public void getRedoQuestionIdTypesSuc(RecordGet data) {
        getDialog().dismiss();
        if (data != null) {
            // Each row is a pair [questionId, typeId]; the ids are put in one of five maps by type
            // 1 to 5, and every id goes into questionstr. Example rows {101,1}, {102,3}, {103,9}
            // give tidanMap {101=1}, tipanMap {102=3}, and questionstr "101,102,103" once trimmed.
            // Id 103 is in no map.
            Integer[][] questionIdTypes = data.getQuestionIdTypes();
            // 单选、多选、判断、不定项、简答
            Map<Integer, Integer> tidanMap = new HashMap<>();
            Map<Integer, Integer> tiduoMap = new HashMap<>();
            Map<Integer, Integer> tipanMap = new HashMap<>();
            Map<Integer, Integer> tibuMap = new HashMap<>();
            Map<Integer, Integer> tijianeMap = new HashMap<>();
            Filter filter = new Filter();
            String questionstr = "";
            for (int i = 0; i < questionIdTypes.length; i++) {
                int key = questionIdTypes[i][0];
                int value = questionIdTypes[i][1];
                questionstr += questionIdTypes[i][0] + ",";
                if (value == 1) {
                    tidanMap.put(key, value);
                } else if (value == 2) {
                    tiduoMap.put(key, value);
                } else if (value == 3) {
                    tipanMap.put(key, value);
                } else if (value == 4) {
                    tibuMap.put(key, value);
                } else if (value == 5) {
                    tijianeMap.put(key, value);
                }
            }
            filter.setTidanMap(tidanMap);
            filter.setTiduoMap(tiduoMap);
            filter.setTipanMap(tipanMap);
            filter.setTibuMap(tibuMap);
            filter.setTijianeMap(tijianeMap);
            // The chapter is optional, but the subcourse is always dereferenced, so a reply
            // without one throws here.
            if (data.getChapter() != null) {
                filter.setSubid(data.getChapter().getId());
            }
            Inforproblem inforproblem = new Inforproblem(data.getSubcourse().getId());
            filter.setInforprobm(inforproblem);
            // Drops the trailing comma; with no rows questionstr stays empty and is sent as is.
            int lastComma = questionstr.lastIndexOf(",");
            if (lastComma >= 0) {
                questionstr = questionstr.substring(0, lastComma);
            }
            Intent intent = new Intent(QuestionsRecordActivity.this, ZproblemActivity.class);
            intent.putExtra("SelectMap", filter);
            intent.putExtra("Questionstr", questionstr);
            startActivity(intent);
        }
    }

    @Override
    public void getRedoQuestionIdTypesFail(String Msg, int Code) {
        getDialog().dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            onRefresh();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @OnClick({R.id.iv_questions_record_back, R.id.tv_questions_record_subject})
    public void onViewClicked(View view) {
        // Only the back arrow acts; the subject label is bound too but falls to default, and it is
        // hidden anyway.
        switch (view.getId()) {
            case R.id.iv_questions_record_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Record rows show the report title and its record time formatted as a day; no pid or level is
     * set, since recordTo needs only didRecordId.
     */
    private List<QuestionsRecordLocalBean> changeRecordData(List<Report> dataList) {
        List<QuestionsRecordLocalBean> list = new ArrayList<>();
        for (Report r : dataList) {
            QuestionsRecordLocalBean q = new QuestionsRecordLocalBean();
            q.setTitle(r.getReportTitle());
            q.setContent(EduolGetUtil.TimeFormatForDay1(r.getRecordTime()));
            q.setId(r.getId());
            q.setDidRecordId(r.getDidRecordId());
            list.add(q);
        }
        return list;
    }

    /**
     * Wrong rows carry pid and level, which wrongTo uses to choose subcourseId and chapterId or
     * paperId.
     */
    private List<QuestionsRecordLocalBean> changeWrongData(List<Credential> dataList) {
        List<QuestionsRecordLocalBean> list = new ArrayList<>();
        for (Credential r : dataList) {
            QuestionsRecordLocalBean q = new QuestionsRecordLocalBean();
            q.setTitle(r.getName());
            q.setContent("错题：" + r.getWrongNum());
            q.setId(r.getId());
            q.setpId(r.getPid());
            q.setLevel(r.getLevel());
            list.add(q);
        }
        return list;
    }

    /**
     * Same mapping as changeWrongData except that the content shows the collected-question count.
     */
    private List<QuestionsRecordLocalBean> changeCollectionData(List<Credential> dataList) {
        List<QuestionsRecordLocalBean> list = new ArrayList<>();
        for (Credential r : dataList) {
            QuestionsRecordLocalBean q = new QuestionsRecordLocalBean();
            q.setTitle(r.getName());
            q.setContent("共" + r.getCollectNum() + "题");
            q.setId(r.getId());
            q.setpId(r.getPid());
            q.setLevel(r.getLevel());
            list.add(q);
        }
        return list;
    }
}
