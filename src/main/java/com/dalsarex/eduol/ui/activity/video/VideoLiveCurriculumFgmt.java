/*
 * Shows a single schedule document whose location is set with setFilePath before the fragment is
 * first made visible. On lazy load it hides the top and bottom bars and asks for storage
 * permission; a refusal shows an error state, and onStart asks again. Once permission is granted,
 * an empty path shows an empty message, a path ending in .pdf is downloaded into a cache file and
 * drawn in the PDFView, and any other path opens in an embedded web fragment through an online
 * Office viewer URL. The cache file name is built from the whole path, so a document already
 * cached is shown without downloading it again.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.webview.AgentWebviewFragment;
import com.dalsarex.eduol.util.LoadingUtils;
import com.dalsarex.eduol.util.PermissionUtils;
import com.dalsarex.eduol.widget.group.SuperFileViewBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLiveCurriculumFgmt extends BaseLazyFragment {
    @BindView(R.id.mSuperFileViewLay)
    FrameLayout  mSuperFileViewLay;
    @BindView(R.id.load_view_all)
    LinearLayout load_view;
    @BindView(R.id.main_top)
    LinearLayout main_top;
    @BindView(R.id.bottomView)
    TextView     bottomView;
    @BindView(R.id.pdfView)
    PDFView      pdfView;

    private Map<String, Object> pMap;
    private SuperFileViewBase   mSuperFileView;
    private FragmentManager     mFragmentManager;
    private AgentWebviewFragment mAgentWebFragment;
    private LoadingUtils        lohelper;
    /**
     * Empty until setFilePath is called; while it stays empty, showFilesCheck shows the empty
     * state and loads nothing.
     */
    private String              filePath      = "";
    private Boolean             IfShowTbs     = true;
    /**
     * Starts true and is cleared only when the permission request fails, which makes onStart ask
     * again.
     */
    private boolean             isPermission = true;


    @Override
    public int getLayoutId() {
        return R.layout.prjv_material_files_browse;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The web-view fragment is later added through this manager into the mSuperFileViewLay
        // container.
        mFragmentManager = getFragmentManager();
        lohelper = new LoadingUtils(getActivity(), load_view);
    }

    @Override
    protected void lazyLoad() {
        main_top.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        checkRequiredPermission();
    }

    private void showFilesCheck() {
        // TextUtils.isEmpty treats null and the empty string alike, so either one shows the
        // no-document message.
        if (TextUtils.isEmpty(filePath)) {
            lohelper.ShowEmpty(0, false, getString(R.string.video_live_video_not_document));
        } else {
            showFiles();
        }
    }

    private void showFiles() {
        // The choice rests only on the ending of the path. Because endsWith is case-sensitive,
        // report.pdf is downloaded while report.PDF goes to the online viewer.
        if (checkFile(getFilePath())) {
            showAgentWebFrag("https://view.officeapps.live.com/op/view.aspx?src=" + getFilePath());
        } else { //pdf 下载后显示
            downLoadFromNet();
        }

    }

    private boolean checkFile(String path) {  //不是pdf
        return !path.endsWith(".pdf");
    }


    /**
     * 加载文件
     *
     * @param path 文件访问路径
     */

    private void showAgentWebFrag(String path) {
        // Clears any earlier content from the container before a new web fragment is added.
        if (mSuperFileViewLay != null) //清除之前的布局
            mSuperFileViewLay.removeAllViews();
        mSuperFileViewLay.setVisibility(View.VISIBLE);
        // Only one of the two display surfaces is visible at a time, and loadPdfView makes the
        // opposite switch.
        pdfView.setVisibility(View.GONE);

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        mAgentWebFragment = AgentWebviewFragment.getInstance(bundle);
        transaction.add(R.id.mSuperFileViewLay, mAgentWebFragment, AgentWebviewFragment.class.getName());
        bundle.putString("url_key", path);
        transaction.commit();

    }


    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String getFilePath() {
        return filePath;
    }

    private void downLoadFromNet() {
        // A cached file of length zero counts as an earlier failed download and is deleted, so
        // only a non-empty cached copy is shown without a network call.
        File cacheFile = getCacheFile(getFilePath());
        if (cacheFile.exists() && cacheFile.length() <= 0)
            cacheFile.delete();
        if (cacheFile.exists())
            loadPdfView(cacheFile);
        else LoadFileModel.loadPdfFile(getFilePath(), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Copies the response body into the cache file in 2048-byte chunks until read
                // returns -1 at the end of the stream.
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    response.body().contentLength();
                    // The cache directory is the same for every document, and it is created
                    // together with any missing parents before the file is written.
                    File file = getCacheDir(getFilePath());
                    if (!file.exists())
                        file.mkdirs();

                    File file2 = getCacheFile(getFilePath());
                    if (!file2.exists()) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            Files.createFile(file2.toPath());
                        } else
                            file2.createNewFile();
                    }

                    // FileOutputStream truncates any existing content, so the new download
                    // replaces the old bytes rather than adding to them.
                    fos = new FileOutputStream(file2);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);  //保存文件
                    }
                    fos.flush();
                    Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + file2);
                    // The PDF is displayed only after the whole body is written and flushed. Any
                    // exception is logged, the partial file is removed and the error is shown.
                    loadPdfView(file2);
                } catch (Exception e) {
                    Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                    // cacheFile and file2 name the same path, so this removes the partial download
                    // and the next load starts over.
                    cacheFile.delete();
                    showToast(e.toString());
                } finally {
                    // Both streams are closed in finally whether the copy succeeded or failed, and
                    // errors from closing are ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request also deletes any file at the cache path, so a later attempt
                // downloads the document again.
                File file2 = getCacheFile(getFilePath());
                if (file2.exists())
                    file2.delete();
                showToast("文档下载失败");
            }
        });

    }

    private void loadPdfView(File cacheFile) {
        mSuperFileViewLay.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
        // Opens on page 0 with vertical swiping and page snapping, and fits each page in both
        // dimensions. Load errors are shown as a toast with the throwable's message.
        pdfView.fromFile(cacheFile).pageFitPolicy(FitPolicy.BOTH).enableSwipe(true).swipeHorizontal(false).enableAnnotationRendering(true).pageSnap(true).password(null).defaultPage(0).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                showToast(t.getMessage());
            }
        }).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {

            }
        }).load();
    }


    private File getCacheDir(String filePath) {
        // getExternalFilesDir(null) is the app's own directory on external storage, so no storage
        // permission is needed to write there.
        String cachePath = getContext().getExternalFilesDir(null).getAbsolutePath();
        return new File(cachePath + File.separator + "/007/");
    }


    private File getCacheFile(String f) {
        File file = null;
        String cachePath = getContext().getExternalFilesDir(null).getAbsolutePath();
        // getFileName turns the whole filePath string into a single file name, so the cache path
        // is the cache directory followed by that name.
        file = new File(cachePath + File.separator + "/007/" + getFileName(f));
        return file;
    }


    private String getFileName(String f) {
        return f.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * Returns the text after the last dot, or an empty string when the name is empty or has no
     * dot: a.b.pdf gives pdf, and readme gives an empty string.
     */
    private String getFileType(String fileName) {
        String str = "";

        if (TextUtils.isEmpty(fileName)) {
            return str;
        }
        int i = fileName.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }
        str = fileName.substring(i + 1);
        return str;
    }


    private void checkRequiredPermission() {
        // Asks for write and read storage access with a message explaining why. Success records
        // the grant and goes on to show the document, while failure records the refusal and shows
        // the error state.
        PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                "自考网想获取您的存储权限，为您展示直播课表功能", new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestSucc() {
                        isPermission=true;
                        showFilesCheck();
                    }

                    @Override
                    public void onRequestFail() {
                        isPermission=false;
                        try {
                            // Showing the error view is wrapped in try/catch, so a failure there
                            // is only printed and does not stop the fragment.
                            lohelper.ShowError("无存储权限，无法为您展示直播课表，请点击授权", -1, false, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick({R.id.load_view})
    void Clicked(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeats the request each time the fragment starts again after a refusal, and stops once
        // a request succeeds.
        if (!isPermission){
            checkRequiredPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
