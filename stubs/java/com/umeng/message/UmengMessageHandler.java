// Stand-in for Umeng push's UmengMessageHandler: the app's hooks for arriving messages.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
