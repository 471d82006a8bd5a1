/*
 * Shows the logged-in user's coin task list and handles sign-in and Douyin binding results.
 * initData sets up the adapter and calls getData. getData loads the user's tasks from the ZKB
 * service, drops four task ids and shows the rest. A sign click from the adapter posts a sign-in
 * request, and a non-empty result opens a share popup. EventBus events reload the list
 * ("xbRefresh") or report Douyin binding, which shows a toast and, on success, a delayed
 * completion popup. onDestroy clears the handler's pending posts.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CkRxSchedulerHepler;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.event.DouYinAuthEvent;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.http.ZKBRetrofitHelper;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.util.ACacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XbTaskAct extends BaseActivity {

    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    private XbCenterTaskAdapter mTaskAdapter;
    /**
     * Posts the delayed task-complete popup; onDestroy clears it and sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * Created on the first successful sign-in and reused afterwards.
     */
    private LRSharePop mSharePop;

    @Override
    protected int getLayoutId() {
        return R.layout.act_xb_task;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle saveInstance) {
        mainTopTitle.setText("任务列表");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initTaskRv();
        getData();
    }

    private void initTaskRv() {
        mTaskAdapter = new XbCenterTaskAdapter(this, R.layout.item_xb_center_task, new ArrayList<>());
        mTaskAdapter.setOnSignClickListener(new XbCenterTaskAdapter.OnSignClickListener() {
            @Override
            public void onSignClick() {
                // Sign-in sends the cached account id as userId, while getData uses the account's
                // ZKB user id.
                int acountId = ACacheUtils.getInstance().getAcountId();
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("userId", "" + acountId);
                stringMap.put("platform", "1");
                Log.e("map", stringMap.toString());
                siglInList(stringMap, true);
            }
        });
        rvTask.setLayoutManager(new LinearLayoutManager(mContext));
        rvTask.setAdapter(mTaskAdapter);

    }

    private void getData() {
        // With no cached account, only a toast is shown and no request is made.
        User account = ACacheUtils.getInstance().getAccount();
        if (null != account) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", "" + account.getZkbUserId());
            // bindToLifecycle ties the request to this activity; the call runs on the io scheduler
            // and its result is handled on the main thread.
            ZKBRetrofitHelper.getZKBService()
                    .getUserTask(CommonEncryptionUtils.getEncryptionMap(map))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cData -> {
                        // Only status "1" is handled; any other status leaves the list as it was.
                        switch (cData.getS()) {
                            case "1":
                                List<TaskBean> list = cData.getV();
                                // A null or empty task list also leaves the current adapter data
                                // unchanged.
                                if (null != list && list.size() > 0) {
                                    List<TaskBean> beanList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        TaskBean bean = list.get(i);
                                        // tasks 4, 5, 7 and 8 are not listed
                                        if (bean.getId() != BaseConstant.TASK_ASK_QUESTION && bean.getId() != BaseConstant.TASK_LOOK_TZ && bean.getId() != BaseConstant.TASK_REPLY_TZ && bean.getId() != BaseConstant.TASK_SHARE_TZ) {
                                            beanList.add(bean);
                                        }
                                    }
                                    mTaskAdapter.setNewData(beanList);
                                }
                                break;
                        }
                    }, e -> {
                        Log.d("TAG", "msg: " + e.getMessage());
                        ToastUtils.showShort("加载失败,请重试...");
                    });
            // The no-data footer is set when the request is issued, before any response, and again
            // on every reload.
            View view = View.inflate(mContext, R.layout.item_nodata_toast, null);
            mTaskAdapter.setFooterView(view);
        } else {
            ToastUtils.showShort("当前账号登录过期，请重新登录...");
        }
    }

    @OnClick(R.id.main_top_back)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent event) {
        if ("xbRefresh".equals(event.getEventType())) {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDouYinAuth(DouYinAuthEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                // The popup appears 1000 ms after the toast; onDestroy removes this pending
                // callback so it cannot run after the activity is gone.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new XPopup.Builder(XbTaskAct.this)
                                .hasShadowBg(false)
                                .asCustom(new TaskCompletePop(XbTaskAct.this, "绑定抖音", "20")).show();
                    }
                }, 1000);
            } else {
                Toast.makeText(mContext, "绑定失败,请重试...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    /**
     * Unlike getData, the map is sent without CommonEncryptionUtils encryption.
     */
    private void siglInList(Map<String, String> map, boolean isSignSuccess) {
        CommonSubscriber<XBCenterData> dataCommonSubscriber =
                HttpManager.getIns().getEduolServer().getCkApi()
                        .getSignInListData(map)
                        .compose(CkRxSchedulerHepler.<XBCenterData>handleResult())
                        .subscribeWith(new CommonSubscriber<XBCenterData>() {
                            @Override
                            protected void onSuccess(XBCenterData cData) {
                                // The popup opens only when the response carries at least one task
                                // and the caller asked for it; onSignClick always passes true.
                                if (null != cData && cData.getTask().size() > 0 && isSignSuccess) {
                                    showSignPop(cData);
                                }
                            }

                            @Override
                            protected void onFail(String errorMsg, int status, boolean isNetWorkError) {
                                ToastUtils.showShort("签到失败,请重试...");
                            }
                        });

    }

    private void showSignPop(XBCenterData cData) {
        if (rvTask != null) {
            // Posting to rvTask's queue defers the popup until the view's message loop runs, on
            // the main thread.
            rvTask.post(() -> {
                ShareViewUtil.getInstance().setSingData(cData.getSignIn());
                if (mSharePop == null) {
                    mSharePop = new LRSharePop(this, 2);
                }
                mSharePop.showAsDropDown(rvTask, "签到打卡成功", getString(R.string.share_download_url), "", "", "zkw");
            });
        }
    }
}
