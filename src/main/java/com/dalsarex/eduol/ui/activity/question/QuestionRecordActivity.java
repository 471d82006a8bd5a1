/*
 * Shows a paged list of the user's practice records for one subcourse and practice type, fetched
 * through CoursePersenter and shown by a RecordListAdt. Intent extras seed the subcourse id, type
 * id, optional chapter and optional major. Pull-to-refresh, load-more, the subcourse menu and the
 * retry view all reset or advance pageIndexs and then call RecordList, which builds the encrypted
 * request. Results return through the ICourseView callbacks, which either create the adapter or
 * append to the shared reports list. The loading helper's listener switches between retrying the
 * request and jumping to practice, depending on the last failure.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Report;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.question.RecordListAdt;
import com.dalsarex.eduol.ui.dialog.CourseItemMenuType;
import com.dalsarex.eduol.ui.dialog.CourseNewItemMenu;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.anim.AnimUtil;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.list.MyListView;
import com.dalsarex.eduol.widget.pullable.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionRecordActivity extends BaseActivity<CoursePersenter> implements ICourseView {


    @BindView(R.id.question_record_select_type_img)
    ImageView question_record_select_type_img;
    @BindView(R.id.waterdrop_mylistview_o)
    MyListView waterdrop_mylistview_o;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    @BindView(R.id.question_record_subject_name)
    TextView question_record_subject_name;

    /**
     * Rebuilt on every RecordList call, so it only ever holds the latest request's parameters.
     */
    private Map<String, Object> pMap = null;
    private PopGg popGg;
    /**
     * dotypeid and idCourse go into every request. pageIndexs is the current page, starting at 1;
     * refresh and menu selections reset it to 1 and load-more increments it. The failure callback
     * reads it to tell a first page from a later one.
     */
    private int dotypeid, idCourse, pageIndexs = 1;
    private Credential credential;
    private PullToRefreshLayout waterdrop_refresh_view_o;
    private CourseNewItemMenu couiItemMenu;
    private CourseItemMenuType courseItemMenuType;
    private MajorLocalBean allCourse;
    /**
     * Created by the first successful response and kept afterwards; whether it exists decides if
     * later responses append or build a new adapter.
     */
    private RecordListAdt myadt;
    private LoadingHelper lohelper;
    /**
     * Reissues the request for the current page. It is reinstalled on network and generic errors
     * because the empty-state path replaces it.
     */
    private LoadingHelper.LoadingListener retryListener;
    /**
     * Backing list of myadt once created; refresh and menu selections clear it in place, so the
     * adapter keeps pointing at the same list.
     */
    private List<Report> reports;

    @Override
    protected void initData(Bundle savedInstanceState) {


        // Every extra is optional: a missing Serializable extra gives null and a missing int gives
        // 0, so the request then carries subcourseId "0" and doTypeId "0".
        credential = (Credential) getIntent().getSerializableExtra("Courses");
        allCourse = (MajorLocalBean) getIntent().getSerializableExtra("chaCourse");
        idCourse = getIntent().getIntExtra("SubId", 0);
        dotypeid = getIntent().getIntExtra("Dotypeid", 0);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // initView must run first, because initData registers listeners on the refresh layout that
        // initView looks up.
        initView();

        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_record_activity;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }


    @OnClick({R.id.main_top_advisory, R.id.main_top_back, R.id.question_record_select_type})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_advisory:

                // Only a fallback, since initData already creates the popup.
                if (popGg == null)
                    popGg = new PopGg(this, 1);
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));

                break;
            case R.id.question_record_select_type:

                // The menu exists only when the major passed in has subcourses; otherwise this
                // button does nothing. The arrow turns 0 to 180 degrees while the menu is open,
                // and RefreshimgState turns it back.
                if (couiItemMenu != null) {
                    couiItemMenu.showAsDropDown(v);
                    AnimUtil.rotaAnimation(question_record_select_type_img, 0f, 180f);
                }

                break;
        }
    }


    private void initView() {

        main_top_advisory.setVisibility(View.VISIBLE);
        // Looked up by hand rather than bound, so the field is only usable after this call.
        waterdrop_refresh_view_o = (PullToRefreshLayout) findViewById(R.id.waterdrop_refresh_view_o);

    }

    private void initData() {

        popGg = new PopGg(this, 1);

        //下拉刷新加载更多
        waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新
                new Handler() {
                    // Runs 1000 ms after the pull on the thread that created the Handler.
                    // refreshFinish is reported right after the request is sent, not when the
                    // response arrives.
                    @Override
                    public void handleMessage(Message msg) {

                        // Returning to page 1 and emptying the list makes the page-1 result
                        // replace the shown records instead of being appended to them.
                        pageIndexs = 1;
                        if (reports != null) {
                            reports.clear();
                            if (myadt != null)
                                myadt.notifyDataSetChanged();
                        }

                        RecordList(pageIndexs);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        waterdrop_refresh_view_o.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        // Advances before requesting. After one load-more from a fresh start, page
                        // 2 is requested, and a code 2000 failure for it only shows the no-more
                        // toast.
                        pageIndexs++;

                        RecordList(pageIndexs);
// 千万别忘了告诉控件加载完毕了哦！
                        waterdrop_refresh_view_o.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        // Drives the loading, error and retry view inside load_view for every request path below.
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        retryListener = new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                RecordList(pageIndexs);
            }
        };
        lohelper.SetListener(retryListener);

        main_top_title.setText(BaseApplication.getApplication().getString(R.string.question_problem_record));


        // Labels for the type menu, listed name2 then name1. The type listener maps name1 to
        // dotypeid 2 and any other label to 3.
        List<String> courseList = new ArrayList<>();
        courseList.add(BaseApplication.getApplication().getString(R.string.question_study_history_type_name2));
        courseList.add(BaseApplication.getApplication().getString(R.string.question_study_history_type_name1));


        // When subcourses exist, no request is made here and the list stays empty until the user
        // picks one from the menu. Without a major or subcourses, the intent's ids are requested
        // at once behind the loading view.
        if (allCourse != null) {
            if (allCourse.getSubCourses() != null && !allCourse.getSubCourses().isEmpty()) {

                couiItemMenu = new CourseNewItemMenu(this, allCourse.getSubCourses(), new CourseNewItemMenu.SelectSubcourseListener() {
                    @Override
                    public void RefreshSelectSub(SubjectLocalBean course) {
                        // Clearing before the reset keeps records of the old subcourse from mixing
                        // with those of the new one.
                        if (reports != null && reports.size() > 0) {
                            reports.clear();
                            if (myadt != null)
                                myadt.notifyDataSetChanged();
                        }
                        pageIndexs = 1;
                        // The chosen subcourse replaces the intent's id for all later requests,
                        // including refresh and load-more.
                        idCourse = course.getSubCourseId();
                        question_record_subject_name.setText(course.getSubCourseName().trim());
                        RecordList(pageIndexs);
                    }

                    @Override
                    public void RefreshimgState() {
                        AnimUtil.rotaAnimation(question_record_select_type_img, 180f, 0f);
                    }
                });

                courseItemMenuType = new CourseItemMenuType(this, courseList, new CourseItemMenuType.SelectTypeListener() {
                    @Override
                    public void RefreshSelectType(String typename) {
                        if (reports != null && reports.size() > 0) {
                            reports.clear();
                            if (myadt != null)
                                myadt.notifyDataSetChanged();
                        }
                        pageIndexs = 1;
                        // An empty label skips the comparison and falls through to dotypeid 3.
                        if (!typename.isEmpty() && BaseApplication.getApplication().getString(R.string.question_study_history_type_name1).equals(typename)) {

                            dotypeid = 2;

                        } else {

                            dotypeid = 3;

                        }

                        RecordList(pageIndexs);


                    }

                    @Override
                    public void RefreshimgState() {
                        // Resets the arrow by swapping its drawable instead of animating it back.
                        StaticUtils.setImageDrawablone(question_record_select_type_img, R.drawable.question_select_more);
                    }
                });

            } else {

                lohelper.ShowLoading();
                RecordList(pageIndexs);


            }
        } else {

            lohelper.ShowLoading();
            RecordList(pageIndexs);

        }

    }

    /**
     * 做题记录
     */
    public void RecordList(int pageIndexs) {
        // The parameter shadows the field; every caller passes the field's current value. Each
        // value is sent as a string: idCourse 12, dotypeid 2 and page 3 give subcourseId "12",
        // doTypeId "2" and pageIndex "3".
        pMap = new HashMap<>();
        pMap.put("subcourseId", "" + idCourse);
        pMap.put("doTypeId", "" + dotypeid);
        pMap.put("pageIndex", String.valueOf(pageIndexs));
        // chapterId and userId are added only when a chapter was passed in and an account is
        // cached; otherwise those keys are absent.
        if (credential != null)
            pMap.put("chapterId", "" + credential.getId());
        User acount = ACacheUtils.getInstance().getAccount();
        if (acount != null) {
            pMap.put("userId", "" + acount.getId());
        }
        // Offline, no request is sent and the error view gets the retry listener, so tapping it
        // calls this method again with the same page.
        if (EduolGetUtil.isNetWorkConnected(QuestionRecordActivity.this)) {
            mPresenter.getChapterPaperReportDetialByPage(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.SetListener(retryListener);
            lohelper.ShowError("");
        }
    }

    @Override
    public void getChapterPaperReportDetialByPageSuc(List<Report> data) {
        // Once the adapter exists, a non-empty page is appended to reports. A null or empty page
        // only shows the no-more toast and leaves pageIndexs unchanged.
        if (myadt != null) {

            if (data != null && data.size() > 0) {
                if (reports == null)
                    reports = new ArrayList<>();
                reports.addAll(data);

                myadt.notifyDataSetChanged();

            } else
                ToastUtils.showShort(getString(R.string.refresh_nomore));

            lohelper.HideLoading(View.GONE);
        } else {

            // The first response becomes the adapter's backing list directly, so later appends and
            // clears act on this same list.
            reports = data;
            myadt = new RecordListAdt(this, reports, null);
            waterdrop_mylistview_o.setAdapter(myadt);
            lohelper.HideLoading(View.GONE);

        }
    }

    @Override
    public void getChapterPaperReportDetialByPageFail(String msg, int code) {

        // Code 2000 is handled apart from all other codes: on a later page it only shows a toast,
        // and on page 1 it shows the empty-state message. Every other code shows the generic error
        // with retry.
        if (code == 2000) {

            if (pageIndexs > 1) {
                ToastUtils.showShort(getString(R.string.refresh_nomore));

            } else {
                lohelper.ShowError("暂无做题记录，点我去练习吧");
                // This replaces the retry listener set in initData. Until a later error restores
                // the retry listener, tapping the error view opens practice on the cached default
                // chapter and closes this screen.
                lohelper.SetListener(new LoadingHelper.LoadingListener() {
                    @Override
                    public void OnRetryClick() {
                        // Without a cached default chapter, the screen still closes, and no
                        // practice screen is started.
                        Credential defaultChapter = ACacheUtils.getInstance().getDefaultCredential();
                        if (defaultChapter != null) {
                            startActivity(new Intent(QuestionRecordActivity.this, QuestionTestPagerActivity.class).putExtra("chaCourse", defaultChapter));

                        }
                        finish();
                    }
                });
            }
        } else {
            // Restores retry, in case an earlier code 2000 failure had installed the practice
            // listener.
            lohelper.SetListener(retryListener);
            lohelper.ShowError("");
        }

    }
}
