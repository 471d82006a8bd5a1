/*
 * Sets up the push SDK and routes incoming push messages into the app. preInit runs first with the
 * app key, and init then configures the SDK. Only in the main process, or a process whose name
 * ends with ":channel", does init install message and click handlers and register the device.
 * Arriving notifications and custom messages both go through doMessageType, which reads an action
 * state from the raw JSON: "1" forces a logout, and anything else is broadcast as a live message
 * event. Notification clicks use the same action state to choose between a course-profile event
 * and the live course list.
 */
package com.dalsarex.eduol.util.umhelper;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.util.EventBusUtils;
import com.taltevan.base.util.MessageEvent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.framework.UMFrUtils;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.dalsarex.eduol.ui.activity.course.CourseLiveMoreActivity;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.util.HaoOuBaUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.dalsarex.eduol.util.json.JsonData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushHelper {
    private static final String TAG = PushHelper.class.getSimpleName();

    /**
     * Must run before init; in the main process it only pre-initialises, leaving init to a later
     * caller.
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng");
        //非主进程时直接初始化
        if (!UMUtils.isMainProgress(context)) {
            init(context);
        }
    }

    /**
     * Logging and SDK configuration happen in every process that calls this. It then returns early
     * where shouldInitPush is false, so push handlers and registration exist only in the main and
     * ":channel" processes.
     */
    public static void init(Context context) {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY"
                , SdkUtls.getUmengChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        if (!shouldInitPush(context)) {
            return;
        }

        PushAgent pushAgent = PushAgent.getInstance(context);
        // Installs the message and click handlers on the same agent singleton before registration
        // starts.
        pushAdvancedFunction(context);
        // 注册推送服务 每次调用register都会回调该接口
        pushAgent.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Log.d(TAG, "onSuccesstest: "+deviceToken);
                // The device token is kept in MMKV, and each successful register callback
                // overwrites it.
                MMKVUtils.getInstance().setDeviceToken(deviceToken);
                // Binds an alias of type "uid" to this device; the callback discards the outcome.
                pushAgent.setAlias("1234567","uid", new UPushAliasCallback() {
                    @Override
                    public void onMessage(boolean b, String s) { }
                });

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });

        if (isMainProcess(context)) {
            registerDeviceChannel(context);
        }

    }

    private static void registerDeviceChannel(Context context) {

    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    /**
     * Returns true for the main process or for a process whose name ends with ":channel"; a null
     * name counts as neither. For example, a name ending in ":push" gives false.
     */
    private static boolean shouldInitPush(Context context) {
        // 主进程初始化
        if (isMainProcess(context)) {
            return true;
        }

        // 非主进程初始化Push代码段
        String processName = UMFrUtils.getCurrentProcessName(context);
        if (processName != null && processName.endsWith(":channel")) {
            return true;
        }
        return false;
    }


    /**
     * Branches on the state from getMessageType. State "1" means a remote logout, and any other
     * value, including the "-1" fallback, becomes a LIVE_MESSAGE event carrying the body title.
     */
    private static void doMessageType( Context context, UMessage msg) {
        String actionType = getMessageType(msg.getRaw().toString());
        if ("1".equals(actionType)){
            // Logout is skipped when no user is logged in, so further logout pushes after logging
            // out do nothing.
            if(!MyUtils.isLogin())return;
            ToastUtils.showLong("下线通知！您的账号在其他设备登录！");
            HaoOuBaUtils.loginOut();
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the handler's Context may not be an Activity; SINGLE_TOP
            // reuses MainActivity if it is already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else {
            Log.d(TAG, "doMessageType: 1111"+ msg);
            String msgTitle = getMessageTitle(msg.getRaw().toString());
            Map<String,String> map = new HashMap<>();
            map.put("msgTitle",msgTitle);
            // Subscribers receive the title under the key "msgTitle".
            EventBusUtils.sendEvent(new MessageEvent("LIVE_MESSAGE",map));
        }
    }
    private static void pushAdvancedFunction(Context context) {
        PushAgent mPushAgent;
        mPushAgent = PushAgent.getInstance(context);

        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // The superclass still builds and shows the notification; doMessageType runs
                // afterwards as an extra step.
                super.dealWithNotificationMessage(context, msg);
                doMessageType(context,msg);

            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                // Custom messages get the same handling as notifications, so either kind can
                // trigger a logout or a LIVE_MESSAGE event.
                doMessageType(context,msg);

            }
        });

        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context,msg);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                // The default launch happens first, then the action state picks the follow-up: "1"
                // posts TO_SELECT_COURSE_PROFILE, and anything else opens the live course list.
                super.launchApp(context,msg);
                String actionType = getMessageType(msg.getRaw().toString());
                if ("1".equals(actionType)){
                    //去选择学习方向
                    EventBus.getDefault().post(new MessageEvent("TO_SELECT_COURSE_PROFILE"));
                }else {
                    context.startActivity(new Intent(context, CourseLiveMoreActivity.class));
                }

            }
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
            }

        });
    }
    /**
     * Returns the actionState of the parsed bean's extra. It returns "-1" when the raw text is
     * empty, the parse yields null or there is no extra; for example, an extra actionState of "1"
     * returns "1".
     */
    private static String getMessageType(String msg) {
        Log.d(TAG, "getMessageType: "+msg);
        if (!StringUtils.isEmpty(msg)) {
            UMPushBean umPushBean = (UMPushBean) new JsonData().jsonToBean(msg, UMPushBean.class);
            if (umPushBean != null && umPushBean.getExtra() != null) {
                return umPushBean.getExtra().getActionState();
            }
        }
        return "-1";
    }
    /**
     * Returns the title of the parsed bean's body; an empty raw string yields a fixed default
     * title instead.
     */
    private static String getMessageTitle(String msg) {
        Log.d(TAG, "getMessageType: "+msg);
        if (!StringUtils.isEmpty(msg)) {
            UMPushBean umPushBean = (UMPushBean) new JsonData().jsonToBean(msg, UMPushBean.class);
            return umPushBean.getBody().getTitle();
        }
        return "马克思主义";
    }

}
