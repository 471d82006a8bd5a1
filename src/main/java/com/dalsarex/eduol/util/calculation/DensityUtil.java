/*
 * Converts dp to px with a density held in a static field.
 */
package com.dalsarex.eduol.util.calculation;

import android.content.Context;

/**
 * dp 转 px,屏幕密度在构造时取得
 */
public class DensityUtil {

    /**
     * Shared by all callers; it stays 1 until an instance is constructed, and each new instance
     * overwrites it.
     */
    private static float density = 1f;

    public DensityUtil(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }
}
