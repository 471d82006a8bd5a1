/*
 * Shows an article whose PostsLocalBean arrives in the "DATA" extra. It fills the title, then
 * fetches the full article by id through an encrypted parameter map; on code 1 the returned bean
 * replaces vBean and its HTML is loaded into the WebView. When the page finishes loading,
 * MyWebViewClient injects script that collects every image source into one comma-joined string and
 * makes each image call imagelistener.openImage. MJavascriptInterface turns that call into a
 * ZoomImageActivity launch at the tapped image. vBean must be non-null by the time initView and
 * getArticle run, and both read it.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.http.ZKBRetrofitHelper;
import com.dalsarex.eduol.ui.activity.course.DataListActivity;
import com.dalsarex.eduol.ui.activity.personal.xb.TaskSucDialogUtil;
import com.dalsarex.eduol.ui.activity.work.ZoomImageActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.CommonUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.widget.CustomToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文章详情页
 */

public class ArticleActivity extends BaseActivity {

    /**
     * These views are assigned by ArticleActivity_ViewBinding.
     */
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rtv_attention)
    RTextView rtvAttention;
    @BindView(R.id.iv_get_data)
    ImageView ivGetData;
    @BindView(R.id.iv_apply)
    ImageView ivApply;
    private WebView webView;
    /**
     * Starts as the intent's bean and is replaced by the detail response; the share action reads
     * whichever is current when it is clicked.
     */
    private PostsLocalBean vBean;
    /**
     * Stays null until a share click finds at least one url on vBean, and then keeps its last
     * value.
     */
    private String coverUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before initView and getArticle, both of which dereference it without a null check.
        vBean = (PostsLocalBean) getIntent().getSerializableExtra("DATA");
        initStatusBar();
        initWebView();
        initView();
        getArticle();
    }

    /**
     * Sends the article id, account id and default city id with fixed channel, terminal and source
     * values, encrypted by getEncryptionMap. On status "1" it posts the "REFRESH_COUNSEL"
     * MessageEvent; other statuses and errors only log.
     */
    private void addReadCount(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", ACacheUtils.getInstance().getAcountId());
        map.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        map.put("channelName", 3);
        map.put("terminalName", 3);
        map.put("source", 1);
        RetrofitHelper.getZKBService().getArticleById(
                CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    switch (data.getS()) {
                        case "1":
                            Log.d("TAG", "addReadCount: ");
                            EventBusUtils.sendEvent(new MessageEvent("REFRESH_COUNSEL"));
                            break;
                        default:
                            break;
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    private void getArticle() {
        Map<String, Object> map = new HashMap<>();
        // Only the id is sent; the rest of the article comes back in the response.
        map.put("id", vBean.getId());
        Log.d("TAG", "getArticle: " );
        ZKBRetrofitHelper.getZKBService().getArticleDetails(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only code 1 renders. On any other code or an error the body stays empty, and
                    // errors show a message.
                    if (data.getCode() == 1) {
                        vBean = data.getV();
                        loadUrl();
                    }
                }, e -> {
                    e.printStackTrace();
                    showToast("加载失败，请检查网络后重试");
                });
    }

    private void initView() {
        // The share data is built at click time from the current vBean, so after the detail
        // response arrives the full article is shared; the cover is the first url path appended to
        // a fixed host.
        ctb.setOnRightImageClickListener(() ->{
            if (vBean.getUrls() != null && !vBean.getUrls().isEmpty())
                coverUrl = "https://uploadzkb.360xkw.com/"+vBean.getUrls().get(0).getUrl();
            MyUtils.showSharePopPost(
                    mContext,
                    mContext.getString(R.string.share_download_url),
                    mContext.getString(R.string.share_download_content1),
                    mContext.getString(R.string.share_content2),
                    vBean,webView,
                    coverUrl);
        });
        tvTitle.setText(vBean.getTitle());
        // Called once per screen setup with the article id from the intent bean.
        TaskSucDialogUtil.missionOtherTask(4, 2, vBean.getId());
    }

    private void initWebView() {
        WebSettings webSettings;
        webView = findViewById(R.id.webView);
        webSettings = webView.getSettings();
        // Passing true also removes cached files on disk.
        webView.clearCache(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        // No WebViewClient is set here; MyWebViewClient is installed in loadUrl, after the content
        // has been queued.
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置是否加载图片对象
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    private void loadUrl() {
        String html = vBean.getContent();
        // Every "<img" gets an inline style with max-width 100%, so images fit the WebView's
        // width.
        String s = html.replace("<img", "<img style=\"display:        ;max-width:100%;\"");
        webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        // The script injected by MyWebViewClient calls this object by the name "imagelistener".
        webView.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
        // The load runs asynchronously, so a client set right after the call still receives this
        // page's start and finish callbacks.
        webView.setWebViewClient(new MyWebViewClient());
    }

    @OnClick({R.id.rtv_attention, R.id.iv_get_data, R.id.iv_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rtv_attention:
                MyUtils.onAddWeChatTalk(mContext, 1);
                break;
            case R.id.iv_get_data:
                // Without a login the click returns without opening anything.
                if (!CommonUtils.isLogin()) {
                    return;
                }
                // The data list also requires a default major; without one, the user gets a prompt
                // instead.
                if (ACacheUtils.getInstance().getDefaultMajor() == null) {
                    showToast("请先选择专业");
                    return;
                }
                startActivity(new Intent(mContext, DataListActivity.class));
                break;
            case R.id.iv_apply:
                MyUtils.toRegisterSystem(mContext);
                break;
        }
    }


    /**
     * webView 代理对象
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled again at both page start and page finish, because the injected
            // image script depends on it.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Injection waits for the page to finish so that every img element already exists when
            // the listeners are attached.
            addImageClickListener(view);//待网页加载完全后设置图片点击的监听方法
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 注入js函数监听
         */
        private void addImageClickListener(WebView webView) {
            //这里为图片添加了点击事件openImage
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "var imgUrl = \"\";" +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "imgUrl += objs[i].src + ',';" +
                    "    objs[i].onclick=function()" +
                    "      {" +
                    "          window.imagelistener.openImage(imgUrl,this.src);" +
                    "      }  " +
                    "}" +
                    "})()");
        }
    }

    /**
     * js通信接口
     */
    public class MJavascriptInterface {
        private Context context;

        public MJavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Receives all image sources as one comma-joined string plus the tapped image's source,
         * and opens the zoom view at that image's index.
         */
        @JavascriptInterface
        public void openImage(String imgUrl, String img) {
            String[] imgData = imgUrl.split(",");
            ArrayList<String> arrayList = new ArrayList<>();
            for (String data : imgData) {
                // Only entries containing "http" are kept, so the index is counted among those
                // entries alone.
                if (data.contains("http")) {
                    arrayList.add(data);
                }
            }
            int currentPosition = 0;
            for (int i = 0; i < arrayList.size(); i++) {
                if (img.equals(arrayList.get(i))) {
                    currentPosition = i;
                }
            }
            //传入图片列表和点击图片的位置
            if (arrayList.size() != 0) {
                // The launch uses the activity's mContext; no screen opens when the filtered list
                // is empty.
                Intent intent = new Intent(mContext, ZoomImageActivity.class);
                intent.putExtra("currentPostion", currentPosition);
                intent.putStringArrayListExtra("imageData", arrayList);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }
}
