/*
 * Shows recommended courses of one type name for the cached default province in a two-column
 * staggered grid, or an empty-state layout when none come back. Loading starts in lazyLoad the
 * first time the fragment is visible, or whenever the host calls RefreshData. Both go through
 * getSearchResult, which asks CoursePersenter for results only when a network is available. The
 * presenter answers through the ICourseView callbacks, which switch between ll_with_course and
 * ll_without_course and pass the filtered list to an adapter created on first use. Two clickable
 * views open an applet path or the full course search screen.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.squareup.okhttp.Request;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.activity.home.RecondSearchResultActivity;
import com.dalsarex.eduol.ui.adapter.home.HomeChildCourseAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.ObjectUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.listener.MyDecorationOne;
import com.dalsarex.eduol.util.listview.ExStaggeredGridLayoutManager;
import com.dalsarex.eduol.util.network.OkHttpClientManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends BaseLazyFragment<CoursePersenter> implements ICourseView {
    private static final String TAG = "RecommendFragment";
    @BindView(R.id.iv_reconmend)
    ImageView imageViewRecomend;
    @BindView(R.id.ll_reconmend_child_course)
    LinearLayout linearLayoutRecomend;
    @BindView(R.id.rv_recomend_child_course)
    RecyclerView recyclerView_recomend_coure;
    @BindView(R.id.ll_without_course)
    LinearLayout ll_without_course;
    @BindView(R.id.ll_with_course)
    LinearLayout ll_with_course;
    private HomeChildCourseAdapter homeChildCourseAdapter;
    /**
     * 首次加载
     */
    boolean isFirstLoad = true;

    private HomeChildCourseAdapter getHomeChildCourseAdapter() {
        // The grid, item decoration, load animation and click listener are set up once, on the
        // first call, so recyclerView_recomend_coure must be bound before this runs.
        if (homeChildCourseAdapter == null) {
            //创建对象,第一个参数是瀑布流总列数,后面是控制瀑布流纵向或横向
            ExStaggeredGridLayoutManager staggeredGridLayoutManager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView_recomend_coure.setLayoutManager(staggeredGridLayoutManager);
            recyclerView_recomend_coure.setNestedScrollingEnabled(false);
            recyclerView_recomend_coure.addItemDecoration(new MyDecorationOne(15, 0, 0, 12));
            // 设置adapter
            homeChildCourseAdapter = new HomeChildCourseAdapter(null, getApplicationContext(), true);
            homeChildCourseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            homeChildCourseAdapter.isFirstOnly(false);
            homeChildCourseAdapter.bindToRecyclerView(recyclerView_recomend_coure);
            //点击事件
            homeChildCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The detail screen opens only when MyUtils.isFastClick() returns true. The
                    // tapped Course is passed as a Serializable extra under "CItem", together with
                    // "type" set to 1.
                    if (MyUtils.isFastClick()) {
                        startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                                .putExtra("CItem", (Serializable) homeChildCourseAdapter.getItem(position))
                                .putExtra("type", 1));

                    }
                }
            });
        }
        return homeChildCourseAdapter;
    }

    @Override
    protected void lazyLoad() {
        // Loads only on the first visible lazyLoad. The flag is cleared even when getSearchResult
        // sends nothing because the device is offline, so later loads need RefreshData.
        if (isVisible && isFirstLoad) {
            getSearchResult();
            isFirstLoad = false;
        }
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void finishCreateView(Bundle state) {
    }

    /**
     * 供给宿主刷新数据
     */
    public void RefreshData() {
        // Unlike lazyLoad, this reloads every time it is called, with no visibility or first-load
        // check.
        getSearchResult();
    }

    /**
     * 获取搜索结果
     */
    private void getSearchResult() {
        Map<String, Object> map = new HashMap<>();
        // The province id is sent as a string taken from the cached default city. When there is no
        // network, no request is made and no callback fires, so the views keep their current
        // state.
        map.put("provinceId", String.valueOf(ACacheUtils.getInstance().getDefaultCity().getId()));
        if (EduolGetUtil.isNetWorkConnected(getActivity())){
            mPresenter.getItemsBySearchNoLogin(CommonEncryptionUtils.getEncryptionMap(map));
        }
    }

    @Override
    public void getItemsBySearchNoLoginSuc(List<Course> data) {
        // Any non-empty result shows the course layout, even if filterCourse then keeps nothing,
        // which leaves an empty grid rather than the empty-state layout.
        if (data != null && data.size() > 0) {
            if (data != null && data.size() > 0) {
                ll_with_course.setVisibility(View.VISIBLE);
                ll_without_course.setVisibility(View.GONE);
                getHomeChildCourseAdapter().setNewData(filterCourse(data));
            } else {
                ll_with_course.setVisibility(View.GONE);
                ll_without_course.setVisibility(View.VISIBLE);
            }
        } else {
            ll_with_course.setVisibility(View.GONE);
            ll_without_course.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getItemsBySearchNoLoginFail(String msg, int code) {
        // Every failure, whatever its code, hides the course layout and shows the empty-state
        // layout.
        if (code == 2000) {
            ll_with_course.setVisibility(View.GONE);
            ll_without_course.setVisibility(View.VISIBLE);
        } else {
            ll_with_course.setVisibility(View.GONE);
            ll_without_course.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 筛选科目
     *
     * @param datas List<Course>
     */
    private List<Course> filterCourse(List<Course> datas) {
        List<Course> data = new ArrayList<>();
        // Keeps courses whose type name equals "单科" and returns an empty list for empty input. For
        // example, four courses with two matches give two. equals is called on the type name, so
        // each course must carry one.
        if (!ObjectUtils.isEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getBanxingTypeName().equals("单科")) {
                    data.add(datas.get(i));
                }
            }
        }
        return data;
    }


    @OnClick({R.id.iv_reconmend, R.id.ll_reconmend_child_course})
    public void onViewClicked(View view) {
        // The image opens the fixed applet path, and the child-course row opens
        // RecondSearchResultActivity with no extras.
        switch (view.getId()) {
            case R.id.iv_reconmend:
                StaticUtils.toApplet(getActivity(), "pages/exercise/groups/index");
                break;
            case R.id.ll_reconmend_child_course:
                startActivity(new Intent(getActivity(), RecondSearchResultActivity.class));
                break;
        }
    }

    OkHttpClientManager.ResultCallback resultCallback = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            EduolGetUtil.ReJsonStr(response);
        }
    };

}
