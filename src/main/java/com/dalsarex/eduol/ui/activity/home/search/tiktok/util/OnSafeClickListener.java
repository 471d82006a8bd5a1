/*
 * Click listener that drops clicks arriving under 1000 ms after the last accepted one and forwards
 * accepted clicks to onSafeClick.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok.util;

import android.view.View;

/**
 * <pre>
 *     desc   : 防止连续点击监听
 * </pre>
 */
public abstract class OnSafeClickListener implements View.OnClickListener {

    /**
     * Static, so every subclass instance shares one window: an accepted click on one view blocks
     * clicks on any other view for a second. It starts at 0, so the first click always passes.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME){
            lastClickTime = currentTime;
            onSafeClick(v);
        }
    }

    /**
     * 安全点击事件回调
     */
    public abstract void onSafeClick(View v);
}
