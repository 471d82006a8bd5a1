// Stand-in for Umeng common's UMUtils: the main process is the one named after the package.
package com.umeng.commonsdk.utils;

import android.content.Context;

import com.umeng.commonsdk.framework.UMFrUtils;

public class UMUtils {
    public static boolean isMainProgress(Context context) {
        return context.getPackageName().equals(UMFrUtils.getCurrentProcessName(context));
    }
}
