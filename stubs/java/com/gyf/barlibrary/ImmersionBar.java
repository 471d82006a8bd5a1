// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary); hands on to the served ImmersionBar 3.x (com.gyf.immersionbar).
package com.gyf.barlibrary;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final com.gyf.immersionbar.ImmersionBar mBar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        mBar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(fragment));
    }

    public ImmersionBar transparentStatusBar() {
        mBar.transparentStatusBar();
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mBar.statusBarDarkFont(isDarkFont);
        return this;
    }

    public void init() {
        mBar.init();
    }

    /**
     * 3.x releases its state with the page's lifecycle, so there is nothing left to free here.
     */
    public void destroy() {
    }
}
