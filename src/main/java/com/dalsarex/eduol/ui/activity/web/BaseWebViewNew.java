/*
 * Shows a course PPT-style file from a URL passed in the launching intent, once storage permission
 * is granted. setPPT stores the URL in filePath, and ShowTbsFiles puts a fresh SuperFileViewBase
 * into the container. downLoadFromNet then either reuses a non-empty cached copy or downloads the
 * file through LoadFileModel and writes it to the cache before handing it to the view. Both the
 * download and the cache file name derive from filePath, so it must be set before ShowTbsFiles
 * runs.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.video.LoadFileModel;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.LoadingUtils;
import com.dalsarex.eduol.util.PermissionUtils;
import com.dalsarex.eduol.widget.group.SuperFileViewBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class BaseWebViewNew extends BaseActivity {
    /**
     * Bound to the load_view_all container, where LoadingUtils draws its loading and empty states.
     */
    @BindView(R.id.load_view_all)
    LinearLayout load_view;

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.mSuperFileViewLay)
    FrameLayout mSuperFileViewLay;
    private String filePath = "";

    private SuperFileViewBase mSuperFileView;
    private LoadingUtils loadingUtils;

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_course_ppt;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        loadingUtils = new LoadingUtils(this,load_view);
        // Reads the "title" and "url" extras. A missing url leads to the empty state in setPPT
        // once permission is granted.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        main_top_title.setText(title);
        requestPermission(url);

    }

    /**
     * The file is loaded only from the grant callback. On refusal only a toast is shown and
     * nothing is displayed.
     */
    private void requestPermission(String url) {
        PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                "示例应用想获取您的存储权限，来为您提供PPT文件加载功能",
                new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestSucc() {
                       setPPT(url);
                    }
                    @Override
                    public void onRequestFail() {
                        ToastUtils.showShort("您拒绝了存储权限可能会导致PPT功能无法正常展示!");
                    }
                });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * A null or empty URL shows the no-PPT image and stops. Otherwise the loading state is hidden
     * and the URL becomes filePath before display starts.
     */
    public void setPPT(String url) {
        if (TextUtils.isEmpty(url)) {
            loadingUtils.ShowEmpty(R.drawable.icon_course_no_ppt, false, null);
            return;
        } else {
            if (loadingUtils != null) {
                loadingUtils.HideLoading();
            }
            filePath = url;
        }
        ShowTbsFiles();
    }

    private void ShowTbsFiles() {

        // Stops the view from any earlier call before replacing it, then posts a TO_SYNC
        // MessageEvent for other subscribers.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
        EventBusUtils.sendEvent(new MessageEvent("TO_SYNC"));
        if(!TextUtils.isEmpty(filePath)){
            mSuperFileView = new SuperFileViewBase(this);
            // Clears the container so only the new view is shown.
            mSuperFileViewLay.removeAllViews();
            mSuperFileViewLay.addView(mSuperFileView);
            downLoadFromNet();
        }
    }


    private void downLoadFromNet() {
        //1.网络下载、存储路径、
        File cacheFile = getCacheFile();
        boolean needDownLoad = true;
        // A zero-length cache file counts as missing, so it is deleted and downloaded again. Any
        // other existing file is shown without network access.
        if (cacheFile.exists()) {
            if (cacheFile.length() <= 0) {
                cacheFile.delete();
            } else {
                needDownLoad = false;
            }
        }

        if (needDownLoad) {
            LoadFileModel.loadPdfFile(filePath, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    // Retrofit gives a null body for non-2xx responses, so the resulting exception
                    // falls into the catch below like any read or write error.
                    try {
                        is = response.body().byteStream();
                        //这里是文件存储位置
                        File cacheDir = getCacheDir();
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }
                        File file = getCacheFile();
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        fos = new FileOutputStream(file);
                        // Copies the body in 2048-byte chunks until read returns -1.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + file);
                        mSuperFileView.displayFile(file);
                    } catch (Exception e) {
                        Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                        // Removes the partly written file so the length check does not reuse it on
                        // the next open.
                        getCacheFile().delete();
                        ToastUtils.showShort("文件加载失败");
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a transport failure any existing cache file is removed and no message is
                    // shown.
                    File file = getCacheFile();
                    if (file.exists()) {
                        file.delete();
                    }
                }
            });
        } else {
            mSuperFileView.displayFile(cacheFile);
        }
    }

    @Override
    public File getCacheDir(){
        File file = new File(BaseConstant.PATH_COURSE_PPT_CACHE2);
        return file;
    }

    private File getCacheFile() {
        // Names the cache file after the last path segment, so a/b/deck.pptx maps to
        // PATH_COURSE_PPT_CACHE2 + deck.pptx. split drops trailing empty segments, so a/b/ maps to
        // b.
        String[] split = filePath.split("/");
        File cacheFile = new File(BaseConstant.PATH_COURSE_PPT_CACHE2 + split[split.length - 1]);
        return cacheFile;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the file view so its display does not outlive the activity.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.main_top_back)
    public void onClick(View view) {
        if (view.getId() == R.id.main_top_back) {
            finish();
        }
    }

}
