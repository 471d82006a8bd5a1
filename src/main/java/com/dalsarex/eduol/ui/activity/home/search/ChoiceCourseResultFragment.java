/*
 * Shows course results for the cached default city and major, narrowed by the keyword when one is
 * set, in a two-column staggered grid. Each request is a single call that ignores pagerIndex.
 * initCourse merges the response's two course lists into one list and replaces the adapter data,
 * and loadData then ends load-more because the whole result comes in one response. Login, city and
 * major change events start a fresh refresh.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.entity.course.ChoiceCourseRsBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.adapter.course.ChoiceCourseListAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceCourseResultFragment extends BaseSearchResultFragment {
    /**
     * Created on the first getAdapter call, which also installs it on recyclerView; later calls
     * return the same instance.
     */
    private ChoiceCourseListAdapter courseAdapter = null;

    /**
     * The first call builds a vertical two-column staggered grid and attaches the adapter.
     * recyclerView must already be bound when it runs, which holds when initView first calls it.
     */
    @Override
    protected ChoiceCourseListAdapter getAdapter() {
        if (courseAdapter == null) {
            courseAdapter = new ChoiceCourseListAdapter(null);
            StaggeredGridLayoutManager gridLayoutManager =
                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(courseAdapter);
        }
        return courseAdapter;
    }

    /**
     * Passes the tapped Course under "CItem", with type 1, to the details screen.
     */
    @Override
    protected void jumpTo(int position) {
        startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                .putExtra("CItem", getAdapter().getItem(position))
                .putExtra("type",1));
    }

    /**
     * Sends no page number, so a load-more call fetches the same data again and replaces the list.
     */
    @Override
    protected void loadData() {
        Map<String, Object> query = new HashMap<>();
        query.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        query.put("majorId", ACacheUtils.getInstance().getDefaultMajor().getId());
        // Without a keyword, the request carries only the province and major filters.
        if (!TextUtils.isEmpty(searchText)) {
            query.put("keyWord", searchText);
        }
        RetrofitHelper.getZKWService().getNewCourseInfo(query)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rs -> {
                    twinklingRefreshLayout.finishRefreshing();
                    // On success the whole result is in this one response, so load-more is ended
                    // right after the list is replaced.
                    if (rs.getCode() == 1) {
                        twinklingRefreshLayout.finishRefreshing();
                        initCourse(rs.getV());
                        getAdapter().loadMoreEnd();
                    } else{
                        if (isRefresh) {
                            getStatusLayoutManager().showEmptyLayout();
                        } else {
                            getAdapter().loadMoreEnd();
                        }
                    }
                }, e -> {
                    // On an error the empty layout is shown in both modes, even when older rows
                    // were on screen.
                    twinklingRefreshLayout.finishRefreshing();
                    getStatusLayoutManager().showEmptyLayout();
                    e.printStackTrace();
                });
    }


    /**
     * Copies itemList first and then items, keeping each list's order. For example, 2 itemList
     * courses and 3 items courses give 5 rows with the itemList ones on top. Null or empty lists
     * add nothing.
     */
    private void initCourse(ChoiceCourseRsBean vBean) {
        List<Course> all = new ArrayList<>();
        if (vBean.getItemList() != null && vBean.getItemList().size() > 0) {
            for (Course itemList : vBean.getItemList()) {
                all.add(itemList);
            }
        }
        if (vBean.getItems() != null && vBean.getItems().size() > 0) {
            for (Course itemList : vBean.getItems()) {
                all.add(itemList);
            }
        }

        // When both lists are empty, the empty layout is shown and the adapter keeps its previous
        // rows.
        if (all.size() > 0) {
            getStatusLayoutManager().showSuccessLayout();
            getAdapter().setNewData(all);
        } else {
            getStatusLayoutManager().showEmptyLayout();
        }
    }

    /**
     * Login, city and major changes all affect the query, so each runs a full page-1 refresh.
     */
    @Override
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "LOGIN_STATE":
            case "UPDATE_CITY":
            case "UPDATE_MAJOR":
                refresh();
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
