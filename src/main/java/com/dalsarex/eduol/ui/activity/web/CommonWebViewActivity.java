/*
 * Shows a web page in a WebView with a title bar, taking the URL, the title and an optional wechat
 * flag from the launching intent. initData reads the extras, configures the WebView and builds the
 * LoadingHelper. It then loads the URL, which checks connectivity and shows a retryable error when
 * offline. Back navigation walks the WebView history before closing. An EVENTBUS_TYPE_REFRESH
 * event schedules a delayed handler message that either goes back one page or, when wechat is set,
 * closes the activity.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.CommonWebJS;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonWebViewActivity extends BaseActivity {

    @BindView(R.id.hd_details_title)
    TextView ag_topname;


    private String url;
    private String title;
    private String wechat;

    @BindView(R.id.hd_details_loading)
    RelativeLayout web_loading;

    @BindView(R.id.hd_details_wv1)
    WebView wv1;
    private LoadingHelper lohelper;
    /**
     * Bound to the thread that constructs the activity, so messages sent from any thread are
     * handled there. With no wechat extra it steps back one page; otherwise it closes the screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TextUtils.isEmpty(wechat)) {
                if (wv1.canGoBack()) {
                    wv1.goBack();
                }
            } else {
                finish();
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.hd_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        url = getIntent().getStringExtra("Url");
        title = getIntent().getStringExtra("Title");
        wechat = getIntent().getStringExtra("wechat");
        // initView must run before initData because LoadUrl uses lohelper. The WebView settings
        // must also be in place before the first load.
        initStatusBar();
        initWebView();
        initView();
        initData();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.ag_back, R.id.img_share})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.ag_back:

                finish();
                break;
            case R.id.img_share:
                MyUtils.showSharePop(mContext);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through page history first and closes the screen only when no history is
        // left. The event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv1.canGoBack()) {
                wv1.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the share SDK can finish a share started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        wv1.destroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            if ("EVENTBUS_TYPE_REFRESH".equals(messageEvent.getEventType())) {
                // The message is handled 3000 ms after sending, on the handler's thread rather
                // than on the new thread.
                new Thread(() -> handler.sendMessageDelayed(new Message(), 3000)).start();
            }
        }
    }

    private void initWebView() {
        WebSettings webSettings = wv1.getSettings();
        // Drops cached resources, including disk files, so every open fetches fresh content.
        wv1.clearCache(true);
        webSettings.setJavaScriptEnabled(true); //加载JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        //允许执行js自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv1.setWebChromeClient(new WebChromeClient());
        // Exposes CommonWebJS to page scripts under the name decoObject.
        wv1.addJavascriptInterface(new CommonWebJS(this), "decoObject");
        wv1.setWebViewClient(new MCWebViewClient(this,web_loading));
    }

    private void initView() {
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // Retry reloads the URL from the intent, held in the url field.
                LoadUrl(url);
            }
        });
    }

    private void initData() {
        if (TextUtils.isEmpty(title)) {
            // Falls back to a default title when the extra is missing or empty.
            title = "详情页";
        }
        ag_topname.setText(title);
        Log.d("TAG", "initData: " + url);
        LoadUrl(url);
    }


    public void LoadUrl(String url) {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            // When connected, the helper's error state is hidden and the page overlay is shown; a
            // null or empty URL loads nothing. Offline, the helper shows the no-internet message
            // with its retry action.
            lohelper.HideLoading(View.GONE);
            if (wv1 != null && !TextUtils.isEmpty(url)) {
                web_loading.setVisibility(View.VISIBLE);
                wv1.loadUrl(url);
            }
        } else {
            lohelper.ShowLoading();
            lohelper.ShowErrors(getString(R.string.main_no_internet));
        }

    }

}
