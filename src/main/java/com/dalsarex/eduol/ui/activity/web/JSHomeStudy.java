/*
 * Forwards calls from a page's JavaScript to HomeStudyFragment, with each bridge method making
 * exactly one call to the fragment and taking no arguments. Both signupid and zikaogongzhonghao
 * lead to toWeChatTalk.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.webkit.JavascriptInterface;

import com.dalsarex.eduol.ui.activity.home.fragment.HomeStudyFragment;

public class JSHomeStudy {

    /**
     * Every method calls this directly, with no null check, so it must be non-null for as long as
     * the page can call in.
     */
    private HomeStudyFragment homeStudyFragment;

    public JSHomeStudy(HomeStudyFragment homeStudyFragment) {
        this.homeStudyFragment = homeStudyFragment;
    }

    @JavascriptInterface
    public void linkVipurl() {
        homeStudyFragment.toVip();
    }

    @JavascriptInterface
    public void signupid() {
        homeStudyFragment.toWeChatTalk();
    }

    @JavascriptInterface
    public void zikaogongzhonghao() {
        homeStudyFragment.toWeChatTalk();
    }

    @JavascriptInterface
    public void aboutCkUrl() {
        homeStudyFragment.toAboutCK();
    }

    @JavascriptInterface
    public void linkKefuUrl() {
        homeStudyFragment.toService();
    }

    @JavascriptInterface
    public void guanzhu() {
        homeStudyFragment.onAttention();
    }

    @JavascriptInterface
    public void footerBtn() {
        homeStudyFragment.applyNow();
    }

    @JavascriptInterface
    public void resourceLink() {
        // This link action reloads data through getData instead of opening a page.
        homeStudyFragment.getData();
    }

    @JavascriptInterface
    public void zkyxcx() {
        homeStudyFragment.onQuerySchool();
    }

    @JavascriptInterface
    public void kkrcb() {
        homeStudyFragment.examCalendar();
    }

}
