// Stand-in for Android_CN_OAID's DeviceID: no vendor OAID service here, the device's ANDROID_ID takes its place.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.text.TextUtils;

public class DeviceID {

    public static boolean supportedOAID(Context context) {
        return !TextUtils.isEmpty(DeviceIdentifier.getOAID(context));
    }
}
