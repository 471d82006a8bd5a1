/*
 * Converts dp to pixels with the system display density, so 10 dp at density 2 gives 20 px.
 */
package com.taltevan.base.widget.chartview.util;

import android.content.res.Resources;

/**
 * 图表尺寸工具
 */
public class Tools {

    public static float fromDpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
