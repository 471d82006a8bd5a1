/*
 * Subclass that always passes a radius of 4 to the shared rounding transform.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.content.Context;

/**
 * Glide 圆角，默认半径 4dp（圆角做法见 util.glide.GlideRoundTransform）
 */
public class GlideRoundTransform extends com.dalsarex.eduol.util.glide.GlideRoundTransform {

    public GlideRoundTransform(Context context) {
        super(4);
    }
}
