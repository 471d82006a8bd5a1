/*
 * Shows the signed-in user's favourited questions or wrong-question records for one sub-course,
 * with the mode taken from the intent's Litype extra into the static litype. Setup reads the
 * course and builds the loading helper, the pull-to-refresh and, when sub-courses exist, a subject
 * menu whose selection stores subcourseid and calls CollectionOrDellist. That method sends a
 * course-id map, passed through CommonEncryptionUtils, to the presenter, whose ICourseView success
 * and failure callbacks end in listCourseDate or listCourseFail. Those filter the returned
 * credentials down to the selected sub-course and switch the LoadingHelper between list, error and
 * an empty state whose tap opens practice.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.question.RecordListAdt;
import com.dalsarex.eduol.ui.dialog.CourseNewItemMenu;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.list.MyListView;
import com.dalsarex.eduol.widget.pullable.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏与删除
 */
public class QuestionCollectionOrDelActivity extends BaseActivity<CoursePersenter> implements ICourseView {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.question_collection_subject_name)
    TextView question_collection_subject_name;
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    private PopGg popGg;        //提示弹窗
    private PullToRefreshLayout waterdrop_refresh_view_o;  // 刷新布局
    private MyListView waterdrop_listviewo;//all列表
    /**
     * coureslist keeps the last server result; coureslistsrmove is the subset whose pid matches
     * subcourseid and is what the adapter displays.
     */
    private List<Credential> coureslist, coureslistsrmove;//科目列表
    private LoadingHelper lohelper;
    private LoadingHelper.LoadingListener retryListener;
    private static final String TAG = "QuestionCollectionOrDel";
    /**
     * subcourseid stays 0 until a sub-course is picked from the menu, so earlier loads keep only
     * credentials whose pid equals 0.
     */
    private int courseid, subcourseid;    //课程,子科目ID
    private RecordListAdt myadt;
    private Map<String, Object> pMap = null;
    /**
     * Static, so it is shared by every instance and set by the latest intent: 0 selects the
     * favourites title and request, 2 the count request, and any non-zero value the mistakes
     * title.
     */
    public static int litype = 0;
    private CourseNewItemMenu couiItemMenu;
    private MajorLocalBean allCourse;

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_collection_del;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // May be null; then no subject menu is built and tapping the selector does nothing.
        allCourse = (MajorLocalBean) getIntent().getSerializableExtra("chaCourse");
        litype = getIntent().getIntExtra("Litype", 0);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();
        initData();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @OnClick({R.id.main_top_advisory, R.id.main_top_back, R.id.question_collection_select_subject})
    void clicked(View v) {
        if (v.getId() == R.id.main_top_back) {
            finish();
        } else if (v.getId() == R.id.main_top_advisory) {
            // initData already builds popGg with mode 1, so mode 0 is used only if that has not
            // run.
            if (popGg == null) {
                popGg = new PopGg(this, 0);
            }
            popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
        } else if (v.getId() == R.id.question_collection_select_subject) {
            if (couiItemMenu != null) {
                couiItemMenu.showAsDropDown(v);
            }
        }
    }

    /**
     * Reloads after any returning activity, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Resetting here gives a fresh list even when CollectionOrDellist returns early on an
        // invalid course id.
        coureslistsrmove = new ArrayList<>();
        CollectionOrDellist();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {

        main_top_advisory.setVisibility(View.VISIBLE);
    }

    private void initData() {
        popGg = new PopGg(this, 1);
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        // Kept in a field so each load can reinstate it after an empty result has swapped in the
        // practice listener.
        retryListener = new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                CollectionOrDellist();
            }
        };
        lohelper.SetListener(retryListener);
        waterdrop_refresh_view_o = findViewById(R.id.waterdrop_refresh_view_o);
        waterdrop_listviewo = findViewById(R.id.waterdrop_mylistview_o);
        // Pull gestures only animate: both handlers post a message that marks the gesture SUCCEED
        // after 1000 ms and fetch nothing.
        waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        waterdrop_refresh_view_o.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        waterdrop_refresh_view_o.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });

        if (litype == 0) {
            main_top_title.setText(BaseApplication.getApplication().getString(R.string.edu_collection));
        } else {
            main_top_title.setText(BaseApplication.getApplication().getString(R.string.question_my_fault));
        }

        // Without sub-courses couiItemMenu stays null, and setup itself starts no load, so
        // fetching begins only from a menu pick, a returning result or a retry tap.
        if (allCourse != null && allCourse.getSubCourses() != null) {
            couiItemMenu = new CourseNewItemMenu(this, allCourse.getSubCourses(), new CourseNewItemMenu.SelectSubcourseListener() {
                @Override
                public void RefreshSelectSub(SubjectLocalBean course) {
                    // Choosing a sub-course is the step that sets the filter and starts a load.
                    subcourseid = course.getSubCourseId();
                    question_collection_subject_name.setText(course.getSubCourseName() + "");
                    CollectionOrDellist();
                }

                @Override
                public void RefreshimgState() {

                }
            });
        }
    }

    /**
     * 收藏与删除-已收藏
     */
    public void CollectionOrDellist() {
        // The course id comes from the application-wide selection, not from allCourse, and an
        // invalid one ends the call before any loading state is shown.
        courseid = EduolGetUtil.getCourseIdForApplication();
        boolean courseIdIsOk = EduolGetUtil.CourseIdIsOk(courseid);
        if (!courseIdIsOk){
            return;
        }
        coureslistsrmove = new ArrayList<>();
        lohelper.ShowLoading();
        // Restores the reload listener in case the previous load left the practice listener in
        // place.
        lohelper.SetListener(retryListener);
        // No cached account shows the generic error; an account without a default credential sends
        // no request.
        if (ACacheUtils.getInstance().getAccount() != null) {
            if (ACacheUtils.getInstance().getDefaultCredential() != null) {
                pMap = new HashMap<String, Object>();
                pMap.put("courseId", "" + courseid);
                // litype 2 asks for getSubcourseCount and 0 for getuserCollectionSubcourseCount;
                // any other value sends no request.
                if (litype == 0 || litype == 2) {
                    if (litype == 2) {
                        mPresenter.getSubcourseCount(CommonEncryptionUtils.getEncryptionMap(pMap));
                    } else {
                        mPresenter.getuserCollectionSubcourseCount(CommonEncryptionUtils.getEncryptionMap(pMap));
                    }
                }
            }
        } else {
            lohelper.ShowError("");
        }

    }

    /**
     * Both success callbacks share listCourseDate and both failure callbacks share listCourseFail,
     * so the two modes render identically.
     */
    @Override
    public void getSubcourseCountSuc(List<Credential> data) {
        listCourseDate(data);
    }

    @Override
    public void getSubcourseCountFail(String strr, int code) {
        listCourseFail(code);
    }

    @Override
    public void getuserCollectionSubcourseCountSuc(List<Credential> data) {
        listCourseDate(data);
    }

    @Override
    public void getuserCollectionSubcourseCountFail(String strr, int code) {
        listCourseFail(code);
    }


    /**
     * Example: with subcourseid 5 and returned pids 5, 7, 5, two credentials reach the adapter and
     * the list is shown; with subcourseid 9 none match, so the empty message and practice listener
     * appear. The match uses equals on getPid() against the boxed subcourseid, and null
     * credentials or pids are skipped.
     */
    private void listCourseDate(List<Credential> data) {
        // A null or empty response shows the generic error and leaves the previous adapter in
        // place.
        if (data != null && data.size() > 0) {
            if (coureslistsrmove == null) {
                coureslistsrmove = new ArrayList<>();
            } else {
                coureslistsrmove.clear();
            }
            coureslist = data;
            if (coureslist != null) {
                for (Credential credential : coureslist) {
                    if (credential != null && credential.getPid() != null && credential.getPid().equals(subcourseid)) {
                        coureslistsrmove.add(credential);
                    }
                }
            }
            // A new adapter is built on every load rather than refreshing the old one.
            myadt = new RecordListAdt(this, null, coureslistsrmove);
            waterdrop_listviewo.setAdapter(myadt);
            if (coureslistsrmove.size() == 0) {
                if (litype == 0) {
                    lohelper.ShowError("暂无收藏试题，点我去练习吧");
                } else {
                    lohelper.ShowError("暂无错题记录，点我去练习吧");
                }
                // This replaces the retry listener from initData() until the next load. Tapping the
                // error view opens practice for the default credential and closes this screen; it
                // does not reload.
                lohelper.SetListener(new LoadingHelper.LoadingListener() {
                    @Override
                    public void OnRetryClick() {
                        // The default credential is read when tapped; if none is cached the screen
                        // just closes.
                        Credential allCredentia = ACacheUtils.getInstance().getDefaultCredential();
                        if (allCredentia != null) {
                            startActivity(new Intent(QuestionCollectionOrDelActivity.this, QuestionTestPagerActivity.class).putExtra("chaCourse", allCredentia));
                        }
                        finish();
                    }
                });
            } else {
                lohelper.HideLoading(View.GONE);
            }
        } else {
            lohelper.ShowError("");
        }
    }

    private void listCourseFail(int code) {
        // Code 2000 gets the same empty message and listener as an empty filtered list. Other
        // codes show the generic error with the retry listener set when this load started.
        if (code == 2000) {
            if (litype == 0) {
                lohelper.ShowError("暂无收藏试题，点我去练习吧");
            } else {
                lohelper.ShowError("暂无错题记录，点我去练习吧");
            }
            lohelper.SetListener(new LoadingHelper.LoadingListener() {
                @Override
                public void OnRetryClick() {
                    // Same tap behaviour as the empty-list case in listCourseDate.
                    Credential allCredentia = ACacheUtils.getInstance().getDefaultCredential();
                    if (allCredentia != null) {
                        startActivity(new Intent(QuestionCollectionOrDelActivity.this, QuestionTestPagerActivity.class).putExtra("chaCourse", allCredentia));
                    }
                    finish();
                }
            });
        } else {
            lohelper.ShowError("");
        }
    }


}
