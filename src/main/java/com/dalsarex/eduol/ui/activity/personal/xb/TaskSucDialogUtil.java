/*
 * Records completed learning tasks for the logged-in user. Every method returns at once when
 * nobody is logged in, which also guards the account lookup that supplies userId. The
 * request-sending methods post a parameter map through the XB API with the shared result handling.
 * On success they broadcast an "xbRefresh" message event so listeners can reload, and they ignore
 * failures.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.util.HashMap;
import java.util.Map;

public class TaskSucDialogUtil {

    /**
     * Delegates with requried set to 1.
     */
    public static void missionAccomplished(int taskId) {
        missionAccomplished(taskId, 1);
    }

    public static void missionAccomplished(int taskId, int requried) {
        if (!MyUtils.isLogin()) return;
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getZkbUserId()));
        params.put("taskId", String.valueOf(taskId));
        params.put("requried", String.valueOf(requried));
        params.put("platform", "1");

    }

    /**
     * Reports a count-type task: type is fixed at 2, while subtype and count come from the caller.
     */
    public static void missionQuestionOrViedeo(int subtype, int count) {
        if (!MyUtils.isLogin()) return;

        Map<String, Object> params = new HashMap<>();
        params.put("userId", ACacheUtils.getInstance().getAccount().getZkbUserId());
        params.put("type", 2);
        params.put("subtype", subtype);
        params.put("count", count);

        HttpManager.getIns().getEduolServer().getXbApi().addUserCountTaskRecordNewNoLogin(params)
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        EventBusUtils.sendEvent(new MessageEvent("xbRefresh"));
                    }

                    // Failures are dropped silently, with no retry and no refresh event.
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * Reports a task of any caller-given type, with source fixed at 1.
     */
    public static void missionOtherTask(int subtype, int type, int postId) {
        if (!MyUtils.isLogin()) return;

        Map<String, Object> params = new HashMap<>();
        params.put("userId", ACacheUtils.getInstance().getAccount().getZkbUserId());
        params.put("type", type);
        params.put("subtype", subtype);
        // The id is sent only for subtypes 3 and 4. For example, subtype 3 with postId 42 adds
        // id=42, while subtype 2 sends no id at all.
        if (subtype == 3 || subtype == 4)
            params.put("id", postId);
        params.put("source", 1);

        HttpManager.getIns().getEduolServer().getXbApi().addUserTaskRecordNewNoLogin(params)
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        EventBusUtils.sendEvent(new MessageEvent("xbRefresh"));
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {

                    }
                });

    }


}
