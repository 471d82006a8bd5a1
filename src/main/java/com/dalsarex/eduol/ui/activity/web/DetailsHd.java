/*
 * Shows a web page in an Android WebView, with a title, a share button and an address taken from
 * the launching intent. initData(Bundle) reads the extras, then initWebView, initView and
 * initData() run in that order, because loading the page needs the loading helper and the share
 * popup to exist first. A chrome client captures file-upload callbacks and opens an image picker.
 * onActivityResult answers those callbacks with a camera photo or a picked image and passes every
 * result on to UMShareAPI. The back key and the back button move back through the page history or
 * close the screen.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.dialog.SharePop;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailsHd extends BaseActivity {
    @BindView(R.id.hd_details_wv1)
    WebView webView;

    @BindView(R.id.hd_details_title)
    TextView ag_topname;

    @BindView(R.id.hd_details_loading)
    RelativeLayout web_loading;

    @BindView(R.id.hd_details_share)
    TextView web_share;

    /**
     * shareImage and wechat come from lower-case extras, and the other strings come from
     * capitalised ones. All of them may be null.
     */
    private String title, url, sharetle, sharecon, shareUrl, shareImage, wechat;
    private LoadingHelper lohelper;
    /**
     * Created in initData(), so a share tap can only reach it after the page has started loading.
     */
    private SharePop shPop;

    boolean needAdd = true;

    private ValueCallback<Uri> mUploadMessage;  //表单的数据信息
    private ValueCallback<Uri[]> mUploadMessagesAboveL;

    private Uri cameraUri;
    private final static int REQUEST_CAMERA = 1;
    private final static int REQUEST_CHOOSE = 2;


    private int xbType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.hd_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        needAdd = getIntent().getBooleanExtra("needAdd", true);
        shareImage = getIntent().getStringExtra("shareImage");
        wechat = getIntent().getStringExtra("wechat");
        title = getIntent().getStringExtra("Title");
        sharetle = getIntent().getStringExtra("ShareTle");
        // With no share title the share button is made invisible, though it still takes up its
        // space in the layout.
        if (StringUtils.isEmpty(sharetle)) {

            web_share.setVisibility(View.INVISIBLE);
        }
        sharecon = getIntent().getStringExtra("ShareCon");
        shareUrl = getIntent().getStringExtra("ShareUrl");
        url = getIntent().getStringExtra("Url");
        xbType = getIntent().getIntExtra("xbtype", 0);
        initWebView();
        initView();
        // initView runs before initData(), because LoadUrl uses lohelper, which initView creates.
        initData();
    }

    @OnClick({R.id.ag_back, R.id.hd_details_share})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.ag_back:
                finish();
                break;
            case R.id.hd_details_share:
                // A missing share title becomes "" so the text can be concatenated safely. The
                // shared link falls back to the page address when no ShareUrl extra was given.
                if (StringUtils.isEmpty(sharetle)) {
                    sharetle = "";
                }
                String mUrl = url;
                if (!TextUtils.isEmpty(shareUrl)) {
                    mUrl = shareUrl;
                }
                // A share image is passed through when one is present. Otherwise the title string
                // is passed in the image slot. When needAdd is true the title gets a fixed prefix.
                // For example, with needAdd true and sharetle "X", the shared title is "成人高考X".
                if (!TextUtils.isEmpty(shareImage)) {
                    shPop.showAsDropDown(v, sharetle, mUrl, shareImage, sharecon,
                            getString(R.string.hd_share_type));
                } else {
                    if (!needAdd) {
                        shPop.showAsDropDown(v, sharetle, mUrl, sharetle, sharecon,
                                getString(R.string.hd_share_type));
                    } else {
                        shPop.showAsDropDown(v, "成人高考" + sharetle, mUrl, sharetle, sharecon,
                                getString(R.string.hd_share_type));
                    }
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: it moves back one page in the history, or closes the screen
        // when there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * When a message arrives and there is no wechat extra, the web view steps back one page if it
     * can. With a wechat value present, the screen closes instead.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TextUtils.isEmpty(wechat)) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            } else {
                finish();
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // clearCache(true) also drops cached files on disk before anything is loaded.
        webView.clearCache(true);
// 设置支持javascript脚本
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // SINGLE_COLUMN, together with overview mode, fits the page to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);  //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        // Lets page media start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new MyWebChromeClient());
        // The page client receives the loading overlay and the title view, so it can change them
        // while pages load.
        webView.setWebViewClient(new MCWebViewClient(this, web_loading, ag_topname));
        // The bridge is exposed to page script under the name "android" and carries the title that
        // was already read from the extras.
        webView.addJavascriptInterface(new DetailsJS(this, title), "android");
    }

    private void initView() {
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        // A retry tap in the error view reloads the same page address.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                LoadUrl(url);
            }
        });
    }

    private void initData() {
        // An empty title is shown as "详情", and the literal text "null" becomes an empty title. The
        // result also names the share popup; for example, title "A" gives "H5_A网页".
        if (TextUtils.isEmpty(title)) {
            title = "详情";
        } else if ("null".equals(title)) {
            title = "";
        }
        ag_topname.setText(title);

        shPop = new SharePop(this, "H5_" + title + "网页");
        LoadUrl(url);

    }

    public void LoadUrl(String url) {
        // When offline, the helper shows the no-internet error and nothing loads. When online, the
        // helper is hidden and the loading overlay is shown before the page loads. A null view or
        // an empty address skips the load.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            lohelper.HideLoading(View.GONE);
            if (webView != null && !TextUtils.isEmpty(url)) {
                web_loading.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
            }
        } else {
            lohelper.ShowLoading();
            lohelper.ShowError(getString(R.string.main_no_internet));
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Each openFileChooser overload funnels into the two-argument version. That version only
         * stores the callback, and only while no other one is pending; it does not open a picker
         * itself.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadMsg;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @SuppressLint("NewApi")
        public boolean onShowFileChooser(WebView webView,
                                         final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any earlier callback that is still pending is answered with null before it is
            // replaced, so no request is left unanswered. Returning true tells the WebView that
            // the app handles the chooser.
            if (mUploadMessagesAboveL != null) {
                mUploadMessagesAboveL.onReceiveValue(null);
            }
            mUploadMessagesAboveL = filePathCallback;
            chosePicture();
            return true;
        }
    }

    /**
     * Answers each pending upload callback with null and clears it, so the page receives an empty
     * selection.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        public void onCancel(DialogInterface dialog) {
            if (DetailsHd.this.mUploadMessage != null) {
                DetailsHd.this.mUploadMessage.onReceiveValue(null);
                DetailsHd.this.mUploadMessage = null;
            }
            if (DetailsHd.this.mUploadMessagesAboveL != null) {
                DetailsHd.this.mUploadMessagesAboveL.onReceiveValue(null);
                DetailsHd.this.mUploadMessagesAboveL = null;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 3 is the camera permission request. If it is granted the camera opens; otherwise a
        // toast appears, the array callback receives null and is cleared.
        if (requestCode == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCarcme();
            } else {
                ToastUtils.showShort("访问相机授权失败");
                mUploadMessagesAboveL.onReceiveValue(null);
                mUploadMessagesAboveL = null;
            }
        }
    }

    private void chosePicture() {
        // Asks for any image type through a system chooser. The result comes back under
        // REQUEST_CHOOSE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE);
    }

    private Uri afterChosePic(Intent data) {
        if (data != null) {
            String res = data.getData().getPath();
            // Only paths with the four listed endings are accepted. For example, ".../b.png"
            // returns the picked Uri, while ".../b.webp" shows a toast and returns null.
            if (res != null && (res.endsWith(".png") || res.endsWith(".PNG")
                    || res.endsWith(".jpg") || res.endsWith(".JPG"))) {
                return data.getData();
            } else {
                Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
            }

        }
        return null;
    }

    private void openCarcme() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File vFile = null;
        // The millisecond timestamp makes the file name unique per capture. Parent folders are
        // created for a new file, and an existing file with the same name is deleted.
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/BigMoney/Images/" + System.currentTimeMillis() + ".jpg";
        vFile = new File(fileName);
        if (!vFile.exists())
            vFile.getParentFile().mkdirs();
        else {
            if (vFile.exists()) {
                vFile.delete(); // 删除照片
            }
        }
        // From Android N onward the camera output uses a FileProvider content Uri with the
        // authority "<package name>.provider". Earlier versions use a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                cameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", vFile);
            } catch (Throwable ex) {
            }
        } else {
            // 从文件中创建uri
            cameraUri = Uri.fromFile(vFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whichever callback is pending receives the result. Anything other than RESULT_OK on the
        // two known codes delivers null, and each callback is cleared after it has been answered.
        if (mUploadMessagesAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        }
        if (mUploadMessage != null) {
            Uri uri = null;
            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
                uri = cameraUri;
            }
            if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
                uri = afterChosePic(data);
            }
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Every result also reaches the share SDK, so shares started from the popup can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // A successful camera result yields the saved cameraUri, and a successful picker result
        // yields the parsed data string. Any other result leaves the array null, and the pending
        // callback receives that null.
        Uri[] results = null;
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            results = new Uri[]{cameraUri};
        }
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        mUploadMessagesAboveL.onReceiveValue(results);
        mUploadMessagesAboveL = null;
    }


    /**
     * Returns true only when external storage is mounted. Otherwise it shows a toast and returns
     * false.
     */
    public static boolean checkSDcard(Context context) {
        boolean flag = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (!flag) {
            Toast.makeText(context, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
    }

}
