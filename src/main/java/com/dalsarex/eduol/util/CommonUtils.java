/*
 * Static helpers that read the cached account, forward login checks and dp conversion, and keep
 * one shared timestamp for click throttling.
 */
package com.dalsarex.eduol.util;

import android.content.Context;

import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.util.calculation.AbScreenUtils;

/**
 * 通用工具：用户 id、登录判断、防连点、尺寸换算
 */
public class CommonUtils {
    private static long lastClickTime;

    // 当前登录用户的 id，未登录为 0
    public static Integer getUserId() {
        User user = ACacheUtils.getInstance().getAccount();
        // A null user and a null id both map to 0.
        return user != null && user.getId() != null ? user.getId() : 0;
    }

    // 只判断，不弹登录框
    public static boolean isLogin() {
        return MyUtils.isLogin();
    }

    // 未登录时弹出登录框
    public static boolean loginStart(Context context) {
        return MyUtils.isLogin(context);
    }

    // 两次点击间隔小于 1 秒算连点
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call returns false; it is updated even on a fast
        // click, so taps 900 ms apart keep returning true.
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    public static int dip2px(Context context, float dpValue) {
        return AbScreenUtils.dp2px(context, dpValue);
    }
}
