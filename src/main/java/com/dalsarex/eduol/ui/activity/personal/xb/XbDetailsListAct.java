/*
 * Shows the current account's coin records in two tabs. Tab position 0 or 1 becomes request type 1
 * or 2, and each tab switch rebuilds the list from a fresh request. initData sets up the list and
 * the tabs, then loads the page chosen by the launching intent. getData sends an encrypted
 * userId/type map and fills a new adapter when the reply arrives.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CkRxSchedulerHepler;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学币明细：收入（type 1）和支出（type 2）两页，extra "type" 为先显示的页（0 收入，1 支出）
 */
public class XbDetailsListAct extends BaseActivity {
    /**
     * Set in initData before any tab is selected, because selecting a tab calls getData
     * synchronously and getData attaches its adapter here.
     */
    private RecyclerView rvXbDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.act_xb_details_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.main_top_title)).setText("学币明细");
        findViewById(R.id.main_top_back).setOnClickListener(v -> finish());
        rvXbDetails = findViewById(R.id.rv_xb_details);
        rvXbDetails.setLayoutManager(new LinearLayoutManager(mContext));
        TabLayout tabLayout = findViewById(R.id.tl_xb_details);
        tabLayout.addTab(tabLayout.newTab().setText("收入"));
        tabLayout.addTab(tabLayout.newTab().setText("支出"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position plus one gives the request type, so position 1 requests type 2.
                getData(tab.getPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Only an extra of exactly 1 picks the second tab; a missing extra or any other value,
        // such as 2, falls back to the first tab.
        int index = getIntent().getIntExtra("type", 0) == 1 ? 1 : 0;
        // The first added tab is already selected before the listener exists, so selecting it
        // again would not reach onTabSelected; type 1 is loaded directly instead. Selecting tab 1
        // goes through the listener and loads type 2.
        if (index == 0) getData(1);
        else tabLayout.getTabAt(1).select();
    }

    private void getData(int type) {
        // A new empty adapter per request clears the list at once on a tab switch, and a late
        // reply for the previous tab fills only its own detached adapter.
        XbDetailsAdapter adapter = new XbDetailsAdapter(R.layout.item_xb_details, type, new ArrayList<>());
        rvXbDetails.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(ACacheUtils.getInstance().getAcountId()));
        map.put("type", String.valueOf(type));
        addSubscribe(HttpManager.getIns().getEduolServer().getCkApi()
                .getXBDetailData(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(CkRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<XBDetailData>() {
                    @Override
                    protected void onFail(String errorMsg, int status, boolean isNetError) {
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(XBDetailData data) {
                        // A null body or a null record list leaves the list empty and shows no
                        // message.
                        if (data != null && data.getRecords() != null) adapter.setNewData(data.getRecords());
                    }
                }));
    }
}
