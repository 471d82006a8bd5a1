/*
 * Pull-to-refresh course page. A header holds the account's bargain records and a featured
 * whole-subject course, above a two-column grid of courses. Each refresh stops the refresh
 * indicator at once and fires two independent requests. getBargainList feeds initBargainList and
 * the header's bargain grid; getCourseList feeds initCourse, which fills the featured course and
 * converts the rest with changeData. Header views are found once in getHeadView, adapters are
 * built on first use, and login, city or major events trigger a new refresh.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseSimpleRefreshFragment;
import com.dalsarex.eduol.entity.course.BargainInfoRsBean;
import com.dalsarex.eduol.entity.course.ChoiceCourseRsBean;
import com.dalsarex.eduol.entity.course.CourseLocalBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.adapter.course.ChoiceCourseAdapter;
import com.dalsarex.eduol.ui.adapter.course.CourseBargainAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceCourseFragment extends BaseSimpleRefreshFragment {
    private ChoiceCourseAdapter choiceCourseAdapter;
    private View headView;
    private Course courseAll;
    private LinearLayout llCourseAllState, llBargainState;
    private ImageView ivCover;
    private TextView tvTitle, tvPrice, tvCount;
    private RecyclerView rvBargain;
    private CourseBargainAdapter courseBargainAdapter;


    @Override
    protected void getNetWorkData() {
        // The indicator is stopped before the requests start, so it never waits on their replies.
        srl.finishRefresh();
        getBargainList();
        getCourseList();
    }

    private void getBargainList() {
        // Logged-out users get no bargain section and no request, since the request needs the
        // cached account.
        if (!MyUtils.isLogin()) {
            llBargainState.setVisibility(View.GONE);
            return;
        }
        RetrofitHelper.getZKWService()
                .getBargainList(ACacheUtils.getInstance().getAccount().getAccount())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // Any reply other than code 1, and any error, passes null, so the
                            // section is hidden.
                            if (1 == data.getCode()) {
                                initBargainList(data.getV());
                            } else initBargainList(null);
                        },
                        e -> {
                            initBargainList(null);
                            e.printStackTrace();
                        }
                );
    }

    private void initBargainList(List<BargainInfoRsBean> vBeans) {
        if (vBeans == null || vBeans.isEmpty()) llBargainState.setVisibility(View.GONE);
        else {
            llBargainState.setVisibility(View.VISIBLE);
            // At most three records are shown; longer lists are cut to the first three and an
            // extra BargainInfoRsBean(1) is appended, e.g. five records give four cells.
            if (vBeans.size() > 3) {
                getBargainAdapter().setNewData(vBeans.subList(0, 3));
                getBargainAdapter().addData(new BargainInfoRsBean(1));
            } else {
                getBargainAdapter().setNewData(vBeans);
            }
        }
    }

    private void getCourseList() {
        Map<String, Object> map = new HashMap<>();
        // Both the default city and the default major must be cached here, since each is
        // dereferenced without a null check.
        map.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        map.put("majorId", ACacheUtils.getInstance().getDefaultMajor().getId());
        RetrofitHelper.getZKWService()
                .getNewCourseInfo(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // A code other than 1 and a request error both switch the page to its
                            // empty layout.
                            if (1 == data.getCode()) {
                                initCourse(data.getV());
                            } else getStatusLayoutManager().showEmptyLayout();
                        },
                        e -> {
                            getStatusLayoutManager().showEmptyLayout();
                            e.printStackTrace();
                        }
                );

    }

    private void initCourse(ChoiceCourseRsBean vBean) {
        // The page counts as loaded when either itemList or items has entries; the empty layout
        // appears only when both are null or empty.
        if (vBean.getItemList() != null && !vBean.getItemList().isEmpty() || vBean.getItems() != null && !vBean.getItems().isEmpty()) {
            getStatusLayoutManager().showSuccessLayout();
            if (vBean.getItemList() != null && !vBean.getItemList().isEmpty()) {//全科头部
                // Only the first itemList entry becomes the featured header course; any further
                // entries are not displayed.
                courseAll = vBean.getItemList().get(0);
                llCourseAllState.setVisibility(View.VISIBLE);
                MyUtils.setRoundImage(getActivity(), ivCover, "https://tk.example/" + courseAll.getPicUrl(), 5);
                tvTitle.setText(courseAll.getKcname());
                // The span covers index 0 only, so just the currency sign is set to 14dp; e.g.
                // disPrice 99 renders "¥ 99" with the digits at the TextView's own size.
                SpannableString spannableString = new SpannableString("¥ " + courseAll.getDisPrice());
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spannableString);
            } else llCourseAllState.setVisibility(View.GONE);
            //课程列表
            if (StringUtils.isListEmpty(vBean.getItems())) getAdapter().setNewData(null);
            else {
                // Non-empty items are wrapped through changeData; an empty list clears the grid
                // instead, which can leave the featured course as the only content.
                getAdapter().setNewData(changeData(vBean.getItems()));
            }
        } else getStatusLayoutManager().showEmptyLayout();
    }

    /**
     * Wraps each course with type 0 when it has no itemExercise and type 1 when it has one,
     * keeping list order; e.g. [A without exercise, B with] gives [(0, A), (1, B)].
     */
    private List<CourseLocalBean> changeData(List<Course> courseList) {
        List<CourseLocalBean> newList = new ArrayList<>();
        for (Course course : courseList) {
            newList.add(course.getItemExercise() == null ? new CourseLocalBean(0, course) : new CourseLocalBean(1, course));
        }
        return newList;
    }

    @Override
    protected ChoiceCourseAdapter getAdapter() {
        if (choiceCourseAdapter == null) {
            // Builds the two-column staggered grid once; a tap opens CourseDetailsActivity with
            // the wrapped Course and type 1, while the header's featured course uses type 0.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            choiceCourseAdapter = new ChoiceCourseAdapter(null);
            choiceCourseAdapter.bindToRecyclerView(recyclerView);
            choiceCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("CItem", choiceCourseAdapter.getItem(position).getCourse()).putExtra("type", 1));
            });
        }
        return choiceCourseAdapter;
    }

    private CourseBargainAdapter getBargainAdapter() {
        if (courseBargainAdapter == null) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvBargain.setLayoutManager(staggeredGridLayoutManager);
            rvBargain.setNestedScrollingEnabled(false);
            courseBargainAdapter = new CourseBargainAdapter(null);
            courseBargainAdapter.bindToRecyclerView(rvBargain);
            courseBargainAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Type 0 cells are bargain records: status 1 claims the course using the record's
                // id, and any other status opens the bargain applet with its itemId; type 1 opens
                // CourseBargainListActivity.
                switch (courseBargainAdapter.getItem(position).getItemType()) {
                    case 0:
                        if (courseBargainAdapter.getItem(position).getStatus() == 1) {//已成功，领取课程
                            getBargainCourse(courseBargainAdapter.getItem(position).getId());
                        } else {//进行中，立砍入口
                            MyUtils.toBargainApplet(mContext,courseBargainAdapter.getItem(position).getItemId());
                        }
                        break;
                    case 1:
                        startActivity(new Intent(mContext, CourseBargainListActivity.class));
                        break;
                }
            });
        }
        return courseBargainAdapter;
    }

    private void getBargainCourse(int baId) {
        // Claims the course for bargain record baId. Success needs getS() equal to "1"; the page
        // then refreshes and sends the REFRESH_MY_COURSE and TO_MY_COURSE events. Other replies
        // stay silent, and only errors show the failure toast.
        RetrofitHelper.getZKWService().getBargainCourse(baId, 1).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(bean -> {
                    if ("1".equals(bean.getS())) {
                        ToastUtils.showShort("领取成功");
                        refresh();
                        EventBusUtils.sendEvent(new MessageEvent("REFRESH_MY_COURSE"));
                        EventBusUtils.sendEvent(new MessageEvent("TO_MY_COURSE"));
                    }
                }, e -> {
                    ToastUtils.showShort("领取失败");
                    e.printStackTrace();
                });
    }


    @Override
    protected View getHeadView() {
        // The header is inflated once and its child views are kept in fields, which
        // initBargainList and initCourse later write into.
        if (headView == null) {
            headView = LayoutInflater.from(mContext).inflate(R.layout.layout_head_choice_course, null);
            llBargainState = (LinearLayout) headView.findViewById(R.id.ll_bargain);
            llCourseAllState = (LinearLayout) headView.findViewById(R.id.ll_course_all_state);
            rvBargain = (RecyclerView) headView.findViewById(R.id.rv_bargain);
            ivCover = (ImageView) headView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) headView.findViewById(R.id.tv_title);
            tvPrice = (TextView) headView.findViewById(R.id.tv_price);
            tvCount = (TextView) headView.findViewById(R.id.tv_buy_count);
            llCourseAllState.setOnClickListener(v -> {//跳全科
                // Taps before a featured course has loaded do nothing.
                if (courseAll == null) return;
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("CItem", courseAll).putExtra("type", 0));
            });
        }
        return headView;
    }

    @Override
    public void onEventBus(MessageEvent messageEvent) {
        // Login, city and major changes each alter the account, province or major the requests
        // send, so each reloads the page; other event types are ignored.
        switch (messageEvent.getEventType()) {
            case "LOGIN_STATE":
            case "UPDATE_CITY":
            case "UPDATE_MAJOR":
                refresh();
                break;
        }
    }
}
