/*
 * Receives broadcasts from the JPush SDK and turns the push's JSON extras into a JPush. A received
 * notification opens PushDialogActivity. An opened notification decodes the push URLs and picks a
 * target screen by push type. It then starts either that screen alone, or MainActivity with the
 * target on top, depending on whether the app is running.
 */
package com.dalsarex.eduol.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.JPush;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.login.LoginActivity;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.json.JsonData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 极光推送通知的接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "eduol";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only the received and opened notification actions are handled; every other action is
        // ignored.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            AlertDialogAtivity(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Messagertivity(context, bundle);
        }
    }


    /*
     * alert框页面
     */
    public void AlertDialogAtivity(Context context, Bundle bundle) {
        // Nothing is shown when the push carries no custom extras. The parsed JPush goes under the
        // lowercase "jpush" key that PushDialogActivity reads.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extras != null) {
            JPush jpush = GetJpush(extras);
            Intent intentsys = new Intent(context, PushDialogActivity.class);
            // A receiver has no activity task of its own, so NEW_TASK is needed to start an
            // activity from this context.
            intentsys.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentsys.putExtra("jpush", jpush);
            intentsys.putExtra("tag","from_receiver_sign");
            context.startActivity(intentsys);
        }
    }

    /*
     * 跳转
     */
    public void Messagertivity(Context context, Bundle bundle) {
        // Computed before parsing because type 5 below overrides it to true.
        boolean isRuningApp = BaseApplication.getApplication().isRunningApp(context, context.getPackageName());//判断App是否在前台
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extras != null) {
            JPush jpush = GetJpush(extras);
            if (jpush != null) {
                Intent[] intents = new Intent[2];
                // The first entry rebuilds the task with MainActivity at its root. startActivities
                // stacks the second entry above it, so Back from the target returns to the main
                // screen.
                intents[0] = Intent.makeRestartActivityTask(new
                        ComponentName(context, MainActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                String url = null;
                try {//进行二次转码
                    if (jpush.getUrl() != null) {
                        url = java.net.URLDecoder.decode(jpush.getUrl(), "UTF-8");
                        jpush.setUrl(url);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {//进行二次转码
                    if (jpush.getImgUrl() != null) {
                        String decode = java.net.URLDecoder.decode(jpush.getImgUrl(), "UTF-8");
                        jpush.setImgUrl(decode);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "13==[MyReceiver]" + jpush.getUrl());
                Log.d(TAG, "14==[MyReceiver]" + jpush.getImgUrl());
                Intent intentsys = null;
                // | binds tighter than &&, so this reads as: type not null and (type is 1 or type
                // is 4). Both are web pages opened with the decoded url.
                if (jpush.getType() != null && jpush.getType().equals(1) | jpush.getType().equals(4)) {
                    intentsys = new Intent(context, AgreementWebView.class);
                    intentsys.putExtras(bundle);
                    intentsys.putExtra("Url", url);
                    intentsys.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intents[1] = intentsys;
                } else if (jpush.getType() != null && jpush.getType().equals(2)) {
                    intentsys = new Intent(context, SystemActivity.class);
                    intentsys.putExtras(bundle);
                    intentsys.putExtra("Jpush", jpush);
                    intentsys.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intents[1] = intentsys;
                } else if (jpush.getType() != null && jpush.getType().equals(3)) {
                    intentsys = new Intent(context, LoginActivity.class);
                    intentsys.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intents[1] = intentsys;
                    // Type 3 clears the cached account before the login screen opens.
                    ACacheUtils.getInstance().setAccount(null);
                } else if (jpush.getType() != null && jpush.getType().equals(5)) {
                    intentsys = Intent.makeRestartActivityTask(new
                            ComponentName(context, MainActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Forcing the foreground path means type 5 always starts its single
                    // MainActivity intent and never the two-entry stack.
                    isRuningApp = true;
                }
                // In the foreground, only type 3 gets the MainActivity-plus-target stack and the
                // other types open the target alone, if there is one. In the background, the
                // whole array is started, or MainActivity alone when there is no target.
                if (isRuningApp) {
                    if (jpush.getType() != null && jpush.getType().equals(3)) {
                        context.startActivities(intents);
                    } else if (intentsys != null) {
                        context.startActivity(intentsys);
                        if (ACacheUtils.getInstance().getAccount()!=null) {
                            Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                }
                            };
                            handler.sendEmptyMessageDelayed(0, 3000);
                        }
                    }
                } else if (intents[1] != null) {
                    context.startActivities(intents);
                } else {
                    context.startActivity(intents[0]);
                }

            }
        }
    }

    /**
     * 获取自定义数据
     */
    public JPush GetJpush(String extras) {
        // Returns whatever JsonData produces for the extras string; the callers check for a null
        // result.
        return (JPush) new JsonData().jsonToBean(extras, JPush.class);
    }
}
