/*
 * Keeps live activities in one static stack for the whole process. This lets code find the top
 * activity, finish activities by instance or class, or close all of them and end the process.
 * Activities are expected to register with addActivity and leave with removeActivity.
 * finishActivity removes an entry before finishing it, so the stack holds only activities still
 * expected to be alive.
 */
package com.taltevan.base.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity管理类：用于Activity管理和应用程序退出
 */
public class ActivityManager {
    /**
     * Static, so every ActivityManager reference shares one stack.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static ActivityManager instance;

    public static ActivityManager getAppManager() {
        // Created lazily on the first call.
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移除Activity（不结束）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // The last added activity, or null when nothing is registered.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish for an activity that is already finishing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries, and removing from the live
        // stack during the loop would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // An exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        // 不是退到后台时结束进程
        if (!isBackground) {
            // The process is killed only after every tracked activity has been asked to finish.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
