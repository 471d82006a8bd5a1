/*
 * Shows a web page inside a fragment and offers public action methods that open native screens for
 * that page. finishCreateView reads the type argument written by newInstance, turns on JavaScript,
 * registers a JSHomeStudy built around this fragment under the name android, and loads the page
 * with the type appended as a query value. webView is assigned only there, so goBack and
 * onAttention need the view to exist first. toVip, toWeChatTalk, onAttention, onQuerySchool and
 * examCalendar post their work to the main thread; the other actions call straight through.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.course.DataListActivity;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.ui.activity.web.JSHomeStudy;
import com.dalsarex.eduol.util.MyUtils;

/**
 * 自考报名/学习H5页面,页面按钮通过JSHomeStudy回调(在JS线程,弹窗切回主线程)。type:0首页 1报名系统 2开通会员
 */
public class HomeStudyFragment extends BaseLazyFragment {

    private WebView webView;

    /**
     * Putting type in the arguments bundle keeps it across fragment recreation; finishCreateView
     * reads it back under the same key.
     */
    public static HomeStudyFragment newInstance(int type) {
        HomeStudyFragment fragment = new HomeStudyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_study;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void finishCreateView(Bundle state) {
        // A missing bundle and a bundle without the key both give 0.
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        webView = parentView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient makes links load inside this WebView rather than in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JSHomeStudy(this), "android");
        webView.loadUrl("https://www.h5-site.example/m/index.html#/study?type=" + type);
    }

    /**
     * 网页能后退则后退,否则关闭页面
     */
    public void goBack() {
        // The host activity closes only when the page history is empty.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            mContext.finish();
        }
    }

    public void toVip() {
        mContext.runOnUiThread(() -> MyUtils.toVip(mContext));
    }

    public void toWeChatTalk() {
        mContext.runOnUiThread(() -> MyUtils.addGroup(mContext));
    }

    public void toAboutCK() {
        startActivity(new Intent(mContext, AgreementWebView.class));
    }

    public void toService() {
        MyUtils.toServiceWeb(mContext);
    }

    public void onAttention() {
        // Passes webView, which is set only once finishCreateView has run.
        mContext.runOnUiThread(() -> MyUtils.onAttentionWeChatOfficial(mContext, webView));
    }

    public void applyNow() {
        MyUtils.toRegisterSystem(mContext);
    }

    public void getData() {
        startActivity(new Intent(mContext, DataListActivity.class));
    }

    public void onQuerySchool() {
        mContext.runOnUiThread(() -> MyUtils.toApplet(mContext, "pages/search/school/index"));
    }

    public void examCalendar() {
        mContext.runOnUiThread(() -> MyUtils.toApplet(mContext, "pages/exercise/calendar/index"));
    }
}
