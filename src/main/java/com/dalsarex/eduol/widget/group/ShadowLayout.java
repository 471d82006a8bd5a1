/*
 * FrameLayout with only the two standard constructors and no drawing or layout code of its own, so
 * children are placed as in a plain FrameLayout.
 */
package com.dalsarex.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带阴影的卡片容器（订单、退款页的信息块）
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
