/*
 * Adds nothing of its own: both constructors forward to HomeViewPager, so it behaves exactly as
 * that class does.
 */
package com.dalsarex.eduol.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsarex.eduol.widget.cn.pedant.iconbottomtab.HomeViewPager;

/**
 * 可禁止左右滑动的ViewPager,同HomeViewPager
 */
public class NoScrollViewPager extends HomeViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
