/*
 * FlowLayout whose spacing is set to 8dp, converted to pixels with the screen density, so wrapped
 * children get equal horizontal and vertical gaps.
 */
package com.dalsarex.eduol.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsarex.eduol.widget.flowlayout.FlowLayout;

/**
 * 自动换行的容器，子 View 横竖间隔 8dp
 */
public class WordWrapView extends FlowLayout {

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }
}
