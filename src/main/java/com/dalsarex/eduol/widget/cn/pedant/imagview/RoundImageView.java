package com.dalsarex.eduol.widget.cn.pedant.imagview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image with 4dp rounded corners (course covers); the clipping is the avatar RoundImageView's.
 */
public class RoundImageView extends com.dalsarex.eduol.util.img.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getCornerRadius() {
        return 4 * getResources().getDisplayMetrics().density;
    }
}
