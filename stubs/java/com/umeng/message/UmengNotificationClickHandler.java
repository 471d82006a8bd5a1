// Stand-in for Umeng push's UmengNotificationClickHandler: the app's hooks for a tapped notification.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void openActivity(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
    }

    public void dismissNotification(Context context, UMessage msg) {
    }
}
