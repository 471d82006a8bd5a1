/*
 * WebView that can be told to swallow ACTION_CANCEL touch events; with the flag off it behaves
 * like a plain WebView.
 */
package com.dalsarex.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView；ignoreTouchCancel(true) 时不把 ACTION_CANCEL 交给网页（外层滚动布局抢走手势时网页里的滑动不被打断）
 */
public class MyWebview extends WebView {
    /**
     * Off by default; it is set only through ignoreTouchCancel.
     */
    private boolean ignoreTouchCancel;

    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void ignoreTouchCancel(boolean ignore) {
        this.ignoreTouchCancel = ignore;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true reports the cancel as handled without passing it to WebView, so the page
        // never sees the gesture cancelled.
        if (ignoreTouchCancel && event.getActionMasked() == MotionEvent.ACTION_CANCEL) return true;
        return super.onTouchEvent(event);
    }
}
