/*
 * Shows one web page in an in-app WebView, where the starting address, title and share behaviour
 * are chosen by the integer "type" extra and other extras. initView configures the WebView, picks
 * the URL, installs a WebViewClient that decides how every link is handled, and then loads the
 * first page. The fields count, isInRegister, isFirst, lastUrl and currentUrl are shared between
 * the client callbacks and goback(): they track how many pages deep the user is and when to show
 * or hide the title bar. Before each load, and before each step back, setDecoObject attaches or
 * removes the "decoObject" JavaScript interface depending on the target URL.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.ui.activity.web.DecoObject;
import com.dalsarex.eduol.ui.dialog.CustomSharePop;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeWebActivity extends BaseActivity {

    private static final String TAG = "HomeWebActivity";
    @BindView(R.id.iv_home_web_back)
    ImageView ivHomeWebBack;
    @BindView(R.id.tv_home_web_title)
    TextView tvHomeWebTitle;
    @BindView(R.id.iv_home_web_share)
    ImageView ivHomeWebShare;
    @BindView(R.id.rl_home_web)
    RelativeLayout rlHomeWeb;

    @BindView(R.id.rl_home_web_progress)
    RelativeLayout rlHomeWebProgress;

    /**
     * Address of the first page, set by the type switch in initView and shared later when type is
     * 1, 2 or 8.
     */
    private String url;
    /**
     * Selects the URL, title and share action; -1 when the intent carries no "type" extra, which
     * falls into the default branch.
     */
    private int type;
    /**
     * Page depth used by goback(): it rises for each http(s) link followed in
     * shouldOverrideUrlLoading and falls for each step back, and while it is 1 or less, back
     * closes the activity.
     */
    private int count = 0;
    /**
     * Set once a page whose URL contains "registrSystem" finishes, so that the next step back can
     * hide the title bar again.
     */
    private boolean isInRegister = false;
    /**
     * Compared with each finished URL so the title bar is shown when the page recorded here is
     * reached again.
     */
    private String lastUrl = "";
    private String currentUrl = "";
    /**
     * Stays true until a selfStudyGuide page finishes, and while it is true every finished URL is
     * copied into currentUrl.
     */
    private boolean isFirst = true;
    private WebView wvHomeWeb;
    private WebViewClient webViewClient;
    private WebSettings wSet;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_web;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {
        wvHomeWeb = findViewById(R.id.wv_home_web);
        type = this.getIntent().getIntExtra("type", -1);
        wSet = wvHomeWeb.getSettings();

        // Passing true also drops disk-cached files, so each opening of this screen fetches its
        // pages again.
        wvHomeWeb.clearCache(true);         //清除缓存


        wSet.setJavaScriptEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setLoadsImagesAutomatically(true);
        wSet.setLoadsImagesAutomatically(true);
        wSet.setLoadWithOverviewMode(true);

        wSet.setMediaPlaybackRequiresUserGesture(false);
        wSet.setGeolocationEnabled(true);
        wSet.setDomStorageEnabled(true);
        wSet.setDomStorageEnabled(true);
        wSet.setGeolocationEnabled(true);
        // Added before any page loads, and setDecoObject below removes it again when the first URL
        // is not an https page on the site host.
        wvHomeWeb.addJavascriptInterface(new DecoObject(this), "decoObject");
        wvHomeWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks the user on each request, and the third argument false means the choice is
                // not retained, so the same origin is asked again next time.
                new AlertDialog.Builder(mContext).setMessage(origin + " 请求获取您的位置信息，是否允许？")
                        .setPositiveButton("允许", (dialogInterface, i) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialogInterface, i) -> callback.invoke(origin, false, false))
                        .setCancelable(false)
                        .show();
            }

        });
        switch (type) {
            // Types 0 and 1 start count at 1, so the first back press on the starting page closes
            // the activity instead of stepping through history.
            case 0:
                count = 1;
                rlHomeWeb.setVisibility(View.GONE);
                url = "https://tk.exam-portal.example/m/selfStudyGuide/selfStudyGuideH5.html";
                break;
            //报名入口
            case 1:
                count = 1;
                url = "https://tk.exam-portal.example/m/zk/registrSystem.html";
                tvHomeWebTitle.setText("报名入口");
                break;
            case 2:
                url = "https://mp.weixin.qq.com/s?__biz=MzU1Njg1NDcyNg==&mid=100000073&idx=1&sn=59fb1fefa23f96c15e4df53f132c37ff&chksm=7c3ffde04b4874f6ef70284a39dd3d95f53cddf075f82934f859c3d1b7e1815c5bdf254ebba3#rd";
                tvHomeWebTitle.setText("考试科目");
                break;
            case 8:
                url = getIntent().getStringExtra("url");
                tvHomeWebTitle.setText(getIntent().getStringExtra("title"));
                break;
            //成绩查询
            case 9:
                url = getIntent().getStringExtra("url");
                tvHomeWebTitle.setText("成绩查询官网");
                break;
            //考试时间
            case 10:
                url = "https://mp.weixin.qq.com/s/5GfVzfX0V_5NO9vR4TJNDg";
                tvHomeWebTitle.setText("考试时间");
                break;
            case 11:
                url = getIntent().getStringExtra("url");
                tvHomeWebTitle.setText(getIntent().getStringExtra("title"));
                ivHomeWebShare.setVisibility(View.GONE);
                url = getIntent().getStringExtra("url");
                tvHomeWebTitle.setText(getIntent().getStringExtra("title"));
                ivHomeWebShare.setVisibility(View.GONE);
                break;
            case 12:
                url = getIntent().getStringExtra("url");
                tvHomeWebTitle.setText(getIntent().getStringExtra("title"));
                ivHomeWebShare.setVisibility(View.GONE);
                break;
            case 13:
                url = getIntent().getStringExtra("url");
                tvHomeWebTitle.setText("论文指导");
                break;
            // Also reached with the -1 default, and then the page and title come only from the
            // "url" and "title" extras.
            default:
                url = getIntent().getStringExtra("url");
                tvHomeWebTitle.setText(getIntent().getStringExtra("title"));
                break;
        }


        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // Shown when no app on the device handles the scheme, and the positive
                        // button opens a download page in the browser instead.
                        new AlertDialog.Builder(mContext).setMessage("检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                startActivity(new Intent("android.intent.action.VIEW", alipayUrl));

                            }
                        }).setNegativeButton("取消", null).show();
                    }

                } else if (url.startsWith("https://wx.tenpay.com") || url.startsWith("http://wx.tenpay.com")) {

                    // Payment pages are loaded with an explicit Referer header, and unlike the
                    // next branch this load does not raise count, so back does not step out of it
                    // separately.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://www.exam-portal.example");
                    setDecoObject(url);
                    view.loadUrl(url, extraHeaders);
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    // Shows the progress overlay and refreshes the interface before loading, and
                    // count++ makes the next back press call goBack() instead of finishing.
                    runOnUiThread(() -> {
                        rlHomeWebProgress.setVisibility(View.VISIBLE);
                        setDecoObject(url);
                        view.loadUrl(url);
                        count++;
                    });
                } else if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("tel://") || url.startsWith("baiduboxapp://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops any page with a certificate error from loading at all, with no
                // prompt to the user.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Undoes onPageStarted: the progress overlay goes and the WebView is shown again
                // once the page is done.
                rlHomeWebProgress.setVisibility(View.GONE);
                wvHomeWeb.setVisibility(View.VISIBLE);
                // The registration page always shows the title bar with its own title, whatever
                // type opened this screen.
                if (url.contains("registrSystem")) {
                    rlHomeWeb.setVisibility(View.VISIBLE);
                    if (url.contains("registrSystem")) {
                        tvHomeWebTitle.setText("报名系统");
                        isInRegister = true;
                    }
                }
                if (lastUrl.equals(url)) {
                    rlHomeWeb.setVisibility(View.VISIBLE);
                }
                // The guide page keeps the title bar hidden and moves currentUrl into lastUrl, so
                // returning later to that recorded page shows the bar again.
                if (url.contains("selfStudyGuide/selfStudyGuide")) {
                    rlHomeWeb.setVisibility(View.GONE);
                    lastUrl = currentUrl;
                    isFirst = false;
                }

                // For example, with type 2 every finished page updates currentUrl until a
                // selfStudyGuide page appears, after which currentUrl stays fixed.
                if (isFirst) {
                    currentUrl = url;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hidden while loading so a half-drawn page is never visible, and onPageFinished
                // shows it again.
                wvHomeWeb.setVisibility(View.GONE);

            }
        };
        wvHomeWeb.setWebViewClient(webViewClient);

        // First load of the chosen URL, with the interface set for that URL before the request
        // starts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlHomeWebProgress.setVisibility(View.VISIBLE);
                setDecoObject(url);
                wvHomeWeb.loadUrl(url);
            }
        });

    }

    /**
     * decoObject 只给本站页面（https://tk.exam-portal.example）调用
     */
    private void setDecoObject(String url) {
        // String.valueOf turns a null extra into the text "null", which has no scheme, so the
        // interface is removed instead of the call failing.
        Uri uri = Uri.parse(String.valueOf(url));
        // Only https on the exact host keeps the interface, so http or any other host drops it.
        if ("https".equalsIgnoreCase(uri.getScheme()) && "tk.exam-portal.example".equalsIgnoreCase(uri.getHost())) {
            wvHomeWeb.addJavascriptInterface(new DecoObject(this), "decoObject");
        } else {
            wvHomeWeb.removeJavascriptInterface("decoObject");
        }
    }

    @OnClick({R.id.iv_home_web_back, R.id.iv_home_web_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_web_back:
                goback();
                break;
            case R.id.iv_home_web_share:
                // The share action depends only on type, not on the page now showing.
                switch (type) {
                    // Type 0 shares the fixed registration page address rather than the guide page
                    // it opened.
                    case 0:
                        new XPopup.Builder(this)
                                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                .asCustom(new CustomSharePop(this, "https://tk.exam-portal.example/m/zk/registrSystem.html", "自考网报名入口", "每天学习一小时，快速通过自学考试！正规学历提升辅导"))
                                .show();
                        break;
                    //报名入口
                    case 1:
                        new XPopup.Builder(this)
                                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                .asCustom(new CustomSharePop(this, url, "自考网报名入口", "每天学习一小时，快速通过自学考试！正规学历提升辅导"))
                                .show();
                        break;
                    case 2:
                        new XPopup.Builder(this)
                                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                .asCustom(new CustomSharePop(this, url, "自考考试科目", " 准备报考自学考试的考生注意啦！"))
                                .show();
                        break;
                    case 8:
                        new XPopup.Builder(this)
                                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                .asCustom(new CustomSharePop(this, url, tvHomeWebTitle.getText().toString(), getIntent().getStringExtra("content")))
                                .show();
                        break;
                    // Type 9 shares a mini program card instead of a link.
                    case 9:
                        shareApplet();
                        break;
                    default:
                        MyUtils.showSharePop(mContext);
                        break;
                }
                break;
        }

    }

    private void shareApplet() {
        // Stops early with a toast when the WeChat app is missing, so no request is built.
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // 拼装小程序，分享出去类型：▼
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_USERNAME";
        miniProgramObj.path = "/pages/index/index";
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "自考网报名入口";
        msg.description = "每天学习一小时，快速通过自学考试！正规学历提升辅导";
        msg.thumbData = getThumb();
        // WXSceneSession sends the card to a single chat rather than to the timeline.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.mWxApi.sendReq(req);
    }

    private String buildTransaction() {
        // Appending the current time in milliseconds gives each request its own transaction id.
        return "miniProgram" + System.currentTimeMillis();
    }

    private byte[] getThumb() {
        // Decodes the share icon into a bitmap and converts it to bytes for the message thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_applet_share);
        return ConvertUtils.bitmap2Bytes(thumb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources once the activity itself is destroyed.
        wvHomeWeb.destroy();
    }

    /**
     * Example with type 1: count starts at 1, so following one link raises it to 2; the first back
     * press then calls goBack() and lowers it to 1, and the second back press finishes.
     */
    public void goback() {
        HomeWebActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count <= 1) {
                    finish();
                } else {
                    // Reads the previous history entry so the interface matches that page before
                    // goBack() loads it.
                    WebBackForwardList history = wvHomeWeb.copyBackForwardList();
                    if (history.getCurrentIndex() > 0)
                        setDecoObject(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
                    wvHomeWeb.goBack();
                    count--;
                    // Hides the bar on leaving the registration page only after a selfStudyGuide
                    // page has finished at least once.
                    if (isInRegister && !isFirst) {
                        rlHomeWeb.setVisibility(View.GONE);
                        isInRegister = false;
                    }

                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            /**
             *       按下返回
             */
            case KeyEvent.KEYCODE_BACK:
                goback();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void consultation() {
        StaticUtils.toApplet(this, "pages/exercise/interflow/index");
    }

    public void signupid() {
        shareApplet();
    }

    /**
     * Opens a new instance of this screen with type 9, which shows the registration page under the
     * score-query title and shares the mini program.
     */
    public void signhref() {
        String url = "https://tk.exam-portal.example/m/zk/registrSystem.html";
        Intent intent = new Intent(this, HomeWebActivity.class).putExtra("url", url).putExtra("type", 9);
        startActivity(intent);
    }

    /**
     * Same as signhref but with the caller's URL.
     */
    public void linkhrefurl(String url) {
        Intent intent = new Intent(this, HomeWebActivity.class).putExtra("url", url).putExtra("type", 9);
        startActivity(intent);
    }

    public void GoLike() {
        StaticUtils.toApplet(this, "/pages/member/interflow/index");
    }

}
