/*
 * Does all its work in onStartCommand and offers no binding, because onBind returns null.
 */
package com.dalsarex.eduol.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.taltevan.base.util.EventBusUtils;
import com.taltevan.base.util.MessageEvent;

/**
 * 支付成功并刷新登录信息后启动：通知各页面按新的用户信息刷新，然后结束
 */
public class ServiceUpdateUI extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventBusUtils.sendEvent(new MessageEvent("LOGIN_STATE"));
        // stopSelf(startId) stops the service only if this is the latest start, so a newer start
        // still gets its own onStartCommand. START_NOT_STICKY keeps the system from restarting the
        // service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
