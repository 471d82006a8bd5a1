/*
 * Lets JavaScript in a page call six actions on a HomeWebActivity. Each method simply forwards to
 * the method of the same name, and linkhrefurl also passes the page's address through.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.webkit.JavascriptInterface;

import com.dalsarex.eduol.ui.activity.home.HomeWebActivity;

public class DecoObject {
    private HomeWebActivity homeWebActivity;

    public DecoObject(HomeWebActivity webActivity) {
        this.homeWebActivity = webActivity;
    }

    /**
     * The annotation is what makes each method callable from page script on Android 4.2 and later.
     */
    @JavascriptInterface
    public void goback() {
        homeWebActivity.goback();
    }

    @JavascriptInterface
    public void consultation() {
        homeWebActivity.consultation();
    }

    @JavascriptInterface
    public void signupid() {
        homeWebActivity.signupid();
    }

    @JavascriptInterface
    public void GoLike() {
        homeWebActivity.GoLike();
    }

    @JavascriptInterface
    public void signhref() {
        homeWebActivity.signhref();
    }

    @JavascriptInterface
    public void linkhrefurl(String url) {
        homeWebActivity.linkhrefurl(url);
    }
}
