/*
 * Shows a three-column grid of selectable provinces: a location row, hot provinces, then provinces
 * grouped under letter headers, and saves the tapped one as the default city. initData binds the
 * views and asks for location permission. When permission is granted, a location lookup and the
 * province request both start; when it is refused, only the province request starts. The response
 * is flattened by changeData into cityList, which getAdapter hands to the adapter. That adapter is
 * created only after the data arrives, so the side index bar and item clicks depend on it
 * existing. A tap stores the chosen entry, posts an "UPDATE_CITY" event and closes the screen.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.City;
import com.dalsarex.eduol.entity.home.ProvinceInfoRsBean;
import com.dalsarex.eduol.http.ZKBRetrofitHelper;
import com.dalsarex.eduol.mvp.presenter.MainPresenter;
import com.dalsarex.eduol.api.view.IMainView;
import com.dalsarex.eduol.ui.adapter.home.ChooseLocationAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.CustomLocationManager;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.PermissionUtils;
import com.dalsarex.eduol.util.calculation.ScreenUtil;
import com.dalsarex.eduol.widget.SideIndexBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：选择城市
 */

public class CitySelectActivity extends BaseActivity<MainPresenter> implements SideIndexBar.OnIndexTouchedChangedListener, ChooseLocationAdapter.OnItemClickListener, IMainView {

    private ImageView ivDismiss;
    private RecyclerView recyclerView;
    private SideIndexBar sideIndexBar;
    private RTextView rtvHint;//显示选中字母

    private GridLayoutManager gridLayoutManager;//网格布局管理
    private ChooseLocationAdapter mAdapter;//列表适配器

    private List<City> cityList;

    /**
     * Built lazily on the first call, once cityList has been filled. Later calls return the same
     * adapter without rebinding it. The grid manager is passed to the adapter as well, so the
     * adapter can work with the three-column layout when scrolling to a section.
     */
    private ChooseLocationAdapter getAdapter() {
        if (mAdapter == null) {
            gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            mAdapter = new ChooseLocationAdapter(this, cityList,  this);
            mAdapter.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.city_select;
    }

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        ivDismiss = (ImageView) findViewById(R.id.iv_choose_location_dismiss);
        recyclerView = (RecyclerView) findViewById(R.id.rv_choose_location);
        sideIndexBar = (SideIndexBar) findViewById(R.id.sib_choose_location);
        rtvHint = (RTextView) findViewById(R.id.rtv_choose_location_hint);
        sideIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(this));
        sideIndexBar.setOverlayTextView(rtvHint);
        sideIndexBar.setOnIndexChangedListener(this);
        ivDismiss.setOnClickListener(v -> finish());


        // Both callbacks load the province list, so the list appears whether or not location is
        // allowed. On success the location lookup runs alongside the request, not before it.
        PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, null, new PermissionUtils.OnPermissionCallBack() {
            @Override
            public void onRequestSucc() {
                getCityName();
                getProvinceInfo();
            }

            @Override
            public void onRequestFail() {
                getProvinceInfo();
            }
        });

    }

    /**
     * 获取城市名称
     */
    private void getCityName() {
        // The callback saves the city name with every "市" removed, and saves the coordinates. It
        // then caches a type-2 City built from the province name. That City is stored both as the
        // location city and as the default city. The list shows it only if the callback finishes
        // before changeData runs.
        CustomLocationManager.getInstance().requestLocation(mContext, locationInfo -> {
            MMKVUtils.getInstance().setLocationCityName(locationInfo.getCity().replace("市", ""));
            MMKVUtils.getInstance().setLatAndLng(locationInfo.getLatitude(), locationInfo.getLongitude());
            String locationCityName = locationInfo.getProvince();
            int locationCityId = MyUtils.getIdByCityName(locationCityName);
            City locationCity = new City();
            locationCity.setId(locationCityId);
            locationCity.setName(locationCityName);
            locationCity.setType(2);
            ACacheUtils.getInstance().setLocationCity(locationCity);//定位城市
            ACacheUtils.getInstance().setDefaultCity(locationCity);//设置默认
        });
    }


    /**
     * 获取省份
     */
    private void getProvinceInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", 7);
        // A response code of 1 with a non-null payload is the only path to the list. A null
        // payload, any other code, or a request error all show the empty layout. bindToLifecycle
        // ties the subscription to the activity's lifecycle.
        ZKBRetrofitHelper.getZKBService()
                .getProvinceListNoLogin(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (1 == data.getCode()) {
                        if (data.getV() != null) {
                            getProvinceListNoLoginSuc(data.getV());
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

    @Override
    public void getProvinceListNoLoginSuc(ProvinceInfoRsBean.VBean object) {
        // An empty or missing province list returns here without creating the adapter and without
        // switching to the empty layout.
        if (object == null || object.getProvinceList() == null || object.getProvinceList().size() <= 0) {
            return;
        }
        cityList = changeData(object);//数据转化
        getAdapter();
    }

    @Override
    public void getProvinceListNoLoginFail(String msg, int code) {

    }


    /**
     * Produces one flat list whose indexes match the grid positions that onItemClick receives. It
     * contains two header rows, built with an empty first argument and type 0. The location entry
     * sits between them, with the hot provinces after the second header. Each letter group adds a
     * type-1 header followed by its type-2 provinces. For example, 2 hot provinces and one group
     * of 3 give 3 + 2 + 1 + 3 = 9 rows.
     */
    private List<City> changeData(ProvinceInfoRsBean.VBean provinceInfoRsBean) {
        List<City> list = new ArrayList<>();
        list.add(new City("", "定位城市", 0, 0));
        list.add(checkLocationCity());
        list.add(new City("", "热门城市", 0, 0));
        List<ProvinceInfoRsBean.VBean.HotProvinceBean> hotProvinces = provinceInfoRsBean.getHotProvince();
        for (ProvinceInfoRsBean.VBean.HotProvinceBean hotCity : hotProvinces) {
            list.add(new City(hotCity.getName(), hotCity.getInitials(), hotCity.getId(), 2, hotCity.getLabel()));
        }

        List<ProvinceInfoRsBean.VBean.ProvinceListBean> provinceList = provinceInfoRsBean.getProvinceList();
        for (int a = 0; a < provinceList.size(); a++) {
            ProvinceInfoRsBean.VBean.ProvinceListBean areaListBean = provinceList.get(a);
            // The group header carries the group's initials. scrollToSection can then find it when
            // the side index bar reports that letter.
            list.add(new City("", areaListBean.getInitials(), 0, 1));//分组标题
            List<ProvinceInfoRsBean.VBean.ProvinceListBean.ProvincesBean> provinces = areaListBean.getProvinces();
            for (ProvinceInfoRsBean.VBean.ProvinceListBean.ProvincesBean provincesBean : provinces) {
                list.add(new City(provincesBean.getName(), areaListBean.getInitials(), provincesBean.getId(), 2, provincesBean.getLabel()));//省份
            }
        }

        return list;
    }

    //设置定位城市
    private City checkLocationCity() {
        // A fixed province name is used when no location has been cached yet, so the location row
        // is never null.
        City city = ACacheUtils.getInstance().getLocationCity();
        if (city == null) {
            city = new City();
            city.setId(MyUtils.getIdByCityName("江西省"));
            city.setName("江西省");
            city.setType(2);
        }

        return city;

    }

    @Override
    public void onIndexChanged(String s, int position) {
        // Touches that arrive before the adapter exists, or that carry an empty letter, are
        // ignored.
        if (mAdapter != null && !TextUtils.isEmpty(s)) {
            mAdapter.scrollToSection(s);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position is stored under "position" before the screen closes. Only id and
        // name are copied into the new default City; its type is left unset. A tap on a header row
        // would store that row's id and name from changeData.
        mAdapter.notifyDataSetChanged();
        SPUtils.getInstance().put("position", position);
        City defatultCity = new City();
        defatultCity.setId(cityList.get(position).getId());
        defatultCity.setName(cityList.get(position).getName());
        ACacheUtils.getInstance().setDefaultCity(defatultCity);
        EventBusUtils.sendEvent(new MessageEvent("UPDATE_CITY"));
        finish();
    }

    private String getProvinceCutString(String provinceString) {
        String res;
        // The last character is removed when "省" or "市" appears anywhere in the string, not only
        // at its end. For example, "广东省" becomes "广东", while a string without either character is
        // returned unchanged.
        if (provinceString.contains("省") || provinceString.contains("市")) {
            res = provinceString.substring(0, provinceString.length() - 1);
        } else {
            res = provinceString;
        }
        return res;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
