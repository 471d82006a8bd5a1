/*
 * Hosts a VIP assistance web page in a WebView and answers calls the page makes back into the app.
 * initView sets up the WebView, hands this fragment to a VipJsInterface exposed to page scripts as
 * "vipObject", and loads the page with the logged-in account appended. The public methods are the
 * actions that bridge can trigger: sharing a mini-program card, opening other mini-programs or
 * pages, and refreshing login after VIP is granted. An EventBus subscription re-runs initView on a
 * login change, so the page reloads with the new account.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.ui.activity.video.VipJsInterface;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipFragment extends BaseLazyFragment {

    @BindView(R.id.wv_vip)
    WebView wvVip;
    private WebSettings wSet;
    private WebViewClient webViewClient;
    @Override
    public void finishCreateView(Bundle state) {
            initView();
    }

    /**
     * Runs again on every LOGIN_STATE event; the isRegistered check keeps EventBus from
     * registering the fragment twice, and the cache is cleared so the page is fetched fresh.
     */
    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        wSet = wvVip.getSettings();
        wvVip.clearCache(true); // 清除缓存
        wSet.setJavaScriptEnabled(true);// 支持js
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setLoadsImagesAutomatically(true);
        wSet.setLoadsImagesAutomatically(true);
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setMediaPlaybackRequiresUserGesture(false);//支持自动播放
        wSet.setTextZoom(100);    //设置字体缩放倍数
        wvVip.addJavascriptInterface(new VipJsInterface(this), "vipObject");
        wvVip.setWebChromeClient(new WebChromeClient());
        // Links that pass isAppPage stay in this WebView; any other URL is handed to the system as
        // a browsable ACTION_VIEW intent. Returning true in both cases stops the WebView from
        // loading the link itself.
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                if (isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        };
        wvVip.setWebViewClient(webViewClient);
        String s = "https://tk.app-host.example//app/exercise/assist.html";
        // Without a logged-in account the page is loaded with no account parameter.
        if (ACacheUtils.getInstance().getAccount() != null) {
            s = "https://tk.app-host.example//app/exercise/assist.html" + "?account=" + ACacheUtils.getInstance().getAccount().getAccount();
        } 
        wvVip.loadUrl(s);
    }

    private static boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "tk.app-host.example".equalsIgnoreCase(uri.getHost());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (null != messageEvent.getEventType()) {
            switch (messageEvent.getEventType()) {
                // A login change reloads the page so it carries the current account.
                case "LOGIN_STATE": //更新APP登陆状态
                    initView();
                    break;
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and destroys the WebView so neither outlives the view.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (wvVip != null) {
            wvVip.destroy();
        }
    }

    //助力页面分享
    public void shareMiniprogramAssist(String assistId) {
        shareApplet(assistId);
    }

    //跳转网校邀请页面
    public void miniprogramInterflow() {
        MyUtils.onAddWeChatTalk(mContext,1);
    }

    //VIP助力页面校验信息失败
    public void exerciseLoginMessage() {
        MyUtils.showAlertLoginPop(getActivity());
    }

    //跳转考试报名小程序
    public void miniprogramCKsingup() {
        StaticUtils.toCKApplet(getActivity(), "pages/exercise/singup/index/index");
    }

    //领取VIP成功提示
    public void receiveVipSuccessMessage() {
        ToastUtils.showShort("领取VIP成功");
        // After the grant, login is refreshed, and only on success is REFRESH_VIP_DAYS posted so
        // other screens can update the remaining VIP days.
        EduolGetUtil.userLogin(getActivity(), new OnLoginSuccessfulListener() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new MessageEvent("REFRESH_VIP_DAYS"));
            }

            @Override
            public void onFail() {

            }
        });

    }


    /**
     * Stops with a toast if the chat app is missing. Otherwise it builds a mini-program card whose
     * path carries assistId, with title, description and a thumbnail, and sends it to a chat
     * session.
     */
    private void shareApplet(String assistId) {
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = "pages/exercise/assist/index?id=" + assistId;            //小程序页面路径；

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "自考课程全免费，不限时VIP免费领，快来助我一臂之力！";                    // 小程序消息title
        msg.description = "邀请好友助力";               // 小程序消息desc
        msg.thumbData = getThumb();                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Decodes the share icon drawable and converts the bitmap to bytes for the card thumbnail.
     */
    private byte[] getThumb() {
        Bitmap localBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_applet_share_vip);
        return ConvertUtils.bitmap2Bytes(localBitmap);
    }

    /**
     * Tags each request with the current time in milliseconds, so two shares made in the same
     * millisecond get the same tag.
     */
    private String buildTransaction() {
        return "miniProgram" + System.currentTimeMillis();
    }

    //跳转自考助手-直播考试报名小程序
    public void miniprogramZKbm() {
        MyUtils.toRegisterSystem(mContext);
    }


    //跳转自考助手-报名指南小程序
    public void miniprogramCKbm(){
        MyUtils.toCKApplet(mContext, "pages/exercise/singup/group/index?isdraw=1");
    }
}
