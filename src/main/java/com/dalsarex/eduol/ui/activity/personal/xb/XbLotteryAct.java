/*
 * Shows a web page in an embedded WebView, taking its address and header title from the launching
 * Intent's "Url" and "Title" extras. initData configures the WebView first, then builds the
 * offline overlay, then sets the title and loads the page, so LoadUrl finds the WebView client,
 * the script bridge and lohelper already in place. LoadUrl checks connectivity on every attempt.
 * When the device is offline it shows an error overlay whose retry button calls LoadUrl again with
 * the same address. The hardware back key walks the page history before closing, and on destroy an
 * "xbRefresh" event is posted when the title is the lottery title.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.web.DetailsJS;
import com.dalsarex.eduol.ui.activity.web.MCWebViewClient;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

public class XbLotteryAct extends BaseActivity {
    @BindView(R.id.hd_details_wv1)
    WebView wv1;
    @BindView(R.id.hd_details_title)
    TextView ag_topname;
    @BindView(R.id.hd_details_share)
    TextView web_share;
    @BindView(R.id.hd_details_loading)
    RelativeLayout web_loading;
    /**
     * Wraps the load_view overlay; it is created in initView, and LoadUrl uses it to hide or show
     * the offline error, so it must exist before the first load.
     */
    private LoadingHelper lohelper;
    /**
     * Read once from the Intent and reused by the retry listener.
     */
    private String url;
    /**
     * Shown in the header, handed to DetailsJS, and compared in onDestroy.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.act_xb_lottery;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        title =getIntent().getStringExtra("Title");
        // INVISIBLE rather than GONE, so the share button stays hidden but keeps its space in the
        // header layout.
        web_share.setVisibility(View.INVISIBLE);
        url =getIntent().getStringExtra("Url");
        // initWebView must come before the load in initData(), or the first page would load
        // without the client and the "android" script bridge attached.
        initWebView();
        initView();
        initData();
    }

    /**
     * The on-screen back button closes the activity at once, while the hardware back key steps
     * back through the page history first.
     */
    @OnClick({R.id.ag_back})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.ag_back: {
                finish();
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches. It goes one page back when the WebView has
        // history and otherwise finishes. Every other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv1.canGoBack()) {
                wv1.goBack();
                return true;
            }else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The title is compared with the exact text that XbShopAct passes for its lottery entry,
        // so "xbRefresh" is broadcast only for that page.
        if (title.equals("学币抽奖")){
            EventBusUtils.sendEvent(new MessageEvent("xbRefresh"));
        }
        if (wv1 != null) {
            // Releases the WebView's native resources once the activity is torn down.
            wv1.destroy();
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        WebSettings settings = wv1.getSettings();
        // Passing true also clears files cached on disk, so each opening fetches the page afresh.
        wv1.clearCache(true);
        //支持js
        settings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        // Allows media on the page to start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // Mixed-content modes exist only from API 21, hence the guard; compatibility mode lets
            // a secure page load some insecure subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The client is given the loading layout and the header title view.
        wv1.setWebViewClient(new MCWebViewClient(this, web_loading, ag_topname));
        // Exposes a DetailsJS instance, built with the page title, to page scripts under the name
        // "android".
        wv1.addJavascriptInterface(new DetailsJS(this, title), "android");
    }

    private void initView() {
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        // Retry reloads the address from the Intent, not whatever page the WebView is showing at
        // that moment.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                LoadUrl(url);
            }
        });
    }

    private void initData() {
        ag_topname.setText(title);
        LoadUrl(url);
    }

    /**
     * If the device is connected, this hides the error overlay, shows the web_loading layout and
     * loads the address. If it is offline, it shows the overlay with the no-internet message and
     * leaves the WebView untouched.
     */
    public void LoadUrl(String url) {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            lohelper.HideLoading(View.GONE);
            if (wv1 == null && !TextUtils.isEmpty(url))
                return;
            web_loading.setVisibility(View.VISIBLE);
            wv1.loadUrl(url);
        } else {
            lohelper.ShowLoading();
            lohelper.ShowError(getString(R.string.main_no_internet));
        }
    }
}
