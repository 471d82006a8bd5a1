/*
 * A ScrollView that tells a pull-to-refresh container when it rests at its top or bottom edge. It
 * leaves gestures to its children when they are mostly horizontal or land on the video player set
 * through setPlay. The distance fields carry state from each down event to the moves that follow
 * it.
 */
package com.dalsarex.eduol.widget.pullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 可以下拉的ScrollView
 */
public class PullableScrollView extends ScrollView implements Pullable {
    private float xDistance, yDistance, xLast, yLast;
    private VideoView play;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean canPullDown() {
        if (getScrollY() == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {

        // Reads the first child, so one must be present. With a child 1500 tall in a view 1000
        // tall, pull-up is allowed once scrollY reaches 500; a child shorter than the view gives a
        // negative bound, so pull-up is then always allowed.
        if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
            return true;
        else
            return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (play != null && checkArea(play, ev)) {
            return false;
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    xDistance = yDistance = 0f;
                    xLast = ev.getX();
                    yLast = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float curX = ev.getX();
                    final float curY = ev.getY();
                    // Moves of (10,2) then (8,3) give xDistance 18 and yDistance 5, so the gesture
                    // counts as horizontal and is left to the child.
                    xDistance += Math.abs(curX - xLast);
                    yDistance += Math.abs(curY - yLast);
                    xLast = curX;
                    yLast = curY;
                    if (xDistance > yDistance) {
                        return false;
                    }
            }
            // Down events still reach super so ScrollView can start its own drag tracking.
            return super.onInterceptTouchEvent(ev);
        }
    }

    private boolean checkArea(View v, MotionEvent ev) {
        boolean bRet = false;
        float eventX = ev.getRawX();
        float eventY = ev.getRawY();
        int[] location = new int[2];
        //获取视图在屏幕上的位置
        v.getLocationOnScreen(location);
        //获取长度宽度
        int left = location[0];
        int right = left + v.getWidth();
        int top = location[1];
        int bottom = top + v.getHeight();
        //当判断点在这个区域内
        if (left < eventX && eventX < right) {
            if (top < eventY && eventY < bottom) {
                bRet = true;
            }
        }
        return bRet;
    }

    public VideoView getPlay() {
        return play;
    }

    public void setPlay(VideoView play) {
        this.play = play;
    }
}
