/*
 * Lists the jobs the current account has applied to. An empty adapter is attached first, then a
 * single request for the account's delivery records fills it on success, and a failure only shows
 * its message.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.work.ui.adapter.MineDeliverRecordAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投递记录
 */
public class MineDeliverRecordActivity extends BaseEmploymentActivity {
    private MineDeliverRecordAdapter mAdapter;

    @Override
    protected int getResViewId() {
        return R.layout.act_work_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("投递记录");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_work_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list so the RecyclerView has an adapter before the request returns.
        mAdapter = new MineDeliverRecordAdapter(new ArrayList<>());
        rv.setAdapter(mAdapter);
        // Requests the records for the account id cached by ACacheUtils; the results arrive in the
        // subscriber below.
        HttpManager.getPersonalApi().queryDeliverRecord(ACacheUtils.getInstance().getAcountId())
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<JobPositionInfo>>() {
                    @Override
                    protected void onSuccess(List<JobPositionInfo> list) {
                        // Replaces the whole list with the records returned.
                        mAdapter.setNewData(list);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        // On failure the list stays empty and only the message is shown.
                        showToast(msg);
                    }
                });
    }
}
