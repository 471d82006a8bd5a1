/*
 * A rounded-corner transform whose radius is given in dp.
 */
package com.dalsarex.eduol.util.glide;

import android.content.res.Resources;

/**
 * Glide 四角圆角，半径以 dp 计
 */
public class GlideRoundTransform extends RoundedCornersTransform {

    public GlideRoundTransform(int dp) {
        // System density converts dp to px, so 8 dp at density 3 is 24 px; the parent ignores its
        // context, so null is passed.
        super(null, Resources.getSystem().getDisplayMetrics().density * dp);
    }
}
