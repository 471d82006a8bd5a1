/*
 * SwipeRefreshLayout whose intercept step backs off once a drag turns out to be mainly sideways,
 * leaving the rest of that gesture to the children. The decision is made per gesture. ACTION_DOWN
 * records the start point and clears the flag, and each later MOVE measures its travel from that
 * point.
 */
package com.dalsarex.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 只响应竖向下拉的SwipeRefreshLayout，横向滑动交给子View
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * System touch slop in pixels; sideways travel must exceed it before a drag counts as
     * horizontal.
     */
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mIsHorizontalDrag;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mIsHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, the layout stops intercepting until the
                // next ACTION_DOWN.
                if (mIsHorizontalDrag) return false;
                float dx = Math.abs(ev.getX() - mStartX);
                // Example: with a slop of 24px, a move of 30px sideways and 10px down gives 30 >
                // 24 and 30 > 10, so the gesture is left to the children.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mStartY)) {
                    mIsHorizontalDrag = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
