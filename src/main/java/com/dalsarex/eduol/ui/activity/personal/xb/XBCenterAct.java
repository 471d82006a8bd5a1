/*
 * Shows the user's coin balance, a seven-column sign-in streak grid and a short task list.
 * initData reads two user ids from the cached account, then starts three independent requests:
 * balance, sign-in and tasks. The sign-in request chains into siglInList whether it succeeds or
 * fails. Only a call with isSingIn true shows the share popup and posts "xbRefresh", which
 * MainEvent turns into a reload of balance and tasks. The main-thread event handlers at the end
 * rerun the same balance and task loaders when other screens post events.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.common.CommonEvent;
import com.taltevan.base.http.CkRxSchedulerHepler;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.XkbBean;
import com.dalsarex.eduol.entity.event.DouYinAuthEvent;
import com.dalsarex.eduol.http.ZKBRetrofitHelper;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.dialog.XbCenterRulesPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getPresenter returns null, so every request is made directly here and tied to the base activity
 * through addSubscribe or bindToLifecycle.
 */
public class XBCenterAct extends BaseActivity {
    @BindView(R.id.tv_xb_num)
    TextView tvXbNum;
    @BindView(R.id.tv_sign_day_nums)
    TextView tvSignDayNums;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    /**
     * Created on the first sign-in that shows the popup and reused afterwards;
     * onRequestPermissionsResult also uses it to save a bitmap.
     */
    private LRSharePop mSharePop;
    private XbCenterSignAdapter mSignAdapter;
    private XbCenterTaskAdapter mTaskAdapter;
    private XbCenterCourseAdapter mCourseAdapter;
    /**
     * Written from the credit count of each non-empty sign-in list response.
     */
    private int xb = 0;
    /**
     * xkwUserId is sent with both sign-in requests and zkbUserId with the task request; both stay
     * 0 until initData reads the account.
     */
    private int xkwUserId = 0;
    private int zkbUserId = 0;
    /**
     * Last balance written to tvXbNum; unchanged when the balance request fails.
     */
    private int xbMoney = 0;
    /**
     * Only used to delay the task-complete popup after a successful auth event; onDestroy clears
     * it and sets it to null.
     */
    private Handler handler = new Handler();
    private List<RecordsBean> courseList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_xb_center;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The ids must be read before the requests below, because each request method builds its
        // parameter map from these fields at call time.
        xkwUserId = ACacheUtils.getInstance().getAccount().getId();
        zkbUserId = ACacheUtils.getInstance().getAccount().getZkbUserId();
        StatusBarCompat.setStatusBarColor(XBCenterAct.this, getResources().getColor(R.color.text_FA5F49));
        // Both adapters must exist before any request starts, since the response callbacks call
        // setNewData on them.
        initSingRv();
        initTaskRv();
        // The three requests run in parallel and may finish in any order; each one writes only to
        // its own views.
        getXBMoney();
        getData();
        getTaskList();
    }

    private void showSignPop(XBCenterData data) {
        ShareViewUtil.getInstance().setSingData(data.getSignIn());
        // The popup is built once with the argument 2 as given and reused on later sign-ins.
        if (mSharePop == null) {
            mSharePop = new LRSharePop(this, 2);
        }
        mSharePop.showAsDropDown(rvTask, "签到打卡成功", getString(R.string.share_download_url), "",
                "", "zkw");
        // Remember which user signed in and on which date
        String newDate = StringUtils.getNewDate();
        // The key is the account id from getAcountId and the value joins xkwUserId and the date
        // with a comma, e.g. id 123 gives "123," followed by the string from getNewDate.
        SPUtils.getInstance().put(String.valueOf(ACacheUtils.getInstance().getAcountId()), xkwUserId + "," + newDate);
    }

    private void initSingRv() {
        mSignAdapter = new XbCenterSignAdapter(R.layout.item_xb_center_sign, new ArrayList<>());
        // Seven columns put one week in each row; vertical scrolling is turned off so the grid
        // takes its full height inside the page instead of scrolling by itself.
        rvSign.setLayoutManager(new GridLayoutManager(mContext, 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSign.setAdapter(mSignAdapter);
    }

    private void initTaskRv() {
        mTaskAdapter = new XbCenterTaskAdapter(this, R.layout.item_xb_center_task, new ArrayList<>());
        // Tapping the sign task only reloads the sign-in list with isSingIn true, which shows the
        // share popup and posts "xbRefresh"; getSignInData is not called again here.
        mTaskAdapter.setOnSignClickListener(new XbCenterTaskAdapter.OnSignClickListener() {
            @Override
            public void onSignClick() {
                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + xkwUserId);
                map.put("platform", "1");
                siglInList(map, true);
            }
        });
        rvTask.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvTask.setAdapter(mTaskAdapter);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + xkwUserId);
        map.put("platform", "1");
        Log.e("map", map.toString());
        // The subscription is handed to the base activity through addSubscribe; the map is
        // captured so both callbacks can reuse it for the list request.
        addSubscribe(
                HttpManager.getIns()
                        .getEduolServer()
                        .getCkApi()
                        .getSignInData(map)
                        .compose(CkRxSchedulerHepler.handleResult())
                        .subscribeWith(new CommonSubscriber<String>() {
                            @Override
                            protected void onFail(String errorMsg, int status, boolean isNetError) {
                                // A failed sign-in still loads the list, so the grid shows the
                                // current streak, but with isSingIn false no popup is shown.
                                siglInList(map, false);
                            }

                            @Override
                            protected void onSuccess(String bean) {
                                // Marks the day as signed in MMKV and then loads the list with the
                                // popup. "refresh" makes this class's MainEvent reload the
                                // balance, and REFRESH_PERSONAL_INFO goes to other subscribers.
                                MMKVUtils.getInstance().setIsSign("1");
                                siglInList(map, true);
                                EventBus.getDefault().post(new MessageEvent("refresh", null));
                                EventBus.getDefault().post(new MessageEvent("REFRESH_PERSONAL_INFO", null));
                            }
                        }));
    }


    /**
     * Fills the streak grid from the sign-in list. isSingIn decides whether the share popup is
     * shown and "xbRefresh" is posted; the grid is updated in both cases.
     */
    private void siglInList(Map<String, String> map, boolean isSingIn) {
        addSubscribe(
                HttpManager.getIns()
                        .getEduolServer()
                        .getCkApi()
                        .getSignInListData(map)
                        .compose(CkRxSchedulerHepler.handleResult())
                        .subscribeWith(new CommonSubscriber<XBCenterData>() {
                            @Override
                            protected void onFail(String errorMsg, int status, boolean isNetError) {
                                // Failures are only logged, so the grid keeps whatever it showed
                                // before.
                                Log.d("TAG", status + "onFail: 1111" + errorMsg);
                            }

                            @Override
                            protected void onSuccess(XBCenterData bean) {
                                Log.d("TAG", "onSuccess: 1111");
                                // A null bean or an empty task list leaves every view unchanged
                                // and shows no popup, even when isSingIn is true.
                                if (bean != null && bean.getTask().size() > 0) {
                                    if (isSingIn) {
                                        showSignPop(bean);
                                        EventBusUtils.sendEvent(new MessageEvent("xbRefresh"));
                                    }
                                    int theDayCount = bean.getSignIn();
                                    xb = bean.getCreditCount();
                                    tvSignDayNums.setText(String.valueOf(theDayCount));
                                    // The day count must reach the adapter before setNewData
                                    // rebinds the rows, because convert reads it to colour each
                                    // cell; e.g. a count of 3 highlights items with ids 1 to 3.
                                    mSignAdapter.getSignInDayCount(theDayCount);
                                    mSignAdapter.setNewData(bean.getTask());
                                }
                            }
                        }));
    }

    /**
     * Uses a separate service with encrypted parameters and is tied to the activity through
     * bindToLifecycle rather than addSubscribe. The work runs on the io scheduler and the result
     * is handled on the main thread.
     */
    private void getTaskList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + zkbUserId);
        ZKBRetrofitHelper.getZKBService()
                .getUserTask(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskListBean -> {
                    String taskCode = taskListBean.getS();
                    // Only status "1" is handled; any other status, or a null or empty list,
                    // leaves the task list as it was.
                    switch (taskCode) {
                        case "1":
                            List<TaskBean> taskData = taskListBean.getV();
                            if (taskData != null && taskData.size() > 0) {
                                // Skip tasks 4, 5, 7 and 8 and show at most six
                                List<TaskBean> taskBean = new ArrayList<>();
                                for (int i = 0; i < taskData.size(); i++) {
                                    TaskBean task = taskData.get(i);
                                    // Tasks are filtered by id against four constants; the order
                                    // of the remaining tasks is kept.
                                    if (task.getId() != BaseConstant.TASK_ASK_QUESTION && task.getId() != BaseConstant.TASK_LOOK_TZ && task.getId() != BaseConstant.TASK_REPLY_TZ && task.getId() != BaseConstant.TASK_SHARE_TZ) {
                                        taskBean.add(task);
                                    }
                                }
                                if (taskBean.size() > 6) {
                                    // subList keeps the first six in server order, e.g. nine
                                    // remaining tasks show tasks one to six.
                                    taskBean = taskBean.subList(0, 6);
                                }
                                mTaskAdapter.setNewData(taskBean);
                            }
                            break;
                    }
                }, throwable -> Log.d("TAG", "msg: " + throwable.getMessage()));
    }

    private void getXBMoney() {
        Map<String, Object> map = new HashMap<>();
        // The balance is requested by the account id from getAcountId, sent as a string inside an
        // encrypted map.
        map.put("userId", String.valueOf(ACacheUtils.getInstance().getAcountId()));
        addSubscribe(
                RetrofitFactory.getRetrofit().create(Api.class)
                        .getMyXkwMoney(CommonEncryptionUtils.getEncryptionMap(map))
                        .compose(RxSchedulerHepler.handleResult())
                        .subscribeWith(new CommonSubscriber<XkbBean>() {
                            @Override
                            protected void onSuccess(XkbBean bean) {
                                if (bean != null) {
                                    xbMoney = bean.getXkwMoney();
                                    tvXbNum.setText(String.valueOf(xbMoney));
                                }
                            }

                            // Left empty, so on failure tvXbNum keeps its previous text.
                            @Override
                            protected void onFail(String errorMsg, int status, boolean isNetError) {

                            }
                        })
        );
    }


    /**
     * Wired through XBCenterAct_ViewBinding. Ids not listed fall through to the empty default.
     */
    @OnClick({R.id.img_finish, R.id.tv_xb_details_list, R.id.tv_xb_shop, R.id.tv_sign_rules, R.id.tv_xb_rules, R.id.tv_task_rules, R.id.tv_task_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_xb_details_list:
                UmengStatisticsUtils.pushClickEvent("MY_COIN_CENTER_COIN_DETAIL");
                startActivity(new Intent(mContext, XbDetailsListAct.class).putExtra("type", 0));
                break;
            case R.id.tv_xb_shop:
                // The activity finishes first and then posts TO_SELECT_FIND_WORK for other
                // subscribers to act on.
                finish();
                EventBus.getDefault().post(new MessageEvent("TO_SELECT_FIND_WORK"));
                break;
            case R.id.tv_sign_rules:
                // The type numbers are 0 for sign rules, 1 for task rules and 2 for coin rules,
                // and XbCenterRulesPop receives them as given.
                showRulesPop(0);
                break;
            case R.id.tv_xb_rules:
                showRulesPop(2);
                break;
            case R.id.tv_task_rules:
                showRulesPop(1);
                break;
            case R.id.tv_task_more:
                UmengStatisticsUtils.pushClickEvent("MY_COIN_CENTER_MORE_TASK");
                startActivity(new Intent(mContext, XbTaskAct.class));
                break;
            default:
        }
    }

    private void showRulesPop(int type) {
        new XPopup.Builder(mContext)
                .asCustom(new XbCenterRulesPop(mContext, type))
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saving runs only for request code 998 and only if the popup exists. The file name is the
        // current time in milliseconds plus ".JPEG", e.g. "1234567890123.JPEG".
        if (requestCode == 998 && mSharePop != null) {
            mSharePop.saveBitmap(System.currentTimeMillis() + ".JPEG");
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed popup so it cannot run on a destroyed activity; after this
        // handler is null, so nothing may post to it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        if (courseList != null && courseList.size() > 0) {
            courseList.clear();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent event) {
        if ("refresh".equals(event.getEventType())) {
            getXBMoney();
        } else if ("xbRefresh".equals(event.getEventType())) {
            getXBMoney();
            getTaskList();
        } else if ("WX_BIND".equals(event.getEventType())) {
            TaskSucDialogUtil.missionOtherTask(11, 3, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskRefresh(CommonEvent event) {
        getXBMoney();
        getTaskList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDouYinAuth(DouYinAuthEvent event) {
        // A null event is ignored. On success a toast appears first and the task-complete popup
        // follows 1000 ms later through handler; on failure only a toast appears.
        if (event != null) {
            if (event.isSuccess()) {
                Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new XPopup.Builder(XBCenterAct.this)
                                .hasShadowBg(false)
                                .asCustom(new TaskCompletePop(XBCenterAct.this, "绑定抖音", "20"))
                                .show();
                    }
                },1000);
            } else {
                Toast.makeText(mContext, "绑定失败,请重试...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
