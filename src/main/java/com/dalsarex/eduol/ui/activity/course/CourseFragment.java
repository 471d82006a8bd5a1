/*
 * Hosts the course page, with a city label, the selected major label and a two-tab ViewPager
 * holding a recommendation list and the user's courses. On the first visible load it opens the
 * major picker if no major is cached; otherwise it labels the major and builds the pager. Later
 * major changes rebuild the pager through the event bus. A spring animation keeps the data icon
 * moving until the fragment is destroyed. Header clicks log an analytics event, then open the
 * major picker, city picker, search, the WeChat attention flow or the data list.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.CitySelectActivity;
import com.dalsarex.eduol.ui.activity.home.search.SearchResultActivity;
import com.dalsarex.eduol.ui.adapter.home.HomePagerAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 课程Fragment
 */

public class CourseFragment extends BaseLazyFragment {

    //专业名称
    @BindView(R.id.tv_filter_course)
    TextView tvFilterCourse;

    @BindView(R.id.iv_wechat)
    ImageView ivWechat;

    @BindView(R.id.stl)
    SlidingTabLayout stl;

    @BindView(R.id.iv_get_data)
    ImageView ivGetData;

    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.tv_city_name)
    TextView tvCityName;

    //tab Fragment 集合
    private List<Fragment> fragments = new ArrayList<>();
    //tab 名称集合
    private List<String> tabNames = new ArrayList<>();
    private SpringAnimation springAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The city label is filled from the cache at once, while the major label and the pager
        // wait for lazyLoad.
        initAnimation();
        updateDefaultCity();
    }

    private void initAnimation() {
        // A damping ratio of 0 gives an undamped spring, so the icon keeps swinging around a final
        // translationY of 10 without settling. Only cancel stops it.
        SpringForce spring = new SpringForce(10f)
                .setDampingRatio(0f)
                .setStiffness(50f);

        springAnimation = new SpringAnimation(ivGetData, SpringAnimation.TRANSLATION_Y).setSpring(spring);
        springAnimation.start();
    }

    @Override
    public void onDestroy() {
        // The view is kept and reused after onDestroyView, so the animation runs until the
        // fragment goes.
        if (springAnimation != null) {
            springAnimation.cancel();
            springAnimation = null;
        }
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {
        // On this path the pager stays empty until updateData runs, for example on an UPDATE_MAJOR
        // event.
        if (ACacheUtils.getInstance().getDefaultMajor() == null) {//如果没有专选项则拉起选择项
            MyUtils.chooseMajorPop(mContext, tvFilterCourse, true);
        } else {
            updateData();
        }
    }

    /**
     * 更新选择的专业名称
     */
    private void updateData() {

        if (ACacheUtils.getInstance().getDefaultMajor() != null) {

            String type = ACacheUtils.getInstance().getDefaultMajor().getType();
            // Type "1" appends "-本" and any other type appends "-专"; for example, major "X" of
            // type "1" shows "X-本".
            String suffix = type.equals("1") ? "-本" : "-专";
            tvFilterCourse.setText(ACacheUtils.getInstance().getDefaultMajor().getName() + suffix);
        }
        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        // Clearing both lists first lets each major change rebuild the pager with fresh fragment
        // instances, instead of adding more tabs.
        tabNames.clear();
        fragments.clear();
        tabNames.add("课程推荐");
        tabNames.add("我的课程");
        fragments.add(new RecommendCourseFragment());//课程推荐列表
        fragments.add(new MyCourseFragment());//已报考 我的课程
        // A new adapter is set on every call. It is built on the child fragment manager, so the
        // tab fragments belong to this fragment.
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), tabNames, fragments);
        vp.setAdapter(homePagerAdapter);
        stl.setTextSize2(16, 16);
        stl.setViewPager(vp);

        //进入判断是否购买过课程
        if (ACacheUtils.getInstance().getMyCourses() != null) {
            // Selects the my-courses tab whenever cached courses exist.
            stl.setCurrentTab(1);
        }

        stl.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Tab 0 and tab 1 each log their own analytics event; reselecting a tab does
                // nothing.
                if (position == 0) {
                    UmengStatisticsUtils.pushClickEvent("COURSE_COURSE_RECOMMEND");
                } else if (position == 1) {
                    UmengStatisticsUtils.pushClickEvent("COURSE_MYCOURSE");
                } else {
                    UmengStatisticsUtils.pushClickEvent("COURSE_PLEDGE_DATA");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.tv_filter_course, R.id.iv_wechat, R.id.iv_search, R.id.iv_get_data, R.id.tv_city_name, R.id.iv_change_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_course://课程筛选
            case R.id.iv_change_course:
                UmengStatisticsUtils.pushClickEvent("HOME_SWITCH_MAJOR");
                // The click is logged before the login check, so it is counted even when the
                // picker is not shown.
                if (!MyUtils.isLogin(mContext)) {
                    return;
                }
                MyUtils.chooseMajorPop(mContext, tvFilterCourse, true);
                break;
            case R.id.tv_city_name:
                UmengStatisticsUtils.pushClickEvent("HOME_MENU_SELETE_PROVINCES");
                startActivity(new Intent(getActivity(), CitySelectActivity.class));
                break;
            case R.id.iv_wechat://微信图片
                UmengStatisticsUtils.pushClickEvent("HOME_ADD_GROUP");
                MyUtils.onAttentionWeChatOfficial(mContext, view);
                break;
            case R.id.iv_search://搜索跳转
                UmengStatisticsUtils.pushClickEvent("HOME_SEARCH");
                startActivity(new Intent(getActivity(), SearchResultActivity.class).putExtra("TYPE", 3));
                break;
            case R.id.iv_get_data:
                // The data icon is hidden before the data list opens, and only a new view brings
                // it back.
                ivGetData.setVisibility(View.GONE);
                startActivity(new Intent(mContext, DataListActivity.class));
                break;
        }
    }


    private void updateDefaultCity() {

        tvCityName.setText(ACacheUtils.getInstance().getDefaultCity().getName());
    }

    @Override
    public void onEventBus(MessageEvent event) {
        switch (event.getEventType()) {
            // Both events bring the recommendation tab to the front.
            case "TO_SELECT_COURSE_PROFILE":
            case "TO_CHOICE_COURSE":
                stl.setCurrentTab(0);
                break;
            case "EVENT_TO_MY_REGARDLESS_COURSE":
                stl.setCurrentTab(1);
                break;
            case "UPDATE_MAJOR":
                updateData();
                break;
            case "TO_MY_COURSE":
                // Switches to my courses only when courses are cached and the user is logged in.
                // EVENT_TO_MY_REGARDLESS_COURSE switches without either check.
                if (ACacheUtils.getInstance().getMyCourses() != null && MyUtils.isLogin()) {
                    stl.setCurrentTab(1);
                }
                break;
            case "UPDATE_CITY":
                updateDefaultCity();
                break;
        }
    }
}
