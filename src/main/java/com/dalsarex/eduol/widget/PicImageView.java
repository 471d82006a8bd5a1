/*
 * ImageView that scales its picture to fit and centres it; with only the Context constructor, it
 * cannot be inflated from XML.
 */
package com.dalsarex.eduol.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 看大图用的 ImageView：图片按比例缩放后居中
 */
public class PicImageView extends AppCompatImageView {

    public PicImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
