/*
 * Shows a web page in a Tencent X5 web view, with the title and address taken from the launching
 * intent. initData(Bundle) reads the extras, initWebView turns on JavaScript and attaches a
 * DetailsJS bridge built with the title, and initData() shows the title and loads the address. The
 * back key and the back button step back through the page history or close the screen. Two pending
 * upload callbacks receive a photo from the camera or an image from a picker in onActivityResult,
 * and each callback is cleared once it has been answered. Every activity result is also passed on
 * to UMShareAPI.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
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
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonX5WebActivity extends BaseActivity {

    @BindView(R.id.hd_details_x5web)
    X5WebView x5Web;
    @BindView(R.id.hd_details_title)
    TextView ag_topname;

    @BindView(R.id.hd_details_loading)
    RelativeLayout web_loading;

    private String title, url, sharetle, sharecon, shareUrl;
    private LoadingHelper lohelper;

    /**
     * Read from the "needAdd" extra, which defaults to true when it is absent.
     */
    boolean needAdd = true;

    /**
     * Used by the older single-file chooser. It is held until a camera or picker result arrives,
     * then it is answered once and set back to null.
     */
    private ValueCallback<Uri> mUploadMessage;  //表单的数据信息
    /**
     * The array-based counterpart of mUploadMessage. onActivityResult checks it first and hands it
     * to onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> mUploadMessagesAboveL;

    /**
     * Set by openCarcme just before the camera starts, and read back when the REQUEST_CAMERA
     * result returns.
     */
    private Uri cameraUri;
    /**
     * These codes tell camera results apart from picker results in onActivityResult. The
     * permission result uses the separate code 3.
     */
    private final static int REQUEST_CAMERA = 1;
    private final static int REQUEST_CHOOSE = 2;


    private int xbType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.hd_details_x5;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // The extras are read before initWebView, because the DetailsJS bridge is built with title
        // and would otherwise get null.
        needAdd = getIntent().getBooleanExtra("needAdd", true);
        title = getIntent().getStringExtra("Title");
        sharetle = getIntent().getStringExtra("ShareTle");
        sharecon = getIntent().getStringExtra("ShareCon");
        shareUrl = getIntent().getStringExtra("ShareUrl");
        url = getIntent().getStringExtra("Url");
        xbType = getIntent().getIntExtra("xbtype", 0);
        initWebView();
        initView();
        initData();
    }

    @OnClick({R.id.ag_back})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.ag_back:
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. It moves back one page in the web history, and only
        // closes the activity when there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5Web.canGoBack()) {
                x5Web.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed only after super.onDestroy(), and only if the view was bound.
        if (x5Web != null) {
            x5Web.destroy();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // clearCache(true) also removes cached files on disk, so every visit fetches the page
        // fresh.
        x5Web.clearCache(true);
        WebSettings settings = x5Web.getSettings();
        settings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        // The JavaScript name of the bridge comes from a string resource, so the page must call
        // the bridge under that same name.
        x5Web.addJavascriptInterface(new DetailsJS(this, title), getString(R.string.hd_html_android));
    }


    private void initData() {

        ag_topname.setText(title);
        x5Web.setVisibility(View.VISIBLE);
        loadX5Url(url);

    }

    public void loadX5Url(String url) {
        // There are three outcomes. If the device is offline, nothing happens. If the address is
        // non-empty, the loading overlay is hidden and the page loads. If the address is empty,
        // the overlay stays visible.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            if (!TextUtils.isEmpty(url)) {
                web_loading.setVisibility(View.GONE);
                x5Web.loadUrl(url);
            } else {
                web_loading.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Answers any pending upload callback with null and clears it, so the page receives an empty
     * selection.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        public void onCancel(DialogInterface dialog) {
            if (CommonX5WebActivity.this.mUploadMessage != null) {
                CommonX5WebActivity.this.mUploadMessage.onReceiveValue(null);
                CommonX5WebActivity.this.mUploadMessage = null;
            }
            if (CommonX5WebActivity.this.mUploadMessagesAboveL != null) {
                CommonX5WebActivity.this.mUploadMessagesAboveL.onReceiveValue(null);
                CommonX5WebActivity.this.mUploadMessagesAboveL = null;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 3 is the camera permission request. If permission is granted the camera opens. If
        // it is denied, the array callback receives null and is cleared.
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
        // Asks for any image type through a system chooser. The result returns under
        // REQUEST_CHOOSE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE);
    }

    private Uri afterChosePic(Intent data) {
        if (data != null) {
            String res = data.getData().getPath();
            // Only paths ending in .png, .PNG, .jpg or .JPG are accepted. For example, ".../a.jpg"
            // returns the picked Uri, while ".../a.jpeg" or ".../a.Png" shows a toast and returns
            // null.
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
        // The timestamp in the name gives each capture its own file. The parent folders are
        // created when the file is new, and an existing file with the same name is deleted before
        // the camera writes to it.
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/BigMoney/Images/" + System.currentTimeMillis() + ".jpg";
        vFile = new File(fileName);
        if (!vFile.exists())
            vFile.getParentFile().mkdirs();
        else {
            if (vFile.exists()) {
                vFile.delete(); // 删除照片
            }
        }
        // From Android N onward, the camera gets a content Uri from FileProvider, using the
        // authority "<package name>.provider". Older versions get a plain file Uri.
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
        // The array callback and the single callback are each checked on their own, so whichever
        // one is pending receives the result. Any other code, or a result other than RESULT_OK,
        // delivers null.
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

        // Every result is forwarded to the share SDK so that share flows it started can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // results stays null unless the request succeeded. A successful camera result gives the
        // saved cameraUri, and a successful picker result gives the parsed data string. For
        // example, cancelling the camera delivers null.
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


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
    }

    private void initView() {

    }
}
