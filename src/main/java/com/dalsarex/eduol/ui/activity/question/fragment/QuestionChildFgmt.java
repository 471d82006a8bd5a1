/*
 * Chapter-practice tab for one major. It lists that major's subcourses and opens the history,
 * wrong-question and collection screens. The major comes from the arguments in onCreate. On the
 * first lazyLoad, after a 50 ms delay, initView creates the loading helper and registers with
 * EventBus, and initData reads the default credential and fills the list through CharpterLoading.
 * Tapping a row's exercise action fetches that row's questions through EduolGetUtil, hands them to
 * DataHelper and opens ZgroupsActivity. A LOGIN_STATE event rebuilds the list, and onDestroyView
 * unregisters from EventBus.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Inforproblem;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.ui.activity.question.QuestionCollectionOrDelActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionRecordActivity;
import com.dalsarex.eduol.ui.activity.question.problem.ZgroupsActivity;
import com.dalsarex.eduol.ui.adapter.question.QuestionChildAdpt;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.DataHelper;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.list.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类练习页面
 */
public class QuestionChildFgmt extends BaseLazyFragment {
    @BindView(R.id.load_view)
    LinearLayout load_view;
    @BindView(R.id.question_child_my_listview)
    MyListView question_child_my_listview;
    private View rootView;
    private LoadingHelper lohelper;
    private Map<String, String> pMap = null;
    private MajorLocalBean idCourse;
    private List<SubjectLocalBean> subjectLocalBeans;
    private List<Inforproblem> InforproblemList;
    private Credential onselcourse;
    /**
     * paperstart is only read in this class, so PaperStart is always sent as 0.
     */
    private int paperstart = 0;
    private Map<Integer, Integer> paperMap;
    private List<Filter> sFilters;

    /**
     * The major is serialized into the arguments under "chaCourse", the key onCreate reads.
     */
    public static QuestionChildFgmt newInstance(MajorLocalBean cqcourseList) {
        QuestionChildFgmt fgmt = new QuestionChildFgmt();
        Bundle args = new Bundle();
        args.putSerializable("chaCourse", cqcourseList);
        fgmt.setArguments(args);
        return fgmt;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fgmt_question_child;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments are read without a null check, so the fragment has to be created through
        // newInstance.
        idCourse = (MajorLocalBean) args.getSerializable("chaCourse");
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; data comes from EduolGetUtil calls and the cached account
        // instead.
        return null;
    }

    /**
     * isFirstLoad limits setup to the first lazyLoad. It is cleared inside the delayed runnable,
     * after initView and initData.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void lazyLoad() {
        if (isFirstLoad) {
            // The runnable runs on the calling thread's looper 50 ms later, so the bound views and
            // lohelper exist only after that delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initView();
                    initData();
                    isFirstLoad = false;
                }
            }, 50);
        }
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in initView, which may not have run yet, so the isRegistered check
        // guards the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        lohelper = new LoadingHelper(getActivity(), load_view);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 重试
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // Retry reruns the whole chapter load for the same major.
                CharpterLoading();
            }
        });

    }

    private void initData() {
        // The default credential supplies the course id that the wrong-question and collection
        // screens receive.
        onselcourse = ACacheUtils.getInstance().getDefaultCredential();
        CharpterLoading();
    }

    /**
     * 获取当前启动页面的回调方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private int selectImgIndex = 0;
    private String questionStr = "";

    /**
     * 章节练习
     */
    public void CharpterLoading() {
        // A missing or empty subcourse list shows the empty-data message and leaves the list view
        // without an adapter.
        subjectLocalBeans = idCourse.getSubCourses();
        if (subjectLocalBeans == null || subjectLocalBeans.size() == 0) {
            lohelper.ShowEmptyData("努力上传习题中！");
            return;
        }

        QuestionChildAdpt adpt = new QuestionChildAdpt(getActivity(), subjectLocalBeans, InforproblemList, idCourse);
        adpt.setQuestionChildAdptClick(new QuestionChildAdpt.QuestionChildAdptClick() {
            @Override
            public void onClickToExercise(View v, int position) {
                // Exercising needs a cached account; otherwise the login prompt is shown.
                if (ACacheUtils.getInstance().getAccount() != null) {
                    StartFor(sFilters.get(position), null);
                } else {
                    ShowPopForLogin();
                }
            }

        });
        // The bound views become null after unbind, so each use is null-checked.
        if (question_child_my_listview != null) {
            question_child_my_listview.setAdapter(adpt);
        }
        lohelper.HideLoading(View.GONE);
        if (question_child_my_listview != null) {
            question_child_my_listview.setVisibility(View.VISIBLE);
        }
    }

    private SpotsDialog spdialog;


    private List<WrongOrColltion> wrquList;

    public void StartFor(final Filter mFilter, final String questionstr) {
        // When CourseIdIsOk rejects the application course id, this returns before any dialog
        // appears.
        Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseIdForApplication)) return;
        spdialog = new SpotsDialog(getActivity(), getString(R.string.mian_out_of_question));
        spdialog.show();

        // The dialog stays up until onFail or onSuccess dismisses it.
        EduolGetUtil.GetCollectionList(getActivity()
                , courseIdForApplication, idCourse.getId(),
                mFilter.getSubid(),
                0, new CommonSubscriber<List<WrongOrColltion>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        spdialog.dismiss();
                        ToastUtils.showShort(getString(R.string.crash_toast));
                    }

                    @Override
                    protected void onSuccess(List<WrongOrColltion> response) {
                        // A null or empty result just dismisses the dialog without navigating.
                        if (response != null && response.size() > 0) {
                            if (wrquList == null)
                                wrquList = new ArrayList<WrongOrColltion>();
                            wrquList = response;
                            Bundle args = new Bundle();
                            // The question list travels through DataHelper rather than the Intent,
                            // and the args bundle added below is empty.
                            DataHelper.getInstance().setWrongOrColltionData(wrquList);
                            Intent intent = new Intent(getActivity(), ZgroupsActivity.class);
                            intent.putExtras(args);
                            // Zuotinum is the size of the filter's secrenmap; for example, a map
                            // of 20 entries sends 20.
                            int zuotinum = mFilter.getSecrenmap()
                                    .size();
                            intent.putExtra("Zuotinum", zuotinum);
                            intent.putExtra("Txnum", 0);
                            intent.putExtra("PaperStart", paperstart);
                            intent.putExtra("Questionstr", questionstr);
                            intent.putExtra("SelectMap", mFilter);
                            intent.putExtra("TryAgain", 0);
                            // Request code 0 is used, but onActivityResult only forwards to super.
                            startActivityForResult(intent, 0);
                        }
                        spdialog.dismiss();
                    }
                });
    }


    @OnClick({R.id.question_child_history, R.id.question_child_wrong, R.id.question_child_collection})
    void Clicked(View view) {
        // The account is read once per tap, and every branch requires it before opening a screen.
        User accuser = ACacheUtils.getInstance().getAccount();
        switch (view.getId()) {
            case R.id.question_child_history://历史做题记录
                if (accuser != null) {
                    if (idCourse != null) {
                        Intent i = new Intent(getActivity(), QuestionRecordActivity.class);
                        // The major id is sent twice, as the int SubId and as the String
                        // selectSubId.
                        i.putExtra("SubId", idCourse.getId());
                        i.putExtra("Dotypeid", 3);
                        i.putExtra("chaCourse", idCourse);
                        i.putExtra("selectSubId", String.valueOf(idCourse.getId()));
                        startActivity(i);
                    }
                } else {
                    ShowPopForLogin();
                }

                break;
            case R.id.question_child_wrong://错题
                if (accuser != null) {
                    if (onselcourse != null) {
                        // The only difference between the wrong and collection branches is Litype,
                        // 2 here and 0 below. Both need onselcourse, which initData sets.
                        startActivity(new Intent(getActivity(), QuestionCollectionOrDelActivity.class).
                                putExtra("CourseId", onselcourse.getId()).putExtra("chaCourse", idCourse).
                                putExtra("Litype", 2).putExtra("selectSubId", idCourse.getId()));
                    }
                } else {
                    ShowPopForLogin();
                }
                break;
            case R.id.question_child_collection://收藏夹
                if (accuser != null) {
                    if (onselcourse != null) {
                        startActivity(new Intent(getActivity(), QuestionCollectionOrDelActivity.class).
                                putExtra("CourseId", onselcourse.getId()).putExtra("chaCourse", idCourse).
                                putExtra("Litype", 0).putExtra("selectSubId", idCourse.getId()));

                    }
                } else {
                    ShowPopForLogin();
                }
                break;
            default:
                break;
        }
    }

    private void ShowPopForLogin() {
        MyUtils.showAlertLoginPop(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Putting the literal first in the comparison keeps a null event type from throwing.
        if (event.getEventType() != null && "LOGIN_STATE".equals(event.getEventType())) {
            // 登录状态变化，重新加载章节
            CharpterLoading();
        }

    }

}
