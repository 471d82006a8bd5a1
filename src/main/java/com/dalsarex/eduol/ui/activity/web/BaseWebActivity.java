/*
 * Shows a course document in a TbsReaderView. Startup reads url, title and type from the Intent.
 * Type 1 uses LoadingHelper and also asks the server for the course's live-class document; any
 * other type uses LoadingUtils. A document address, from the Intent or the server, passes from
 * setPPT to ShowTbsFiles to downLoadFromNet, which reuses a non-empty cached copy or downloads it,
 * and displayFile then opens it in the reader by its extension. filePath links these steps, and
 * one reader view is reused across opens.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.tencent.smtt.sdk.TbsReaderView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.LiveClassBean;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.video.LoadFileModel;
import com.dalsarex.eduol.util.LoadingUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.group.SuperFileViewBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 使用TBS展示课程文档
 */
public class BaseWebActivity extends BaseActivity implements TbsReaderView.ReaderCallback {


    private static final String TAG = "BaseWebActivity";
    @BindView(R.id.tv_home_web_title)
    TextView tvHomeWebTitle;
    @BindView(R.id.load_view)
    LinearLayout load_view;
    @BindView(R.id.iv_home_web_back)
    ImageView ivHomeWebBack;
    @BindView(R.id.iv_home_web_share)
    ImageView ivHomeWebShare;
    @BindView(R.id.load_view_all)
    LinearLayout load_view_all;

    /**
     * Callback that hands over a SuperFileViewBase once a file path is ready.
     */
    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileViewBase mSuperFileView2);
    }

    private RelativeLayout mRelativeLayout;
    private TbsReaderView mTbsReaderView;
    /**
     * Remote address last passed to setPPT; getCacheFile derives the local name from it, so it
     * must be set before downloading.
     */
    private String filePath = "";
    private LoadingUtils loadingUtils;
    private LoadingHelper lohelper;
    private String url;
    /**
     * 1 selects live-class mode; a missing extra gives 0.
     */
    private int type = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void initView() {
        mRelativeLayout = (RelativeLayout) findViewById(R.id.fl_ppt);
        url=getIntent().getStringExtra("url");
        tvHomeWebTitle.setText(getIntent().getStringExtra("title"));

        type = getIntent().getIntExtra("type", 0);
        ivHomeWebShare.setVisibility(View.GONE);
        // Only one of lohelper and loadingUtils is created, chosen by type, so later code
        // null-checks whichever one it uses. The retry listener does nothing.
        if (type == 1) {
            lohelper = new LoadingHelper(this, load_view);
            lohelper.SetListener(new LoadingHelper.LoadingListener() {
                @Override
                public void OnRetryClick() {
                }
            });
        } else {
            loadingUtils = new LoadingUtils(this, load_view_all);
        }
        // For type 1 both can run: an Intent url is shown first, then a server result may replace
        // it.
        if (!StringUtils.isEmpty(url)) {
            setPPT(url);
        }
        if (type == 1) {
            getLiveClass();
        }
    }

    public void setPPT(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            loadingUtils.ShowEmpty(R.drawable.icon_course_no_ppt, false, null);
            return;
        }
        if (loadingUtils != null) {
            loadingUtils.HideLoading();
        }
        this.filePath = filePath;
        ShowTbsFiles();
    }

    /**
     * 调用x5的展示文件
     */
    private void ShowTbsFiles() {
        // Stops the current reader before new content, and removeAllViews also detaches it from
        // the container.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        if (!TextUtils.isEmpty(filePath)) {
            mRelativeLayout.removeAllViews();
            downLoadFromNet();
        }
    }

    /**
     * 解析tbs文件
     *
     * @param mFile
     */
    public void displayFile(File mFile) {
        // One reader view is reused. It is detached from the container if still attached, so it
        // is added back below.
        if (mTbsReaderView == null) {
            // Created on first use with this activity as its callback.
            mTbsReaderView = new TbsReaderView(this, this);
        }
        File mfile = new File("/storage/emulated/0/TbsReaderTemp");
        // mFile + "" is the path string; a null file returns before anything is attached.
        if (mFile == null || TextUtils.isEmpty(mFile + "")) {
            return;
        }
        // The reader's temp folder is created first; the bundle's tempPath names the same folder
        // under external storage.
        if (!mfile.exists()) {
            mfile.mkdir();
        }

        // Detaching first is needed because addView throws for a child that still has a parent.
        if (mTbsReaderView.getParent() != null) {
            mTbsReaderView.onStop();
            mRelativeLayout.removeView(mTbsReaderView);
        }
        mRelativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(android.view.
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        Bundle bundle = new Bundle();
        bundle.putString("filePath", mFile + "");
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
        Log.e(TAG, "zhangsan:kankanzhege leixing" + mFile + "");
        // preOpen gets the extension, e.g. "pdf" for ".../ch1.pdf". If the kernel cannot open that
        // type, the reader is emptied and an error text is shown inside it.
        boolean result = mTbsReaderView.preOpen(getFileType(mFile + ""), false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        } else {
            if (mTbsReaderView != null) {
                mTbsReaderView.removeAllViews();
            }
            // 内核加载失败之后，显示的View
            TextView mResultView = new TextView(this);
            mResultView.setText(getResources().getString(R.string.Kernel_loading_error));
            mResultView.setGravity(Gravity.CENTER);
            mResultView.setTextColor(getResources().getColor(R.color.edu_dwontxt));
            mTbsReaderView.addView(mResultView);
        }
    }

    /**
     * 获取文件扩展名
     *
     * @param fileName 文件名称
     * @return 文件类型
     */
    private String getFileType(String fileName) {
        String str = "";

        if (TextUtils.isEmpty(fileName)) {
            return str;
        }

        // Takes the text after the last dot: "a/b.c.pptx" gives "pptx", no dot gives "", a
        // trailing dot gives "".
        int i = fileName.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        str = fileName.substring(i + 1);
        return str;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void downLoadFromNet() {
        // A download is needed when the cache file is missing or has zero length, e.g. 0 bytes
        // left by a failed write; such a file is deleted first.
        boolean isDown = false;
        File file = getCacheFile();
        if (file.exists()) {
            if (file.length() <= 0) {
                file.delete();
                isDown = true;
            }
        } else {
            isDown = true;
        }
        if (isDown) {
            LoadFileModel.loadPdfFile(filePath, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        // Copies the body into the cache file in 2048-byte chunks, flushes and
                        // then opens it. Any exception, including a null body, goes to
                        // onDownloadError.
                        byte[] bytes = new byte[2048];
                        int read = -1;
                        in = response.body().byteStream();
                        File folder = getCacheDir();
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        File file = getCacheFile();
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        out = new FileOutputStream(file);
                        while ((read = in.read(bytes)) != -1) {
                            out.write(bytes, 0, read);
                        }
                        out.flush();
                        Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + file);

                        displayFile(file);

                    } catch (Exception e) {
                        // Errors are logged, the partial file is removed and an error state is shown.
                        Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                        onDownloadError();
                    } finally {
                        // Both streams are closed whatever happened, and close errors are ignored.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Removes any partial file; this path shows no error state.
                    File file = getCacheFile();
                    if (file.exists()) {
                        file.delete();
                    }
                }
            });
        } else {
            displayFile(file);
        }
    }

    /**
     * Points the activity's cache dir at the course-document folder, which the download writes
     * into; any caller of getCacheDir here gets that folder too.
     */
    @Override
    public File getCacheDir() {
        return new File(BaseConstant.PATH_COURSE_PPT_CACHE2);
    }

    /**
     * Deletes the cached file, then shows the error in lohelper when present, else the no-document
     * state in loadingUtils.
     */
    private void onDownloadError() {
        File file = getCacheFile();
        if (file.exists()) {
            file.delete();
        }
        if (lohelper != null) {
            lohelper.ShowError("");
        } else if (loadingUtils != null) {
            loadingUtils.ShowEmpty(R.drawable.icon_course_no_ppt, false, null);
        }
    }

    private File getCacheFile() {
        // The name is the last path segment: ".../docs/ch1.pdf" gives "ch1.pdf", and "a/b/" gives
        // "b" because split drops trailing empty parts. Addresses that share a last segment share
        // one cache file.
        String[] splits = filePath.split("/");
        return new File(BaseConstant.PATH_COURSE_PPT_CACHE2 + splits[splits.length - 1]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader when the activity is destroyed.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            mTbsReaderView.destroyDrawingCache();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }

    private void getLiveClass() {
        // Request for live-class documents of the app's current course; the parameters pass
        // through the encryption helper before sending.
        Map<String, Object> netMap = new HashMap<>();
        netMap.put("type", "4");
        netMap.put("isCoursesTable", "1");
        netMap.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
        RetrofitFactory.getRetrofit().create(Api.class).selectByTalentPlanNoLogin(CommonEncryptionUtils.getEncryptionMap(netMap))
                .compose(RxSchedulerHepler.handleResult(1))
                .subscribeWith(new CommonSubscriber<List<LiveClassBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // Code 2000 shows the no-document empty state; any other failure shows the
                        // error view.
                        if (code == 2000) {
                            lohelper.ShowEmptyData(getString(R.string.video_live_video_not_document));
                        } else {
                            lohelper.ShowError("");
                        }
                    }

                    @Override
                    protected void onSuccess(List<LiveClassBean> response) {
                        // Only the first item's full download URL is used; an empty list or empty
                        // URL shows the no-document state.
                        if (response != null && response.size() > 0) {
                            String dataUrl = response.get(0).getFullDownUrl();
                            if (!TextUtils.isEmpty(dataUrl)) {
                                if (loadingUtils != null) {
                                    loadingUtils.HideLoading();
                                }
                                setPPT(dataUrl);
                            } else {
                                lohelper.ShowEmptyData(getString(R.string.video_live_video_not_document));
                            }
                        } else {
                            lohelper.ShowEmptyData(getString(R.string.video_live_video_not_document));
                        }
                    }
                });
    }

    @OnClick({R.id.iv_home_web_back})
    public void onClick(View v) {
        // The back icon only finishes the activity.
        switch (v.getId()) {
            case R.id.iv_home_web_back:
                finish();
                break;
        }

    }
}
