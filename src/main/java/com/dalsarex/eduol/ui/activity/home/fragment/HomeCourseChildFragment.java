/*
 * Shows one major's courses in a home-page tab: a featured course card, a two-column grid of more
 * courses, or an empty-state panel when there are neither. The data arrives as a serialized VBean
 * under the "chaCourse" argument and is drawn by initView, which runs only on the first lazyLoad.
 * getHomeAllInfo can fetch data of the same shape from the server by province and major id, and it
 * redraws the tab with the same steps. Both paths pass the course list through filterData, which
 * groups courses by type and hands them to an adapter that is built on first use. The featured
 * course is kept in mCourse so the card's click handler can open its details.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.squareup.okhttp.Request;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.ZKMessageRsBean;
import com.dalsarex.eduol.entity.home.ZkHomeAllInfoRsBean;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.activity.home.SearchNewCouseAct;
import com.dalsarex.eduol.ui.adapter.home.HomeChildCourseAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.json.JsonUtils;
import com.dalsarex.eduol.util.listener.MyDecorationOne;
import com.dalsarex.eduol.util.listview.ExStaggeredGridLayoutManager;
import com.dalsarex.eduol.util.network.OkHttpClientManager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCourseChildFragment extends BaseLazyFragment {

    private static final String TAG = "HomeCourseChildFragment";
    //是否是第一次加载数据.
    private boolean isFirstLoad = true;
    private HomeChildCourseAdapter homeChildCourseAdapter;
    private int currentCityId;
    /**
     * Major data read from the arguments in initView; getHomeAllInfo reads its major id, so
     * initView must run before that request.
     */
    private ZkHomeAllInfoRsBean.VBean idCourse;
    private int index = 1;
    /**
     * Raw course list of the latest render, before filterData groups it.
     */
    private List<Course> getCourseCourse;
    /**
     * Featured course shown in the card; when it is null the card is hidden and a click on the
     * card does nothing.
     */
    private Course mCourse;
    private ZKMessageRsBean zkMessageRsBean;
    List<MajorLocalBean> listCourse;
    @BindView(R.id.rl_home_course_child_practice)
    RelativeLayout rlHomeCourseChildPractice;
    @BindView(R.id.iv_home_course_child_pic)
    ImageView ivHomeCourseChildPic;
    @BindView(R.id.tv_home_course_child_name)
    TextView tvHomeCourseChildName;
    @BindView(R.id.tv_xuekaobidikou)
    TextView tv_xuekaobidikou;
    @BindView(R.id.tv_home_course_child_price)
    TextView tvHomeCourseChildPrice;
    @BindView(R.id.cv_home_course_child)
    CardView cvHomeCourseChild;
    @BindView(R.id.ll_home_child_message)
    LinearLayout llHomeChildMessage;
    @BindView(R.id.rv_home_child_message)
    RecyclerView rvHomeChildMessage;
    @BindView(R.id.ll_home_child_course)
    LinearLayout llHomeChildCourse;
    @BindView(R.id.rv_home_child_course)
    RecyclerView rvHomeChildCourse;
    @BindView(R.id.ll_nocourse)
    LinearLayout ll_nocourse;

    /**
     * Builds the adapter on the first call and reuses it after that, so the layout manager, the
     * item decoration and the click listener are attached to the RecyclerView once and decorations
     * don't stack up on repeated renders.
     */
    private HomeChildCourseAdapter getHomeChildCourseAdapter() {
        if (homeChildCourseAdapter == null) {
            ExStaggeredGridLayoutManager layoutManager;
            layoutManager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvHomeChildCourse.setLayoutManager(layoutManager);//给RecyclerView设置布局管理器
            // The grid sits inside a scrolling page, so its own nested scrolling is turned off.
            rvHomeChildCourse.setNestedScrollingEnabled(false);
            //分割线
            rvHomeChildCourse.addItemDecoration(new MyDecorationOne(15, 0, 0, 12));

            homeChildCourseAdapter = new HomeChildCourseAdapter(null, getApplicationContext(), false);
            homeChildCourseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            homeChildCourseAdapter.isFirstOnly(false);
            homeChildCourseAdapter.bindToRecyclerView(rvHomeChildCourse);
            //item点击
            homeChildCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (MyUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                            .putExtra("CItem", (Serializable) homeChildCourseAdapter.getItem(position))
                            .putExtra("type", 1));
                }
            });
        }
        return homeChildCourseAdapter;
    }


    @Override
    protected void lazyLoad() {
        // The base class may call lazyLoad more than once; the flag keeps registration and
        // rendering to the first call.
        if (isFirstLoad) {
            initView();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_course_child;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }


    //注册Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only REFRESH_HOME_DATA is checked, and it returns early while isVisible or isPrepared,
        // fields inherited from BaseLazyFragment, is false.
        if ("REFRESH_HOME_DATA".equals(event.getEventType())) {
            if (!isVisible) {
                return;
            }
            if (!isPrepared) {
                return;
            }
        }
    }

    public void RefreshData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so a destroyed view no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Requires the arguments to hold a non-null VBean whose course list is non-null, or the
        // next line throws.
        idCourse = (ZkHomeAllInfoRsBean.VBean) getArguments().getSerializable("chaCourse");
        // Only when there is neither a list entry nor a featured course does the empty panel
        // replace both sections; one of them alone is enough to show content.
        if (idCourse.getCourseList().isEmpty() && idCourse.getCourseInfo() == null) {
            ll_nocourse.setVisibility(View.VISIBLE);
            llHomeChildCourse.setVisibility(View.GONE);
            rvHomeChildCourse.setVisibility(View.GONE);
            cvHomeCourseChild.setVisibility(View.GONE);
        } else {
            ll_nocourse.setVisibility(View.GONE);
            //归并课程
            getCourseCourse = idCourse.getCourseList();
            // An empty list hides only the grid section; the featured card below is handled
            // separately.
            if (getCourseCourse.size() != 0) {
                filterData(getCourseCourse);
            } else {
                llHomeChildCourse.setVisibility(View.GONE);
                rvHomeChildCourse.setVisibility(View.GONE);
            }
            mCourse = idCourse.getCourseInfo();
            if (mCourse != null) {
                cvHomeCourseChild.setVisibility(View.VISIBLE);
                tvHomeCourseChildName.setText(mCourse.getKcname());
                // The first character, "¥", is set to 14dp while the rest keeps the view's size; a
                // price of 99 shows as "¥ 99" with only the symbol resized.
                SpannableString msp = new SpannableString("¥ " + mCourse.getDisPrice());
                msp.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHomeCourseChildPrice.setText(msp);
                StaticUtils.setRoundImage(getActivity(), ivHomeCourseChildPic, "https://api.example/" + mCourse.getPicUrl(), 6);
                // A fraction is shown as a percentage: 0.15 becomes 15.0 through
                // movePointRight(2), so the label ends in "15.0%"; a zero value hides the label.
                if (mCourse.getXkwMoneyPercent().doubleValue() != 0.0) {
                    tv_xuekaobidikou.setText("学考币抵" + BigDecimal.valueOf(mCourse.getXkwMoneyPercent().doubleValue()).movePointRight(2).doubleValue() + "%");
                } else {
                    tv_xuekaobidikou.setVisibility(View.GONE);
                }
            } else {
                cvHomeCourseChild.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Posts provinceId from the cached default city, the major id from idCourse and a fixed dlId
     * of "0", then renders the reply on the same views as initView.
     */
    public void getHomeAllInfo() {
        Map<String, String> map = new HashMap<>();
        currentCityId = ACacheUtils.getInstance().getDefaultCity().getId();
        map.put("provinceId", String.valueOf(currentCityId));
        map.put("ids", String.valueOf(idCourse.getMajorId()));
        map.put("dlId", "0");
        OkHttpClientManager.postAsyn("https://api.example//app/course/getMajorInfoByIdAndProvinceNoLogin.do", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("服务器异常，请稍后重试...");

            }

            @Override
            public void onResponse(String response) {
                try {
                    ZkHomeAllInfoRsBean majorInfo = JsonUtils.deserializemy(response, ZkHomeAllInfoRsBean.class);
                    // Status "1" carries data, "2000" means no data, and any other status leaves
                    // the screen as it is.
                    switch (majorInfo.getS()) {
                        case "1":
                            // Only the first element of V is used; an empty V throws here, and the
                            // catch below swallows the error.
                            if ((majorInfo.getV().get(0)).getCourseList().size() == 0 && (majorInfo.getV().get(0)).getCourseInfo() == null) {
                                ll_nocourse.setVisibility(View.VISIBLE);
                                llHomeChildCourse.setVisibility(View.GONE);
                                rvHomeChildCourse.setVisibility(View.GONE);
                                cvHomeCourseChild.setVisibility(View.GONE);
                            } else {
                                ll_nocourse.setVisibility(View.GONE);
                                getCourseCourse = (majorInfo.getV().get(0)).getCourseList();
                                if (getCourseCourse.size() != 0) {
                                    filterData(getCourseCourse);
                                } else {
                                    llHomeChildCourse.setVisibility(View.GONE);
                                    rvHomeChildCourse.setVisibility(View.GONE);
                                }

                                mCourse = (majorInfo.getV().get(0)).getCourseInfo();
                                if (mCourse != null) {
                                    cvHomeCourseChild.setVisibility(View.VISIBLE);
                                    tvHomeCourseChildName.setText(mCourse.getKcname());
                                    SpannableString msp = new SpannableString("¥ " + mCourse.getDisPrice());
                                    msp.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvHomeCourseChildPrice.setText(msp);
                                    StaticUtils.setRoundImage(getActivity(), ivHomeCourseChildPic, "https://api.example/" + mCourse.getPicUrl(), 6);
                                    if (mCourse.getXkwMoneyPercent().doubleValue() != 0.0) {
                                        // Unlike initView, this shows the label again, because an
                                        // earlier render may have hidden it.
                                        tv_xuekaobidikou.setVisibility(View.VISIBLE);
                                        tv_xuekaobidikou.setText("学考币抵" + BigDecimal.valueOf(mCourse.getXkwMoneyPercent().doubleValue()).movePointRight(2).doubleValue() + "%");
                                    } else {
                                        tv_xuekaobidikou.setVisibility(View.GONE);
                                    }

                                } else {
                                    cvHomeCourseChild.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case "2000":
                            ToastUtils.showShort("暂无数据...");
                            break;
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }, map);
    }

    /**
     * 真正有的类型
     */
    private void filterData(List<Course> cs) {
        // Maps each type name to its type id; String concatenation turns a null name into the key
        // "null", and for a repeated name the last course's id wins.
        Map<String, Integer> mp = new HashMap<>();
        for (int i = 0; i < cs.size(); i++) {
            Course course = cs.get(i);
            if (course == null) continue;
            mp.put(course.getBanxingTypeName() + "", course.getBanxingType());
        }
        // Result list: courses grouped by type, in the order the map's entries are iterated.
        List<Course> cs_ = new ArrayList<>(0);

        Set<Integer> doneTypes = new HashSet<>();
        for (Map.Entry<String, Integer> entry : mp.entrySet()) {
            // Two names can share one type id; the set lets each id be gathered once, so no course
            // is added twice.
            if (!doneTypes.add(entry.getValue())) continue;
            for (int cou = 0; cou < cs.size(); cou++) {
                // Within a group the original order is kept, e.g. A(type 1), B(type 2), C(type 1)
                // yields the group A, C. Courses whose type is null never match and are left out.
                if (entry.getValue() != null && cs.get(cou) != null && entry.getValue().equals(cs.get(cou).getBanxingType())) {
                    cs_.add(cs.get(cou));
                }
            }
        }
        // The reply can arrive after the fragment is detached, and then the views are left
        // untouched.
        if (getActivity() != null) {
            // With no grouped courses, the grid's visibility stays as it was.
            if (cs_.size() > 0) {
                llHomeChildCourse.setVisibility(View.VISIBLE);
                rvHomeChildCourse.setVisibility(View.VISIBLE);
                getHomeChildCourseAdapter().setNewData(cs_);
            }
        }
    }

    /**
     * The card needs a featured course; the grid header opens course search with no extras.
     */
    @OnClick({R.id.cv_home_course_child, R.id.ll_home_child_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_home_course_child:
                if (mCourse == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                        .putExtra("CItem", mCourse)
                        .putExtra("type", 0));
                break;
            case R.id.ll_home_child_course:
                startActivity(new Intent(getActivity(), SearchNewCouseAct.class));
                break;

        }
    }

}
