/*
 * Shows interview invitations for the cached account and lets each row act on them. The adapter
 * receives this activity so rows can reach the public methods. updataInterviewState changes an
 * invitation and, on success, reloads the whole list through getData. getCompanyPhone fetches the
 * recruiter's number and opens the dialer. Any failed request only shows its message.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.work.ui.adapter.MineInterviewRecordAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 面试邀请：列表行里可拒绝、同意面试或给公司打电话
 */
public class MineInterviewRecordActivity extends BaseEmploymentActivity {
    private MineInterviewRecordAdapter mAdapter;

    @Override
    protected int getResViewId() {
        return R.layout.act_work_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("面试邀请");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_work_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineInterviewRecordAdapter(this, new ArrayList<>());
        rv.setAdapter(mAdapter);
        getData();
    }

    /**
     * Fetches the invitations and replaces the adapter's list; it runs on first load and after
     * each successful state change.
     */
    private void getData() {
        HttpManager.getPersonalApi().queryInterviewRecord(ACacheUtils.getInstance().getAcountId())
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<JobPositionInfo>>() {
                    @Override
                    protected void onSuccess(List<JobPositionInfo> list) {
                        mAdapter.setNewData(list);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        showToast(msg);
                    }
                });
    }

    /**
     * state：0 拒绝，1 同意；成功后重新加载列表
     */
    public void updataInterviewState(int id, int state) {
        HttpManager.getPersonalApi().updataInterviewState(id, state)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // Reloads the list instead of editing the row in place, so the shown state
                        // comes from the server.
                        getData();
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        // A failed update leaves the list as it was.
                        showToast(msg);
                    }
                });
    }

    /**
     * 取招聘者电话并打开拨号界面
     */
    public void getCompanyPhone(int sysUserId, Integer userId) {
        HttpManager.getPersonalApi().queryJobPhone(sysUserId, userId)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String phone) {
                        // When StringUtils reports the number as empty, a notice is shown instead
                        // of opening the dialer.
                        if (StringUtils.isEmpty(phone)) {
                            showToast("暂无联系方式");
                        } else {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call, so no call permission is needed.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        showToast(msg);
                    }
                });
    }
}
