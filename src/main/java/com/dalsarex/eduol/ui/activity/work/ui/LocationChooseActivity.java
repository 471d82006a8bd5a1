/*
 * City picker that requests the city list straight from the personal API. It builds a hot-city
 * list and groups by first letter, then hands both to LocationChooseRvAdapter. Tapping a city sets
 * the result with its name and id and finishes. A failed request only shows a toast and leaves the
 * list empty.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.work.ui.adapter.LocationChooseRvAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.CityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 选择城市：热门城市和按首字母分组的全部城市，点一个城市以 "cityName"、"cityId" 返回
 */
public class LocationChooseActivity extends BaseEmploymentActivity {
    private RecyclerView rv;

    @Override
    protected int getResViewId() {
        return R.layout.act_work_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        rv = findViewById(R.id.rv_work_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        HttpManager.getPersonalApi().queryCityList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<CityInfo>>() {
                    @Override
                    protected void onSuccess(List<CityInfo> list) {
                        showCities(list);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        showToast(msg);
                    }
                });
    }

    private void showCities(List<CityInfo> list) {
        List<CityInfo> hotList = new ArrayList<>();
        // TreeMap keeps groups sorted by letter, so values() yields them in ascending order, e.g.
        // A before B.
        Map<String, List<CityInfo>> groups = new TreeMap<>();
        for (CityInfo info : list) {
            // Hot cities appear both in the hot list and in their letter group.
            if (info.getIsHot() == 1) hotList.add(info);
            List<CityInfo> group = groups.get(info.getFirstChar());
            // A letter's first city creates and stores its group; later cities join the same list,
            // keeping server order within a group.
            if (group == null) groups.put(info.getFirstChar(), group = new ArrayList<>());
            group.add(info);
        }
        LocationChooseRvAdapter adapter = new LocationChooseRvAdapter(mContext, hotList, new ArrayList<>(groups.values()));
        adapter.setCityClickListener(cityInfo -> {
            setResult(RESULT_OK, new Intent().putExtra("cityName", cityInfo.getCityName()).putExtra("cityId", cityInfo.getCityId()));
            finish();
        });
        // The adapter is attached only after data arrives, so the list is blank while loading.
        rv.setAdapter(adapter);
    }
}
