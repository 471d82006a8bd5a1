/*
 * Divides or adds numbers and rounds the result half up to a given number of decimal places,
 * returning 0 instead of failing.
 */
package com.dalsarex.eduol.greendao.util;

import android.util.Log;

import java.math.BigDecimal;

public class ToolUtils {

    public static void Log(String tag, String s) {
        Log.e(tag, s);
    }

    public static float divide(Object value1, Integer value2, int scale) {
        // Null operands or a zero divisor give 0. Integer and Long values are widened to float, so
        // divide(1, 3, 2) computes 0.33333334. Float.toString feeds BigDecimal that short decimal
        // text, and the result is 0.33.
        if (value1 == null || value2 == null || value2 == 0) {
            return 0;
        }
        float res = 0;
        try {
            if (value1 instanceof Integer) {
                res = new BigDecimal(Float.toString((float) (Integer) value1 / value2))
                        .setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
            } else if (value1 instanceof Long) {
                res = new BigDecimal(Float.toString((float) (Long) value1 / value2))
                        .setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                // Any other type is cast to Float. A Double throws ClassCastException here, and
                // NaN or infinity make BigDecimal throw; both cases end as 0.
                res = new BigDecimal(Float.toString((Float) value1 / value2))
                        .setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        } catch (Throwable e) {
            res = 0;
        }
        return res;
    }

    public static float add(Float value1, Float value2, int scale) {
        if (value1 == null || value2 == null) {
            return 0;
        }
        float res = 0;
        try {
            // The sum is formed in float first and then rounded. For example, add(1.25f, 2.5f, 1)
            // sums to 3.75, which rounds half up to 3.8.
            res = new BigDecimal(Float.toString(value1 + value2)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Throwable e) {
            res = 0;
        }
        return res;
    }
}
