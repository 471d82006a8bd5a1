/*
 * Reads the system navigation bar height resource.
 */
package com.dalsarex.eduol.util.calculation;

import android.app.Activity;

/**
 * 屏幕相关尺寸
 */
public class ScreenUtil {

    /**
     * 获取虚拟导航栏高度，系统没有定义时为 0
     */
    public static int getNavigationBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name, so a device without this dimen gives 0
        // instead of throwing.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
