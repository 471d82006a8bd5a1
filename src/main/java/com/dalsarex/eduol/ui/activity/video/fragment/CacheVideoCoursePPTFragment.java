/*
 * Fragment that shows a course PPT inside a freshly built file viewer, keeping a local copy named
 * after the last segment of the remote path. setPPT is the entry point: an empty path shows the
 * empty state, otherwise ShowTbsFiles replaces the viewer and downLoadFromNet displays the cached
 * file or downloads it first. shareFile sends the cached copy to one fixed package, and
 * onDestroyView stops the viewer before unbinding views.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseConstant;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.CacheCourseVideosAct;
import com.dalsarex.eduol.ui.activity.video.LoadFileModel;
import com.dalsarex.eduol.util.LoadingUtils;
import com.dalsarex.eduol.widget.group.SuperFileViewBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CacheVideoCoursePPTFragment extends Fragment {

    @BindView(R.id.mSuperFileViewLay)
    FrameLayout mSuperFileViewLay;
    private SuperFileViewBase mSuperFileView;
    private LoadingUtils loadingUtils;
    @BindView(R.id.load_view_all)
    LinearLayout load_view;

    private static final String SHARE_WX = "com.tencent.mm";

    Unbinder unbinder;

    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    /**
     * The cast in initView requires the fragment to be attached to CacheCourseVideosAct, otherwise
     * it throws ClassCastException.
     */
    private CacheCourseVideosAct homeMyCourseVideosAct;
    /**
     * Remote path of the current document. It stays empty until setPPT, and getCacheFile derives
     * the local file name from it.
     */
    private String filePath = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_course_ppt, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        fl_back.setVisibility(View.GONE);
        homeMyCourseVideosAct = (CacheCourseVideosAct) getActivity();

        loadingUtils = new LoadingUtils(getActivity(), load_view);
    }

    /**
     * Depends on onCreateView having run, since loadingUtils is created in initView.
     */
    public void setPPT(String coursePptPath) {
        if (TextUtils.isEmpty(coursePptPath)) {
            loadingUtils.ShowEmpty(R.drawable.icon_course_no_ppt, false, null);
        } else {
            loadingUtils.HideLoading();
            filePath = coursePptPath;
            ShowTbsFiles();
        }
    }

    /**
     * 展示文件
     */
    private void ShowTbsFiles() {
        // Any previous viewer is stopped before a new one replaces it, so only one display is
        // active in the container.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
        if (!TextUtils.isEmpty(filePath)) {
            // The viewer is constructed with attributes parsed from the fragment's layout XML, and
            // the parser is closed once the view exists.
            XmlResourceParser parser = getResources().getXml(R.layout.fragment_video_course_ppt);
            AttributeSet attributeSet = Xml.asAttributeSet(parser);
            mSuperFileView = new SuperFileViewBase(getActivity(), attributeSet);
            parser.close();
            mSuperFileViewLay.removeAllViews();
            mSuperFileViewLay.addView(mSuperFileView);
            //读取缓存或下载后展示
            downLoadFromNet();
        }
    }

    private void downLoadFromNet() {
        //1.网络下载、存储路径、
        File cacheFile = getCacheFile();
        boolean isDownLoad = false;
        // A zero-length cache file counts as broken and is deleted and downloaded again. A
        // non-empty cached file is displayed without any network call.
        if (cacheFile.exists()) {
            if (cacheFile.length() <= 0) {
                cacheFile.delete();
                isDownLoad = true;
            }
        } else {
            isDownLoad = true;
        }
        if (isDownLoad) {
            LoadFileModel.loadPdfFile(filePath, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // The body is copied in 2048-byte chunks into the cache file, overwriting it,
                    // and displayed only after the copy finishes. Any exception is logged, the
                    // partial file is deleted and nothing is displayed.
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    // 储存下载文件的目录
                    try {
                        is = response.body().byteStream();
                        // The directory is created before the file, because createNewFile fails
                        // when the parent directory is missing.
                        File dir = getCacheDir();
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = getCacheFile();
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // 下载完成
                        Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + file);
                        mSuperFileView.displayFile(file);
                    } catch (Exception e) {
                        Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                        getCacheFile().delete();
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
                    // Any partial file is removed so the next attempt downloads again, and a short
                    // download-failed toast is shown.
                    File file = getCacheFile();
                    if (file.exists()) {
                        file.delete();
                    }
                    ToastUtils.showShort("文档下载失败");
                }
            });
        } else {
            mSuperFileView.displayFile(cacheFile);
        }
    }

    private File getCacheDir() {
        return new File(BaseConstant.PATH_COURSE_PPT_CACHE2);
    }

    /**
     * Uses the last non-empty segment of the path. For example, ".../b/lesson1.ppt" maps to the
     * cache constant followed by "lesson1.ppt", and "a/b/" maps to "b" because split drops
     * trailing empty strings. Different remote folders holding the same file name share one cache
     * file.
     */
    private File getCacheFile() {
        String[] arr = filePath.split("/");
        return new File(BaseConstant.PATH_COURSE_PPT_CACHE2 + arr[arr.length - 1]);
    }

    /**
     * The viewer is released before unbinding, while the view fields are still set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSuperFileView != null) {
            //释放资源
            mSuperFileView.onStopDisplay();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /*
     * 分享文件
     * */
    public void shareFile() {
        // Nothing happens unless the cached file exists. From Android 7 a content URI from the
        // app's FileProvider authority is required, because file URIs passed to other apps throw
        // there. Any exception, including a missing target app, is only printed.
        try {
            File file = getCacheFile();
            Intent intent = new Intent();

            if (file.exists()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//添加到微信里
                    //android7.0以上
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("application/vnd.ms-powerpoint");

                    Uri contentUri = FileProvider.getUriForFile(
                            getActivity(), "com.dalsarex.eduol.provider", file);
                    intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    intent.setPackage(SHARE_WX);
                    startActivity(intent);

                } else {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("application/vnd.ms-powerpoint");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    intent.setPackage(SHARE_WX);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
