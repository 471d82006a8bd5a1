/*
 * ViewPager whose touch paging can be switched off. While noScroll is set, both touch handlers
 * return false without calling the superclass, so no swipe ever starts; setting it back to false
 * restores normal paging.
 */
package com.dalsarex.eduol.widget.cn.pedant.iconbottomtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 主页ViewPager,setNoScroll(true)时不能左右滑动
 */
public class HomeViewPager extends ViewPager {
    private boolean noScroll = false;

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets views inside the pages still receive their touches while paging is
        // off.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
