/*
 * Shows today's urgent job postings as a list inside a scroll view, with LoadSir handling the
 * loading, empty and error states. initData sets up the list and requests the postings through
 * PersonalHomePresenter, which answers through onTodayUrgentJobListSuccess or onJobListFailure.
 * Both callbacks use mLoadService, so it must be registered before a response can arrive. A
 * separate request fetches the user's training money when logged in, and a login-state event
 * repeats that request. Tapping a posting opens JobDetailActivity with the full list and the
 * tapped index.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalHomeView;
import com.dalsarex.eduol.ui.activity.work.ui.adapter.JobPositionRvAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalHomePresenter;
import com.dalsarex.eduol.util.CommonUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 今日急招
 */

public class TodayUrgentJobActivity extends BaseEmploymentActivity<PersonalHomePresenter>
        implements IPersonalHomeView {

    @BindView(R.id.rv_today_urgent)
    RecyclerView rvTodayUrgent;
    @BindView(R.id.scrool_view)
    NestedScrollView scroolView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private JobPositionRvAdapter mAdapter;
    private LoadService mLoadService;
    private BasePopupView mTrainingPop;
    /**
     * Last value returned by getTrainingMoney; it stays 0 until a logged-in request succeeds.
     */
    private int traningNum;

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected int getResViewId() {
        return R.layout.today_urgent_job_activity;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("今日急招");
        initStatusBar();

        //设置线性管理器
        rvTodayUrgent.setLayoutManager(new LinearLayoutManager(mContext) {
            // Turning off vertical scrolling makes the list lay out all of its rows and leaves the
            // scrolling to the surrounding NestedScrollView.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //创建 Adapter
        mAdapter = new JobPositionRvAdapter(new ArrayList<>());
        rvTodayUrgent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, JobDetailActivity.class);
            // The adapter's whole list is passed, cast to Serializable to fit the extra, together
            // with the tapped position, so the detail screen receives every posting and not only
            // the tapped one.
            intent.putExtra("data", (Serializable) mAdapter.getData());
            intent.putExtra("position", position);
            mContext.startActivity(intent);
        });
        getTodayPositionList();
        getTrainingInfo();

        // Wraps the scroll view; the callback runs when the user taps the empty or error view,
        // switches to the loading view and repeats the request.
        mLoadService = LoadSir.getDefault().register(scroolView, v -> {
            mLoadService.showCallback(LoadingCallback.class);
            getTodayPositionList();
        });
    }

    private void getTrainingInfo() {
        // Without a login there is no user id to send, so nothing is requested.
        if (!MyUtils.isLogin()) {
            return;
        }
        HttpManager.getPersonalApi().getTrainingMoney(CommonUtils.getUserId())
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(@NonNull Integer integer) {
                        traningNum = integer;
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * 获取今日急招职位列表
     */
    private void getTodayPositionList() {
        Map<String, Object> map = new HashMap<>();
        // The user id is added only for a logged-in user, so otherwise an empty map is sent;
        // either way the map goes through CommonEncryptionUtils before it reaches the presenter.
        if (MyUtils.isLogin()) {
            map.put("userId", CommonUtils.getUserId());
        }
        mPresenter.queryTodayUrgentJobList(CommonEncryptionUtils.getEncryptionMap(map));
    }


    @Override
    public void onTodayUrgentJobListSuccess(List<JobPositionInfo> data) {
        mAdapter.setNewData(data);
        mLoadService.showSuccess();
    }

    @Override
    public void onJobListFailure(String errorMsg, int errorCode, boolean isLoadMore) {
        // Code 102 switches to the empty view; any other failure shows the error view, where a tap
        // retries through the reload callback.
        if (errorCode == 102) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    protected PersonalHomePresenter initPresenter() {
        return new PersonalHomePresenter(this);
    }

    @OnClick({R.id.img_fast_delivery, R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.img_fast_delivery:
                if (!MyUtils.isLogin()) {
                    return;
                }
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent eventData) {
        // Only LOGIN_STATE events refresh the training money, and getTrainingInfo itself does
        // nothing if the user is still logged out.
        if (eventData.getEventType().equals("LOGIN_STATE")) {
            getTrainingInfo();
        }
    }
}
