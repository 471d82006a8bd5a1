/*
 * Hosts an X5WebView with JavaScript, wide viewport and overview mode turned on, and loads the url
 * passed under URL_KEY. The hosting activity asks it to step back through the page history.
 */
package com.dalsarex.eduol.ui.activity.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.WebSettings;
import com.dalsarex.eduol.ui.activity.web.X5WebView;

/**
 * 网页页面：加载参数 url_key 的地址
 */
public class AgentWebviewFragment extends Fragment {

    public static final String URL_KEY = "url_key";

    private X5WebView mWebView;

    public static AgentWebviewFragment getInstance(Bundle bundle) {
        AgentWebviewFragment fragment = new AgentWebviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new X5WebView(inflater.getContext(), null);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Without arguments, the view is returned blank and nothing is loaded.
        if (getArguments() != null) {
            mWebView.loadUrl(getArguments().getString(URL_KEY));
        }
        return mWebView;
    }

    /**
     * 网页能后退时后退，返回是否处理了
     */
    public boolean goBack() {
        // mWebView is null until onCreateView runs, so false is returned before then.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view when the fragment's view goes away; the next onCreateView creates
        // a new one.
        mWebView.destroy();
    }
}
