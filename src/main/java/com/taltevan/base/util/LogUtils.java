/*
 * Writes each message under one fixed tag at the priority the caller passes. i and e behave the
 * same, and level alone sets the severity.
 */
package com.taltevan.base.util;

import android.util.Log;

/**
 * 日志工具：level 为 android.util.Log 的优先级
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void i(String msg, int level) {
        Log.println(level, TAG, msg);
    }

    public static void e(String msg, int level) {
        Log.println(level, TAG, msg);
    }
}
