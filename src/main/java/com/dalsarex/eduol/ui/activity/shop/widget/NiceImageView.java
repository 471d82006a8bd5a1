/*
 * Plain AppCompatImageView subclass with the code and XML-inflation constructors and no behavior
 * of its own.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 商品图片（订单、退款、支付确认页的书籍封面）
 */
public class NiceImageView extends AppCompatImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
