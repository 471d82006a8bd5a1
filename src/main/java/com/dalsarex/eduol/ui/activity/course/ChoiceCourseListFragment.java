/*
 * Shows a two-column staggered grid of recommended courses for the cached default city and major.
 * Lazy loading, taps on the status view's custom, empty or error areas, and city, login or major
 * change events all call getCourseList. That method posts the city and major ids, then merges the
 * response's itemList and items into one list for the adapter. The status layout switches to empty
 * on a non-1 code, a null payload, a failed request or a merged list with no entries, and to
 * success otherwise. Tapping a grid cell opens the course details screen with that course.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.ChoiceCourseRsBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.adapter.course.ChoiceCourseListAdapter;
import com.dalsarex.eduol.ui.adapter.course.CourseBraginAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选课推荐列表界面
 */

public class ChoiceCourseListFragment extends BaseLazyFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    private ChoiceCourseListAdapter courseAdapter = null;
    private RecyclerView rv_bargain;
    private CourseBraginAdapter braginAdapter = null;
    protected boolean isRefresh = true;
    protected int indexPager = 1;
    private boolean isFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice_course_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Hands rv to the base class's status view setup, which is used later through
        // getStatusLayoutManager to switch between the success and empty layouts.
        setStatusView(rv);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getCourseList();
    }

    /**
     * 初始化课程推荐Adapter
     */
    private ChoiceCourseListAdapter getAdapter() {
        // The adapter, layout manager and click listener are set up once, and later calls reuse
        // them. Repeated loads therefore only replace the data and do not attach a second adapter
        // or listener.
        if (courseAdapter == null) {
            courseAdapter = new ChoiceCourseListAdapter(null);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rv.setLayoutManager(layoutManager);
            rv.setHasFixedSize(true);
            rv.setAdapter(courseAdapter);
            // The tapped course is read from the adapter at that position and passed under
            // "CItem", with "type" set to 1, to the details screen.
            courseAdapter.setOnItemClickListener((adapter1, view, position) ->
                    startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("CItem", courseAdapter.getItem(position)).putExtra("type", 1)));
        }
        return courseAdapter;
    }

    /**
     * 加载课程
     */
    private void getCourseList() {

        // Falls back to major id 0 when no default major is cached, so the request still carries
        // both keys.
        Integer majorId =0;
        MajorLocalBean lovalMajor = ACacheUtils.getInstance().getDefaultMajor();
        if (lovalMajor != null) majorId =lovalMajor.getId();
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        bodyMap.put("majorId", majorId);

        // The subscription is bound to this fragment's lifecycle, the call runs on the io
        // scheduler, and results are handled on the main thread, where the status layout and
        // adapter are touched.
        RetrofitHelper.getZKWService().getNewCourseInfo(bodyMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    // Only code 1 counts as success; for example, code 0 with a non-null payload
                    // still shows the empty layout.
                    if (1 == data.getCode()) {
                        if (data.getV() != null) {
                            initCourse(data.getV());
                        } else {
                            getStatusLayoutManager().showEmptyLayout();
                        }
                    } else {

                        getStatusLayoutManager().showEmptyLayout();
                    }

                }, throwable -> {
                    getStatusLayoutManager().showEmptyLayout();
                    throwable.printStackTrace();
                });
    }

    private void initCourse(ChoiceCourseRsBean vBean) {

        // itemList entries come first and items entries after them, each in response order; for
        // example, 2 and 3 entries give a 5-item list. A null or empty list is skipped, and
        // entries found in both lists are kept twice.
        List<Course> courses = new ArrayList<>();
        if (vBean.getItemList() != null && vBean.getItemList().size() > 0) {
            for (Course course : vBean.getItemList()) {
                courses.add(course);
            }
        }

        if (vBean.getItems() != null && vBean.getItems().size() > 0) {
            for (Course item : vBean.getItems()) {
                courses.add(item);
            }
        }

        // The adapter is first created here, on the first non-empty result, so an empty first
        // response leaves rv without an adapter.
        if (courses.size() > 0) {
            getStatusLayoutManager().showSuccessLayout();
            getAdapter().setNewData(courses);
        } else {
            getStatusLayoutManager().showEmptyLayout();
        }
    }

    @Override
    protected void onCustomerClick() {
        getCourseList();
    }

    @Override
    protected void onEmptyClick() {
        getCourseList();
    }

    @Override
    protected void onErrorClick() {
        getCourseList();
    }

    @Override
    public void onEventBus(MessageEvent event) {

        // Each of these three events reloads the list using the newly cached city, login state or
        // major. Other event types are ignored.
        switch (event.getEventType()) {
            case "UPDATE_CITY":
            case "LOGIN_STATE":
            case "UPDATE_MAJOR":
                getCourseList();
                break;

        }
    }
}
