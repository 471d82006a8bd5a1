/*
 * Searches the courses of the cached default credential by the name passed in "searchText" and
 * shows the matches in a grid. initData reads the credential from ACacheUtils, sets up
 * LoadingHelper with retry, then calls VideosList. VideosList sends an encrypted map of courseId
 * and kcname to CoursePersenter. The presenter replies through getItemListByNameNoLoginSuc, which
 * stores the list and has filterData build a HomeCourseMoreItemAdt for the grid, or through
 * getItemListByNameNoLoginFail, which shows the error view. getResources is overridden so that the
 * screen ignores the system font scale.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.home.HomeCourseMoreItemAdt;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.list.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 详情，课程时在首页搜索进来的
 */
public class HomeSearchCourseAct extends BaseActivity<CoursePersenter> implements ICourseView {

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_back)
    TextView main_top_back;
    @BindView(R.id.home_srcoll)
    ScrollView home_srcoll;
    @BindView(R.id.home_video_list)
    MyListView home_video_list;
    @BindView(R.id.home_files_gridview)
    GridView home_files_gridview;
    @BindView(R.id.load_view)
    View load_view;

    private LoadingHelper lohelper;

    //课程更多页面adapter
    private HomeCourseMoreItemAdt homeCourseMoreItemAdt;

    //课程名称
    private String searchText;

    /*数据源*/
    private List<Course> getCourseCourse;

    /*缓存数据*/
    private Credential onselcourse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_more;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        searchText = getIntent().getStringExtra("searchText");
        initView();
        initData();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // When the font scale is not the default, for example 1.3, a fresh default Configuration
        // is pushed into these Resources so that text is sized as at 1.0. This check runs on every
        // getResources call and acts only while the scale differs from 1.
        if (resources.getConfiguration().fontScale != 1) {
            //非默认值
            Configuration configuration = new Configuration();
            //重置fontScale为默认值1
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private void initView() {
        lohelper = new LoadingHelper(this, load_view);
    }

    private void initData() {
        // The credential is read once here; retries reuse it rather than reading the cache again.
        onselcourse = ACacheUtils.getInstance().getDefaultCredential();
        main_top_title.setText("选择课程");
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // Retry shows the loading view again before repeating the search.
                lohelper.ShowLoading();
                VideosList();
            }
        });
        lohelper.ShowLoading();
        VideosList();

    }

    private void filterData() {
        Map<String, Object> map = new HashMap<>();

        List<Course> largeList = new ArrayList<Course>(0);
        Set<Map.Entry<String, Object>> entrySet = map.entrySet();
        // The map starts empty, so this loop adds nothing, and largeList ends up holding exactly
        // the items of getCourseCourse in their order; for example, 5 results give a 5-item grid.
        for (Map.Entry<String, Object> me : entrySet) {
            for (int i = 0; i < getCourseCourse.size(); i++) {
                if (((Integer) me.getValue()).equals(getCourseCourse.get(i).getBanxingType())) {
                    largeList.add(getCourseCourse.get(i));
                }
            }
        }
        largeList.addAll(getCourseCourse);
        // Each successful search creates a new adapter, which replaces the grid's previous one.
        homeCourseMoreItemAdt = new HomeCourseMoreItemAdt(this, largeList);
        home_files_gridview.setAdapter(homeCourseMoreItemAdt);
    }


    @OnClick(R.id.main_top_back)
    void Clicked(View v) {

        if (v.getId() == R.id.main_top_back) {
            finish();
        }

    }


    /**
     * 按名称搜索课程列表
     */
    public void VideosList() {
        // Both a cached credential and a non-empty search text are needed; otherwise the error
        // view is shown and no request is made.
        if (!(onselcourse != null && !TextUtils.isEmpty(searchText))) {
            if (lohelper != null) {
                lohelper.ShowError("");
            }
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The course id is sent as a string, and the map passes through CommonEncryptionUtils
        // before it reaches the presenter.
        map.put("courseId", String.valueOf(onselcourse.getId()));
        map.put("kcname", searchText);
        //非登录情况上下文参数
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getItemListByNameNoLogin(CommonEncryptionUtils.getEncryptionMap(map));
        } else {
            // Without a network connection the error view is shown, and its retry calls this
            // method again.
            if (lohelper != null) {
                lohelper.ShowError("");
            }
        }
    }


    @Override
    public void getItemListByNameNoLoginSuc(List<Course> courseList) {
        if (courseList != null && courseList.size() > 0) {
            if (getCourseCourse != null && !getCourseCourse.isEmpty()) {
                // The old list is emptied in place before the field is pointed at the new one.
                getCourseCourse.clear();
            }
            getCourseCourse = courseList;
            if (getCourseCourse != null && getCourseCourse.size() > 0) {
                filterData();
                if (lohelper != null) {
                    lohelper.HideLoading(View.GONE);
                }
            } else {
                if (lohelper != null) {
                    lohelper.ShowEmptyData("oh! No,暂无数据");
                }
            }
        } else {
            if (lohelper != null) {
                // A null or empty result shows the empty-data message.
                lohelper.ShowEmptyData("oh! No,暂无数据");
            }
        }

    }

    @Override
    public void getItemListByNameNoLoginFail(String msg, int code) {
        // Every failure code shows the same error view with retry.
        if (lohelper != null) {
            lohelper.ShowError("");
        }
    }
}
