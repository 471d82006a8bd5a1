/*
 * Steers a WebView. When a page finishes, it hides an optional loading layout and, for two exact
 * addresses, sets an optional title view. For each URL the page tries to open, it decides whether
 * to hand the URL to another app or load it in the same view. shouldOverrideUrlLoading always
 * returns true, so the WebView never loads a URL on its own: every load is an explicit loadUrl
 * call, and a URL that matches no branch is ignored.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.HashMap;
import java.util.Map;

public class MCWebViewClient extends WebViewClient {
    private Activity activity;
    /**
     * With the shorter constructors this and titleNameTv stay null, and onPageFinished checks both
     * before use.
     */
    private RelativeLayout relativeLayout;
    private TextView titleNameTv;

    public MCWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public MCWebViewClient(Activity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.relativeLayout = relativeLayout;
    }


    public MCWebViewClient(Activity activity, RelativeLayout relativeLayout, TextView titleNameTv) {
        this.activity = activity;
        this.relativeLayout = relativeLayout;
        this.titleNameTv = titleNameTv;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(url)) {
            if (titleNameTv != null) {
                // Only exact matches change the title. Any other URL, even one with an added query
                // string, leaves the title as it is.
                if ("https://tk.edu-portal.example/app/inforCollection.html".equals(url)) {
                    titleNameTv.setText("信息采集");
                } else if ("https://tk.edu-portal.example/m/registrSystem/registrSystem.html".equals(url)) {
                    titleNameTv.setText("报名入口");
                }
            }
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, final String url) {

        // Branches are tested in order, so the first match wins. An http simple.jsp URL would also
        // fit the final http branch, but it is opened through a VIEW intent because its branch
        // comes first.
        if (url.startsWith("http://a.app.qq.com/o/simple.jsp")
                || url.startsWith("https://a.app.qq.com/o/simple.jsp")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent starts only when activity and its Application are non-null. Otherwise the
            // URL is consumed with no action.
            if (activity != null && activity.getApplication() != null)
                activity.startActivity(intent);
        } else if (url.startsWith("http://m.edu-portal.example/yx_downLoad.html")
                || url.startsWith("https://m.edu-portal.example/yx_downLoad.html")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (activity != null && activity.getApplication() != null)
                activity.startActivity(intent);

        } else if (url.startsWith("weixin:")) {
            // If the availability check fails, the link is consumed and nothing opens.
            if (EduolGetUtil.isWeixinAvilible(activity)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (activity != null && activity.getApplication() != null)
                    activity.startActivity(intent);
            }
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                // startActivity throws when no app handles the scheme. The catch then shows a
                // dialog: its positive button opens the fixed page through a VIEW intent, and the
                // cancel button only closes the dialog.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                if (activity != null)
                    new AlertDialog.Builder(activity).setMessage("未检测到支付宝客户端,请安装后重试").setPositiveButton("未检测到支付宝客户端,请安装后重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("https://d.alipay.com");
                            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                        }
                    }).setNegativeButton("取消", null).show();
            }
        } else if (url.startsWith("https://wx.tenpay.com") || url.startsWith("http://wx.tenpay.com")) {
            Map<String, String> extraHeaders = new HashMap<>();
            // These URLs load in this WebView with a fixed Referer header added.
            extraHeaders.put("Referer", "https://www.edu-portal.example");
            webView.loadUrl(url, extraHeaders);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // Any other http or https URL loads in the same WebView with no extra headers.
            webView.loadUrl(url);
        }
        return true;
    }
}
