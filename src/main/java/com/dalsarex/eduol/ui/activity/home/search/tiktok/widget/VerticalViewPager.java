/*
 * ViewPager turned on its side: touch coordinates are swapped and rescaled before the horizontal
 * paging logic sees them, and a page transformer moves pages up and down instead of sideways.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 上下滑动翻页的ViewPager：页面竖排，触摸的横竖坐标互换后交给ViewPager
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // 抵消横向位移，改为竖向位移
                page.setTranslationX(page.getWidth() * -position);
                // At position -1 the previous page sits one height above; at position 1 the next
                // page sits one height below.
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // On a 1080x1920 view, a touch at y 1920 maps to x 1080, so vertical drags read as
        // horizontal ones.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original x and y, so children get the event
        // unchanged.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
