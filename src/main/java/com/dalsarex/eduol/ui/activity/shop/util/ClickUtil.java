/*
 * Global click throttle based on wall-clock time.
 */
package com.dalsarex.eduol.ui.activity.shop.util;

/**
 * 防止快速点击：距上次点击满 1 秒返回 true
 */
public class ClickUtil {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static and shared by all callers, and updated even when a click is refused. Steady tapping
     * faster than every 1000 ms keeps being refused, and the very first call returns true.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isAllowClick = (curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return isAllowClick;
    }
}
