/*
 * Builds the home screen: a city label, a major label, and a three-page ViewPager tied to a
 * sliding tab strip, with an icon that opens search. finishCreateView fills the city label, builds
 * the pager and then fills the major label, in that order. Both labels are read from the
 * ACacheUtils cache, which getCityName writes after a location lookup. onEventBus re-reads the
 * labels when UPDATE_CITY or UPDATE_MAJOR arrives, and other events switch pages. Each tap is
 * logged through UmengStatisticsUtils before it acts.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.City;
import com.dalsarex.eduol.ui.activity.home.CitySelectActivity;
import com.dalsarex.eduol.ui.activity.home.adapter.CounselFragmentAdapter;
import com.dalsarex.eduol.ui.activity.home.search.CounselResultFragment;
import com.dalsarex.eduol.ui.activity.home.search.SearchResultActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.CustomLocationManager;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.PermissionUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseLazyFragment {

    SlidingTabLayout stl;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_filter_course)
    TextView tvFilterCourse;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void finishCreateView(Bundle state) {
        // its own tab strip: the activity's first R.id.stl can be the course tab's
        stl = getView().findViewById(R.id.stl);
        updateDefaultCity();
        initViewPager();
        updateData();

    }

    /**
     * tabNames and fragments are appended in parallel, so index i of one names page i of the
     * other. Both are fields that are only appended to, so calling this again would double both
     * lists.
     */
    private void initViewPager() {

        tabNames.add("推荐");
        tabNames.add("");
        tabNames.add("资讯");
        fragments.add(new HomeRecommendFragment());
        fragments.add(new HomeStudyFragment());
        fragments.add(new CounselResultFragment());
        CounselFragmentAdapter adapter = new CounselFragmentAdapter(getChildFragmentManager(), tabNames, fragments);
        vp.setAdapter(adapter);
        // The limit equals the page count, 3, so every page stays attached as the user swipes
        // rather than being rebuilt.
        vp.setOffscreenPageLimit(fragments.size());
        stl.setTextSize2(17, 15);
        stl.setViewPager(vp);
        stl.setCurrentTab(0, true);
    }

    @Override
    public void onEventBus(MessageEvent messageEvent) {
        // Event types not listed here match no case and are ignored.
        switch (messageEvent.getEventType()) {
            case "UPDATE_CITY":
                updateDefaultCity();
                //刷新专业列表数据
                MyUtils.chooseMajorPop(mContext, tvFilterCourse, true);
                break;
            case "UPDATE_MAJOR":
                updateData();
                break;
            // Page indexes count from 0: 1 is HomeStudyFragment and 2 is CounselResultFragment, as
            // built in initViewPager.
            case "TO_BOOK_DALSAREX":
                vp.setCurrentItem(1);
                break;
            case "TO_BOOK_SHOP":
                vp.setCurrentItem(2);
                break;
            case "TO_COUNSEL":
                vp.setCurrentItem(3);
                break;

        }

    }


    private void updateDefaultCity() {
        // Only the cached name is shown, and the label changes only when this runs again.
        tvCityName.setText(ACacheUtils.getInstance().getDefaultCity().getName());
    }

    //更新专业数据
    private void updateData() {
        if (ACacheUtils.getInstance().getDefaultMajor()!=null){
            // Type "1" gives the suffix -本 and any other type gives -专, so a major named 会计 with
            // type "1" shows as 会计-本. With no default major cached, the label keeps its layout
            // text.
            String type = "";
            if (ACacheUtils.getInstance().getDefaultMajor().getType().equals("1")) {
                type = "-本";
            } else {
                type = "-专";
            }
            Log.d("TAG", "updateData: "+ACacheUtils.getInstance().getDefaultMajor().getName()+type);
            tvFilterCourse.setText(ACacheUtils.getInstance().getDefaultMajor().getName() + type);
        }
    }

    @OnClick({R.id.tv_city_name, R.id.iv_wechat, R.id.iv_change, R.id.tv_filter_course, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                UmengStatisticsUtils.pushClickEvent("HOME_SEARCH");
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                // TYPE is SearchResultActivity's tab: 1 (资讯) while page 2 (CounselResultFragment)
                // is showing, 0 (书城) from every other page.
                if (vp.getCurrentItem() == 2) {
                    intent.putExtra("TYPE", 1);//资讯搜索页面
                } else {
                    intent.putExtra("TYPE", 0);//首页 书城等搜索
                }
                startActivity(intent);
                break;
            case R.id.tv_city_name:
                UmengStatisticsUtils.pushClickEvent("HOME_MENU_SELETE_PROVINCES");
                // Location permission is asked for first. On success, getCityName hands its
                // callback to the location manager and CitySelectActivity is started right after,
                // without waiting here for that callback. A refusal does nothing.
                PermissionUtils.requestPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, null, new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestSucc() {
                        getCityName();
                        startActivity(new Intent(getActivity(), CitySelectActivity.class));
                    }

                    @Override
                    public void onRequestFail() {

                    }
                });
                break;
            case R.id.iv_wechat:
                UmengStatisticsUtils.pushClickEvent("HOME_ADD_GROUP");
                MyUtils.onAttentionWeChatOfficial(mContext, view);
                break;
            case R.id.tv_filter_course:
            // The label and the change icon both open the major chooser, but only for a logged-in
            // user. Otherwise the tap is just logged.
            case R.id.iv_change:
                UmengStatisticsUtils.pushClickEvent("HOME_SWITCH_MAJOR");
                if (MyUtils.isLogin(mContext)) {
                    MyUtils.chooseMajorPop(mContext, tvFilterCourse, true);
                }
                break;

        }
    }

    /**
     * Stores the lookup result in two caches. MMKV gets the city name with 市 removed ("X市" becomes
     * "X") and the coordinates. ACacheUtils gets a City built from the province, not the city,
     * with an id from MyUtils.getIdByCityName and type 2, saved as both location and default city.
     * tvCityName is not refreshed here; it changes on the next updateDefaultCity call.
     */
    private void getCityName() {
        CustomLocationManager.getInstance().requestLocation(mContext, (info) -> {
            MMKVUtils.getInstance().setLocationCityName(info.getCity().replace("市", ""));
            MMKVUtils.getInstance().setLatAndLng(info.getLatitude(), info.getLongitude());
            String cityName = info.getProvince();
            int id = MyUtils.getIdByCityName(cityName);
            City city = new City();
            city.setId(id);
            city.setName(cityName);
            city.setType(2);
            ACacheUtils.getInstance().setLocationCity(city);
            ACacheUtils.getInstance().setDefaultCity(city);
        });
    }
}
