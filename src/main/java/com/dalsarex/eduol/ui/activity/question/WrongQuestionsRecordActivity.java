/*
 * Shows the wrong-question counts for the current default subject, one list row per chapter or
 * paper, and opens a practice screen when a row is tapped. initData reads the subject and the
 * QUESTIONS_TYPE extra, then asks the presenter for counts; getSubcourseCountSuc filters them and
 * maps them into adapter rows. A tap goes through filterData by type: 0 asks for a redo record and
 * opens a question or exam screen, while 1 and 2 ask for wrong or collected questions and open a
 * review screen for a result, whose return triggers a refresh. The presenter answers through the
 * ICourseView Suc and Fail callbacks.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.BaseResponseData;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Inforproblem;
import com.dalsarex.eduol.entity.question.QuestionsRecordLocalBean;
import com.dalsarex.eduol.entity.question.RecordGet;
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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongQuestionsRecordActivity extends BaseActivity<CoursePersenter> implements ICourseView {

    private static final String TAG = "QuestionsRecordActivity";
    @BindView(R.id.srl_questions_record)
    SmartRefreshLayout srlQuestionsRecord;
    @BindView(R.id.tv_questions_record_title)
    TextView tvQuestionsRecordTitle;

    @BindView(R.id.rv_questions_record)
    RecyclerView rvQuestionsRecord;
    @BindView(R.id.load_view)
    View loadView;
    @BindView(R.id.tv_wrong_num)
    TextView tv_wrong_num;

    /**
     * Sum of getWrongNum over the rows kept for the current subject; it is reset to zero on each
     * non-empty reply.
     */
    private int wrongNum;
    private SpotsDialog dialog;
    private QuestionsRecordAdapter questionsRecordAdapter;

    /**
     * Read from the QUESTIONS_TYPE extra in initData and -1 when absent, in which case a tap only
     * writes the title to the cache.
     */
    private int type = -1; //0:做题记录 1:错题记录 2：收藏
    /**
     * Taken from the cached default subject once in initView and not reread on refresh; reply rows
     * whose pid differs are dropped.
     */
    private int subCourseId;
    private LoadingHelper loadingHelper;
    /**
     * Lets the login prompt for error code 1001 open only once per activity instance.
     */
    private boolean isQuestionsWrong = true;

    /**
     * Creates the adapter on first use and binds it to the list, and later calls return the same
     * instance. The adapter keeps the type it was built with, so type must already be set;
     * initData sets it before sending the request whose reply makes the first call.
     */
    private QuestionsRecordAdapter getAdapter() {
        if (questionsRecordAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WrongQuestionsRecordActivity.this, LinearLayoutManager.VERTICAL, false);
            rvQuestionsRecord.setLayoutManager(linearLayoutManager);

            // Starts with no data; rows arrive later through setNewData.
            questionsRecordAdapter = new QuestionsRecordAdapter(null, type);
            questionsRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            questionsRecordAdapter.isFirstOnly(true);

            // Only record lists (type 0) get a preload threshold of two items from the end.
            if (type == 0) {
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
                        default:
                            break;
                    }
                    // The tapped row's title is written to the shared cache before any request for
                    // that row starts.
                    ACacheUtils.getInstance().setQuestionTpye(questionsRecordAdapter.getItem(position).getTitle());
                    onClick(questionsRecordAdapter.getItem(position));
                }
            });
        }
        return questionsRecordAdapter;
    }

    private void onClick(QuestionsRecordLocalBean aabean) {
        filterData(aabean);
    }

    private boolean isBuy() {
        OrderDetails orderDetails = ACacheUtils.getInstance().getAccount().getOrderDetails();
        if (orderDetails == null) {
            return false;
        }
        if (TextUtils.isEmpty(orderDetails.getConfig())) {
            return false;
        }
        String[] splitStr = orderDetails.getConfig().split("\\|");
        if (splitStr.length == 0) {
            return false;
        }
        for (String string : splitStr) {
            if (subCourseId == Integer.parseInt(string.split(",")[0])) {
                return true;
            }
        }
        return false;
    }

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
                public void onCallBack() {
                    if (!MyUtils.isLogin(mContext)) {
                        return;
                    }
                    startActivity(new Intent(mContext, XBCenterAct.class));
                }
            })).show();
        }

    }

    private void deductCredit(QuestionsRecordLocalBean chaptersBean) {
        RetrofitHelper.getZKWService().deductCredit(ACacheUtils.getInstance().getAcountId(), 100, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseData>() {
                    @Override
                    public void accept(BaseResponseData baseResponseData) throws Exception {
                        if (baseResponseData.getCode() == 1) {
                            User account = ACacheUtils.getInstance().getAccount();
                            account.setXkwMoney(account.getXkwMoney() - 100);
                            ACacheUtils.getInstance().setAccount(account);
                            EventBusUtils.sendEvent(new MessageEvent("xbRefresh"));
                            filterData(chaptersBean);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                    }
                });
    }


    /**
     * Type 0 redoes a past record, and types 1 and 2 share wrongTo, which later picks the
     * collection or wrong-review request; any other value does nothing.
     */
    private void filterData(QuestionsRecordLocalBean aabean) {
        switch (type) {
            case 0://recordTo
                recordTo(aabean);
                break;
            case 1://wrongTo
            case 2://collectionTo
                wrongTo(aabean);
                break;
            default:
                break;
        }
    }


    /**
     * Row behind the pending wrongTo request; getUserCollectionsSuc reads its pId, level and id
     * when the reply arrives, so a second tap before that reply replaces it.
     */
    private QuestionsRecordLocalBean item;
 //错题组合
    private void wrongTo(QuestionsRecordLocalBean aabean) {
        item = aabean;
        Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
        // When the app's course id fails this check, nothing is sent and no dialog is shown.
        if (!EduolGetUtil.CourseIdIsOk(courseIdForApplication)) {
            return;
        }
        getDialog().show();
        // All values are sent as strings. A row with a null level, or any level other than 4,
        // sends its id as paperId, and level 4 sends it as chapterId; for example, id 37 at level
        // 4 gives chapterId "37".
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseIdForApplication + "");
        map.put("subcourseId", aabean.getpId() + "");
        //小节 or 章节考试
        if (item.getLevel() == null) {
            map.put("paperId", "" + item.getId());
        } else {
            if (item.getLevel().equals(4)) {
                map.put("chapterId", "" + item.getId());
            } else {
                map.put("paperId", "" + item.getId());
            }
        }
        // Type 2 requests the user's collections and every other type requests wrong reviews, each
        // with the same encrypted map.
        if (type == 2) {
            //题目收藏
            mPresenter.getUserCollections(CommonEncryptionUtils.getEncryptionMap(map));
        } else {
            //错题回顾
            mPresenter.getWrongReviews(CommonEncryptionUtils.getEncryptionMap(map));
        }

    }

    //错题收藏组合Suc
    @Override
    public void getUserCollectionsSuc(List<WrongOrColltion> list) {
        // Sorting by question type id groups questions of one type before the id string is built:
        // ids 12 (type 2) and 5 (type 1) become "5,12,", and the trailing comma is kept on this
        // path.
        if (null != list && list.size() > 0) {
            // 对list进行排序
            Collections.sort(list, new Comparator<WrongOrColltion>() {
                @Override
                public int compare(WrongOrColltion o1, WrongOrColltion o2) {
                    return o1.getQuestionTypeId().compareTo(o2.getQuestionTypeId());
                }
            });

            String Questionstr = "";
            for (int i = 0; i < list.size(); i++) {
                Questionstr += list.get(i).getQuestionLibId() + ",";
            }
            Intent intent = new Intent(WrongQuestionsRecordActivity.this, QuestionsCollectionAndWrongActivity.class);
            intent.putExtra("Questionstr", Questionstr);
            intent.putExtra("SubId", item.getpId());
            // The paper id is passed only for rows without a level.
            if (item.getLevel() == null) {
                intent.putExtra("PaperId", item.getId());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("WrongOrColltion", (Serializable) list);
            intent.putExtras(bundle);
            // Litype is 2 for wrong questions (type 1) and 0 for anything else.
            intent.putExtra("Litype", type == 1 ? 2 : 0);
            // Request code 2 is the code onActivityResult checks before it reloads the counts.
            startActivityForResult(intent, 2);
        } else {
            // A null or empty list shows a failure toast and opens nothing.
            ToastUtils.showShort("访问失败！");
        }
        // The dialog is dismissed on both branches, after the review screen has been started.
        getDialog().dismiss();
    }

    //错题收藏组合fail
    @Override
    public void getUserCollectionsFail(String msg, int code) {
        getDialog().dismiss();
    }

    /**
     * One lazily created progress dialog serves the redo and the wrong/collection requests, and
     * their callbacks dismiss it.
     */
    private SpotsDialog getDialog() {
        if (dialog == null) {
            dialog = new SpotsDialog(this, "正在出题...");
        }

        return dialog;
    }

    //再次做题组合
    private void recordTo(QuestionsRecordLocalBean aabean) {
        // The redo request needs only the record's didRecordId, sent as a string in an encrypted
        // map.
        getDialog().show();
        Map<String, Object> treeMap = new HashMap<>();
        treeMap.put("didRecordId", aabean.getDidRecordId() + "");
        mPresenter.getRedoQuestionIdTypes(CommonEncryptionUtils.getEncryptionMap(treeMap));
    }

    //再次做题组合suc
    @Override
    public void getRedoQuestionIdTypesSuc(RecordGet data) {
        // Dismissed first, so the dialog closes even when data is null.
        getDialog().dismiss();
        if (data != null) {
            // Each row is {questionId, questionTypeId}. For example, {101,1},{102,3},{103,9} puts
            // 101 in the single-choice map and 102 in the true/false map, while 103 goes only into
            // the id string, since types outside 1 to 5 match no map.
            Integer[][] doQuestionIdTypes = data.getQuestionIdTypes();

            Map<Integer, Integer> tidanMap = new HashMap<Integer, Integer>();
            Map<Integer, Integer> tiduoMap = new HashMap<Integer, Integer>();
            Map<Integer, Integer> tipanMap = new HashMap<Integer, Integer>();
            Map<Integer, Integer> tibuMap = new HashMap<Integer, Integer>();
            Map<Integer, Integer> tijianeMap = new HashMap<Integer, Integer>();

            int id;
            // This local type hides the field of the same name inside this method, so the loop
            // leaves the activity's type unchanged.
            int type;
            Filter selectMap = new Filter();
            String Questionstr = "";
            for (int i = 0; i < doQuestionIdTypes.length; i++) {
                Integer[] questionIdTypes = doQuestionIdTypes[i];
                id = questionIdTypes[0];
                type = questionIdTypes[1];
                Questionstr += questionIdTypes[0] + ",";
                //单选
                if (type == 1)
                    tidanMap.put(id, type);
                    //多选
                else if (type == 2) {
                    tiduoMap.put(id, type);
                    //判断
                } else if (type == 3) {
                    tipanMap.put(id, type);
                    //填空
                } else if (type == 4) {
                    tibuMap.put(id, type);
                    //简答
                } else if (type == 5) {
                    tijianeMap.put(id, type);
                }
            }
            selectMap.setTidanMap(tidanMap);
            selectMap.setTiduoMap(tiduoMap);
            selectMap.setTipanMap(tipanMap);
            selectMap.setTibuMap(tibuMap);
            selectMap.setTijianeMap(tijianeMap);

            // Subid is set only when the record has a chapter, but the Inforproblem is always
            // built from the subcourse id.
            if (data.getChapter() != null) {
                selectMap.setSubid(data.getChapter().getId());
            }
            selectMap.setInforprobm(new Inforproblem(data.getSubcourse().getId()));
            Intent intent;

            // doTypeId 3 opens the exam screen with the paper and filter and leaves the id string
            // unused. Any other value opens the practice screen with the trimmed id list, so
            // "101,102,103," becomes "101,102,103".
            if (data.getDoTypeId() == 3) {
                //考试记录 跳转答题页面
                intent = new Intent(WrongQuestionsRecordActivity.this, QuestionTestInterfaceActivity.class);
                intent.putExtra("Paper", data.getPaper());
                intent.putExtra("Filter", selectMap);
            } else {
                // 只传递集合id
                if (Questionstr.endsWith(",")) {
                    Questionstr = Questionstr.substring(0, Questionstr.length() - 1);
                }
                intent = new Intent(WrongQuestionsRecordActivity.this, ZproblemActivity.class);
                intent.putExtra("SelectMap", selectMap);
                intent.putExtra("Questionstr", Questionstr);
            }

            // Started without a request code, so returning from the redo screen does not refresh
            // this list.
            startActivity(intent);
        }
    }

    //再次做题组合fail
    @Override
    public void getRedoQuestionIdTypesFail(String msg, int code) {
        getDialog().dismiss();
    }


    //从错题/收藏页返回后刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_questions_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * Order matters here: subCourseId and loadingHelper must exist before initData() sends the
     * first request, because the reply filters on the first and the no-network branch uses the
     * second.
     */
    private void initView() {
        subCourseId = ACacheUtils.getInstance().getDefaultSubject().getSubCourseId();
        loadingHelper = new LoadingHelper(this, loadView);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        srlQuestionsRecord.setEnableLoadMore(false);
        // Pull-to-refresh repeats the count request, and the reply's finishRefresh call stops the
        // spinner.
        srlQuestionsRecord.setOnRefreshListener((refreshLayout) -> {
            onRefresh();
        });
        initData();
    }

    private void onRefresh() {
        getQuestionsWrongList();
    }

    private void initData() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        // Set after initView has configured the list but before the first request, so the adapter
        // created on the reply is built with this type.
        type = getIntent().getIntExtra("QUESTIONS_TYPE", -1);
        tvQuestionsRecordTitle.setText("错题记录");
        getQuestionsWrongList();
    }

    private void getQuestionsWrongList() {
        Map<String, Object> treeMap = new HashMap<>();
        treeMap.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
        // With no connection, no request is sent and the loading view shows an error instead.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getSubcourseCount(CommonEncryptionUtils.getEncryptionMap(treeMap));
        } else {
            loadingHelper.ShowError("无网络连接");
        }
    }

    //错题记录Suc
    @Override
    public void getSubcourseCountSuc(List<Credential> datas) {
        // The spinner and the loading view are cleared before the data is checked, so every
        // outcome ends them.
        srlQuestionsRecord.finishRefresh();
        loadingHelper.HideLoading(View.GONE);

        if (datas != null && datas.size() > 0) {
            List<Credential> credentials = new ArrayList<>();
            wrongNum = 0;
            // Rows for any subject can arrive; only those whose pid equals subCourseId are kept,
            // and their wrong counts are summed. For example, with subCourseId 7, rows (pid 7, 3),
            // (pid 7, 4) and (pid 8, 2) keep two rows and show 7.
            for (Credential item : datas) {
                if (null != item && null != item.getPid() && item.getPid().equals(subCourseId)) {
                    credentials.add(item); //筛选当前科目下内容
                    wrongNum += item.getWrongNum();
                }
            }
            // The total is shown even when no row matches, in which case it reads 0.
            tv_wrong_num.setText(wrongNum+"");

            if (credentials.isEmpty()) {
                loadingHelper.ShowError_shoucang("暂无数据哦！");
            } else {
                //组合数据录入
                getAdapter().setNewData(changeWrongData(credentials));
            }
        } else {
            // A null or empty reply leaves the previous count text in place.
            loadingHelper.ShowError_shoucang("暂无数据哦！");
        }

    }

    //错题记录fail
    @Override
    public void getSubcourseCountFail(String msg, int code) {
        srlQuestionsRecord.finishRefresh();
        loadingHelper.HideLoading(View.GONE);
        // Code 1001 is treated as not logged in. The first time, a login flow runs and a
        // successful login repeats the count request; later 1001 replies only stop the spinner and
        // hide the loading view.
        if (code == 1001) {
            if (!isQuestionsWrong) return;
            //未登录，登录成功后重新获取
            EduolGetUtil.userLogin(WrongQuestionsRecordActivity.this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    getQuestionsWrongList();
                }

                @Override
                public void onFail() {
                    loadingHelper.ShowError_shoucang("暂无数据哦！");
                }
            });
            // Cleared right after the login flow starts, so a second 1001, including one that
            // follows a retry, does not open another login.
            isQuestionsWrong = false;
        } else {
            srlQuestionsRecord.finishRefresh();
            loadingHelper.HideLoading(View.GONE);
            loadingHelper.ShowError_shoucang("暂无数据哦！");
        }
    }

    /**
     * 错题组合
     */
    private List<QuestionsRecordLocalBean> changeWrongData(List<Credential> credentials) {
        // Each kept Credential becomes one row, carrying the id, pid and level that wrongTo later
        // turns into request parameters, with the wrong count as its content text.
        List<QuestionsRecordLocalBean> chaptersBeans = new ArrayList<>();
        for (Credential chapters : credentials) {
            QuestionsRecordLocalBean chaptersBean = new QuestionsRecordLocalBean();
            chaptersBean.setTitle(chapters.getName());  //名称
            chaptersBean.setContent("错题：" + chapters.getWrongNum()); //错题数量
            chaptersBean.setId(chapters.getId());
            chaptersBean.setpId(chapters.getPid());
            chaptersBean.setLevel(chapters.getLevel());
            chaptersBeans.add(chaptersBean);
        }
        return chaptersBeans;
    }

    @Override
    public Resources getResources() {
        // A non-default font scale is reset by applying a default Configuration to these shared
        // Resources, so text here is drawn at scale 1; at scale 1 the resources are returned as
        // they are.
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @OnClick({R.id.iv_questions_record_back})
    public void onViewClicked(View view) {
        // Only the back button is handled; clicks from any other id do nothing.
        if (view.getId() == R.id.iv_questions_record_back) {
            finish();
        }
    }
}
