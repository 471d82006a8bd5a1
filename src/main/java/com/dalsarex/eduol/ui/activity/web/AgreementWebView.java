/*
 * Shows a web page in a WebView, with a title bar, a share button and a live-share button.
 * initData reads the page address, title and optional share payloads from the launching Intent,
 * sets up the WebView and loads the page; with no address it loads the about-page address from
 * string resources. The click handler later reads the shared fields url, appshare and jpush to
 * build share content, and url is replaced when a live link arrives. DemoWebViewClient hides the
 * loading view when a page finishes and sends clicked links either to outside apps or back into
 * the same WebView.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.JPush;
import com.dalsarex.eduol.entity.app.AppNews;
import com.dalsarex.eduol.ui.dialog.SharePop;
import com.dalsarex.eduol.util.base.EduolGetUtil;

/**
 * 用户协议
 *
 */
public class AgreementWebView extends BaseActivity {


    /**
     * These view fields are filled by the binding class when the activity binds, and are set back
     * to null on unbind.
     */
    @BindView(R.id.ag_back)
    View ag_back;
    @BindView(R.id.ag_topname)
    TextView ag_topname;
    @BindView(R.id.ag_view)
    View ag_view;
    @BindView(R.id.web_share)
    TextView web_share;
    @BindView(R.id.myProgressBar)
    View myProgressBar;
    @BindView(R.id.web_loading)
    View web_loading;
    @BindView(R.id.ag_live_view)
    View ag_live_view;
    @BindView(R.id.ag_live_back)
    View ag_live_back;
    @BindView(R.id.ag_live_share)
    TextView ag_live_share;


    /**
     * Title, TargetUrl and Mediaurl hold only the share payload built on a web_share click; url
     * starts as the Intent address and is overwritten by a live link from LookLive.
     */
    private String url, title, Title, TargetUrl, Mediaurl;
    private WebView wv1;
    private SharePop shPop;
    private int typeid;
    /**
     * Both are optional serializable extras and either may be null; a web_share click uses
     * appshare first and jpush only when appshare is null.
     */
    private AppNews appshare;
    private JPush jpush;
    private String roomid;
    private String livestr;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra yields null from getStringExtra and the default 0 from getIntExtra.
        url = getIntent().getStringExtra("Url");
        title = getIntent().getStringExtra("Title");
        typeid = getIntent().getIntExtra("TypeWebTopName", 0);
        roomid = getIntent().getStringExtra("RoomId");
        livestr = getIntent().getStringExtra("Livetitle");
        appshare = (AppNews) getIntent().getSerializableExtra("AppShare");
        jpush = (JPush) getIntent().getSerializableExtra("Jpush");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        shPop = new SharePop(this);

        myProgressBar.setVisibility(View.GONE);
        wv1 = (WebView) findViewById(R.id.wv1);
        WebSettings webSettings = wv1.getSettings();
        // Passing true also removes cached disk files, so each open fetches the page again.
        wv1.clearCache(true);//清除缓存
        //允许使用JavaScrip
        webSettings.setJavaScriptEnabled(true);
        //允许JavaScrip打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        wv1.setWebChromeClient(new WebChromeClient());

        // The custom client takes over every link, so the page only navigates as
        // shouldOverrideUrlLoading decides.
        wv1.setWebViewClient(new DemoWebViewClient());

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        // Lets audio or video in the page start without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // A non-empty url shows the share button and the title, or a fixed heading when the title
        // is missing; a null url falls back to the about page and leaves the share button as the
        // layout sets it.
        if (url != null && !url.equals("")) {
            web_share.setVisibility(View.VISIBLE);
            if (title != null && !title.equals("")) {
                ag_topname.setText(title);
            } else {
                ag_topname.setText("详情页");
            }
        } else if (url == null) {
            url = BaseApplication.getApplication().getString(R.string.about_web_url);
        }
        wv1.loadUrl(url);
    }


    /**
     * Both back buttons take one path: step back in history if possible, then destroy the WebView
     * and finish.
     */
    @OnClick({R.id.ag_back, R.id.ag_live_back,R.id.ag_live_share, R.id.web_share})
    void Clicked(final View view) {
        switch (view.getId()) {
            case R.id.ag_back:
            case R.id.ag_live_back:
                if (wv1.canGoBack()) {
                    wv1.goBack();
                }
                wv1.destroy();
                finish();
                break;
            case R.id.ag_live_share:
                    // Requests a live-view link for roomid with the "guest" role; only a non-empty
                    // response replaces url and opens the share popup anchored at the tapped view,
                    // with livestr as its text. Nothing is shown on failure.
                    EduolGetUtil.LookLive(this, roomid, "", "guest", 0, new CommonSubscriber<String>(){
                        @Override
                        protected void onSuccess(String response) {
                            if (response != null && !response.equals("")) {
                                url = response;
                                shPop.showAsLiveDown(view, url, livestr);
                            }
                        }

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {

                        }
                    });

                break;

            case R.id.web_share:
                // With appshare the payload is the article title, the current url and the thumb
                // path appended to a fixed prefix; with only jpush all three come from the push.
                // If both are null, the previous click's values, or nulls on the first click, are
                // passed.
                if (appshare != null) {
                    Title = appshare.getTitle();
                    TargetUrl = url;
                    Mediaurl = "https://m.edu-app.example/" + appshare.getThumb();
                } else if (jpush != null) {
                    Title = jpush.getContent();
                    TargetUrl = jpush.getUrl();
                    Mediaurl = jpush.getImgUrl();
                }

                shPop.showAsDropDown(view,Title,TargetUrl,Mediaurl);

                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.eduol_agreement_view;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    // 返回键直接销毁webview并关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key skips WebView history: it destroys the WebView and closes the page,
        // returning true so default handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            wv1.destroy();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class DemoWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            web_loading.setVisibility(View.GONE);

            super.onPageFinished(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in order. Store-page and download-page prefixes and weixin: links open
            // outside through ACTION_VIEW, the last only when the app check passes. Other http
            // links load here, and any other scheme, such as "tel:1", is dropped. Returning true
            // keeps the WebView from navigating by itself.
            if (url.startsWith("http://a.app.qq.com/o/simple.jsp") || (url.startsWith("https://a.app.qq.com/o/simple.jsp"))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.startsWith("http://m.edu-app.example/yx_downLoad.html")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.startsWith("weixin:")) {
                if (EduolGetUtil.isWeixinAvilible(AgreementWebView.this)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } else if (url.startsWith("http") || (url.startsWith("https"))) {
                view.loadUrl(url);
            }
            return true;
        }
    }
}
