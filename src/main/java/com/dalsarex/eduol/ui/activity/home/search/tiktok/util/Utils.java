/*
 * Detaches a view from its parent; a null view, an unattached view or a parent that is not a
 * ViewGroup leaves everything as it was.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 抖音视频工具类
 */
public class Utils {

    /**
     * 把View从它的父布局中移除
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
