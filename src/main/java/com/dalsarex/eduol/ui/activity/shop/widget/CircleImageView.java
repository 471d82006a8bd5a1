/*
 * Named alias of RoundImageView with the code and XML constructors; all drawing comes from the
 * parent class.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsarex.eduol.util.img.RoundImageView;

/**
 * 圆形图片（公司logo、头像），与RoundImageView相同
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
