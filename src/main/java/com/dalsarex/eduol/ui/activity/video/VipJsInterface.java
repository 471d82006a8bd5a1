/*
 * Bridge exposed to a WebView's JavaScript, in which each annotated method forwards the page's
 * call unchanged to the VipFragment passed to the constructor. Only shareMiniprogramAssist carries
 * data, a string from the page. Because the WebView invokes these methods off the main thread, the
 * fragment methods they reach run on that bridge thread.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.webkit.JavascriptInterface;

import com.dalsarex.eduol.ui.activity.video.fragment.VipFragment;

public class VipJsInterface {
    private VipFragment vipFragment;

    public VipJsInterface(VipFragment vipFragment) {
        this.vipFragment = vipFragment;
    }

    @JavascriptInterface
    public void shareMiniprogramAssist(String mData) {
        vipFragment.shareMiniprogramAssist(mData);
    }

    @JavascriptInterface
    public void miniprogramInterflow() {
        vipFragment.miniprogramInterflow();
    }

    @JavascriptInterface
    public void receiveVipSuccessMessage() {
        vipFragment.receiveVipSuccessMessage();
    }

    @JavascriptInterface
    public void exerciseLoginMessage() {
        vipFragment.exerciseLoginMessage();
    }

    @JavascriptInterface
    public void miniprogramCKsingup() {
        vipFragment.miniprogramCKsingup();
    }

    @JavascriptInterface
    public void miniprogramZKbm() {
        vipFragment.miniprogramZKbm();
    }

    @JavascriptInterface
    public void miniprogramCKbm() {
        vipFragment.miniprogramCKbm();
    }
}
