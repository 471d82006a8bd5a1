/*
 * Shows a course's slide document inside the video course screen. Files that do not end in ".pdf"
 * open through the online Office viewer, in an AgentWebviewFragment placed in mSuperFileViewLay.
 * PDFs are downloaded once into a local cache and drawn in the PDFView. A caller passes the path
 * to setPPT, which records on the host activity whether slides exist, then asks for storage
 * permission. Only after the permission is granted does showFiles pick the web or PDF route. The
 * cached PDF is also what shareFile sends to another app.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.taltevan.base.common.BaseConstant;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.MyCourseVideoActivity;
import com.dalsarex.eduol.ui.activity.video.LoadFileModel;
import com.dalsarex.eduol.ui.activity.webview.AgentWebviewFragment;
import com.dalsarex.eduol.util.LoadingUtils;
import com.dalsarex.eduol.util.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCoursePPTFragment extends Fragment {

    /**
     * Remote path of the current document; every cache lookup and the download read it, so it must
     * be set by setPPT before they run.
     */
    private String filePath = "";
    @BindView(R.id.pdfView)
    PDFView pdfView;
    private AgentWebviewFragment mAgentWebFragment;
    private FragmentManager mFragmentManager;

    private LoadingUtils loadingUtils;
    @BindView(R.id.load_view_all)
    LinearLayout load_view;
    @BindView(R.id.mSuperFileViewLay)
    FrameLayout mSuperFileViewLay;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    private MyCourseVideoActivity myCourseVideoActivity;
    /**
     * Package name that the share intent is limited to.
     */
    private static final String SHARE_WX = "com.tencent.mm";
    Unbinder unbinder;
    private boolean isFirstIn = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_course_ppt,container,false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        fl_back.setVisibility(View.GONE);
        myCourseVideoActivity = (MyCourseVideoActivity) getActivity();
        loadingUtils = new LoadingUtils(getActivity(), load_view);
        mFragmentManager = getFragmentManager();
    }



    /**
     * An empty path shows the "no PPT" empty state and marks the activity as having no slides;
     * otherwise loading is hidden and the display flow starts behind the permission request.
     */
    public void setPPT(String path){
        if (!TextUtils.isEmpty(path)){
            if (loadingUtils != null) loadingUtils.HideLoading();
            if (this.myCourseVideoActivity != null) this.myCourseVideoActivity.isHavePPT = true;
            filePath = path;
            requestPermission();
        } else {
            if (loadingUtils != null) loadingUtils.ShowEmpty(R.drawable.icon_course_no_ppt, false, null);
            if (this.myCourseVideoActivity != null) this.myCourseVideoActivity.isHavePPT = false;
        }
    }

    /**
     * Both storage permissions are requested together; the document is only shown from the success
     * callback, and a refusal just shows a toast.
     */
    private void requestPermission() {
        PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , "自考网想获取您的存储权限,为您提供打开文档功能", new PermissionUtils.OnPermissionCallBack() {
            @Override
            public void onRequestSucc() {
                showFiles();
            }

            @Override
            public void onRequestFail() {
                ToastUtils.showShort("您拒绝了存储权限可能会导致PPT功能无法正常展示!");
            }
        });

    }

    /**
     * Non-PDF paths go to the web viewer with the path URL-encoded as the src parameter; PDFs go
     * through the local cache.
     */
    private void showFiles() {
        if (checkFile(filePath)) {
            showAgentWebFrag("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(filePath));
        } else {
            downLoadFromNet();
        }
    }

    // Anything that is not a PDF is shown through the online Office viewer
    private boolean checkFile(String filePath) {
        if (!filePath.endsWith(".pdf")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Clears the container and swaps the PDFView out. Any earlier web fragment is removed in the
     * same transaction as the new one is added, so repeated calls leave only one viewer. The URL
     * reaches the fragment under the "url_key" bundle entry.
     */
    private void showAgentWebFrag(String pdfUrl) {
        if(mSuperFileViewLay!=null){
            mSuperFileViewLay.removeAllViews();
        }
        mSuperFileViewLay.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mAgentWebFragment != null) transaction.remove(mAgentWebFragment);
        Bundle bundle = new Bundle();
        mAgentWebFragment = AgentWebviewFragment.getInstance(bundle);
        transaction.add(R.id.mSuperFileViewLay, mAgentWebFragment, AgentWebviewFragment.class.getName());
        bundle.putString("url_key", pdfUrl);
        transaction.commit();
    }


    /**
     * A cached file is reused only if it exists and is non-empty; a zero-length leftover is
     * deleted and fetched again.
     */
    private void downLoadFromNet() {

        boolean needReDown = false;
        File cache = getCacheFile();

        if (!cache.exists()) {
            needReDown = true;
        } else {
            if (cache.length() <= 0) {
                needReDown = true;
                cache.delete();
            } else {
                needReDown = false;
            }
        }

        if (needReDown) {
            // Downloads the PDF and streams the body into the cache file, then displays it; the
            // view is only loaded after the whole body has been written and flushed.
            LoadFileModel.loadPdfFile(filePath, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    // Copies in 2048-byte chunks until read returns -1, so a 5000-byte file takes
                    // writes of 2048, 2048 and 904 bytes.
                    byte[] fileReader = new byte[2048];
                    try {

                        inputStream = response.body().byteStream();

                        File cacheDir = getCacheDir();
                        // Creates the cache directory first, since the file cannot be created in a
                        // missing directory.
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }

                        File cacheFile = getCacheFile();
                        if (!cacheFile.exists()) {
                            cacheFile.createNewFile();
                        }


                        fileOutputStream = new FileOutputStream(cacheFile);

                        while (true) {
                            int read = inputStream.read(fileReader);

                            if (read == -1) {
                                break;
                            }

                            fileOutputStream.write(fileReader, 0, read);

                        }

                        fileOutputStream.flush();
                        Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + cacheFile);

                        loadPdfView(cacheFile);

                    } catch (Exception e) {
                        // Any failure, including a missing body, is logged, the partial file is
                        // deleted, and the PDF view is not loaded.
                        Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                        getCacheFile().delete();
                    } finally {

                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                            }
                        }

                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                            }
                        }

                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // A failed request removes any cache file so the next attempt downloads again
                    // instead of opening a partial or stale file.
                    File cacheFile = getCacheFile();
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    ToastUtils.showShort("文档下载失败");

                }
            });

        } else {
            loadPdfView(cache);
        }
    }



    /**
     * Hides the web container and renders the file vertically from page 0, fitting each page to
     * both width and height and snapping to page edges; load errors are shown as a toast with the
     * error message.
     */
    private void loadPdfView(File pdfUrl) {
        mSuperFileViewLay.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
        pdfView.fromFile(pdfUrl).pageFitPolicy(FitPolicy.BOTH).enableSwipe(true).swipeHorizontal(false).enableAnnotationRendering(true).pageSnap(true).password(null).defaultPage(0).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                ToastUtils.showShort(t.getMessage());
            }
        }).onPageChange(new OnPageChangeListener() {

            @Override
            public void onPageChanged(int page, int pageCount) {

            }
        }).load();
    }



    /**
     * Directory named by BaseConstant.PATH_COURSE_PPT_CACHE2; getCacheFile appends to the same
     * constant.
     */
    private File getCacheDir() {
        return new File( BaseConstant.PATH_COURSE_PPT_CACHE2);
    }

    /**
     * The cache name is the last "/"-separated segment of the remote path, so
     * ".../ch1/lesson1.pdf" maps to PATH_COURSE_PPT_CACHE2 + "lesson1.pdf"; two documents with the
     * same final name share one cache file.
     */
    private File getCacheFile() {
        String[] split = filePath.split("/");
        return new File(BaseConstant.PATH_COURSE_PPT_CACHE2  + split[split.length - 1]);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared on the first resume only.
        if(isFirstIn){
            isFirstIn = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references once the view hierarchy is gone.
        if (unbinder != null) unbinder.unbind();
    }


    /*****************************************分享部分**********************************************/

    public void shareFile() {
        // Shares only when the cached PDF exists, so a document shown through the web viewer is
        // never shared here; any exception, such as no app handling the intent, is printed and
        // swallowed.
        try {
            Intent shareIntent = new Intent();
            if (getCacheFile().exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断Android版本是否7.0以上
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.dalsarex.eduol.provider", getCacheFile());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setPackage(SHARE_WX);
                    startActivity(shareIntent);
                } else {
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(getCacheFile()));
                    shareIntent.setPackage(SHARE_WX);
                    startActivity(shareIntent);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
