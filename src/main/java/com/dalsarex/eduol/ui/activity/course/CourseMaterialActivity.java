/*
 * Shows one course's courseware as a PDF. initData reads the title and url extras from the
 * launching Intent and puts the title in the top bar. An empty url shows a no-material
 * placeholder; otherwise storage permission is requested, and only once it is granted is the file
 * downloaded and handed to the PDF view. The loading view is shown before the download starts and
 * hidden in the success callback after the file is loaded. onDestroy calls the downloader's
 * destory method, and the back button closes the screen.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.DownLoadFileUtil;
import com.dalsarex.eduol.util.LoadingUtils;
import com.dalsarex.eduol.util.PermissionUtils;

import java.io.File;

/**
 * 课件
 */
public class CourseMaterialActivity extends BaseActivity {

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.load_view_all)
    LinearLayout load_view;
    @BindView(R.id.pdfview)
    PDFView materialPDFView;

    /**
     * Created in initData and passed to destory in onDestroy, so it exists only while this screen
     * is alive.
     */
    private DownLoadFileUtil downLoadFileUtil;
    private LoadingUtils loadingUtils;

    private String title;
    /**
     * Null or empty means the course has no material, which decides whether anything is downloaded
     * at all.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays, which covers the rendered pages too.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        downLoadFileUtil = new DownLoadFileUtil();
        // Wraps the bound load_view container, so it relies on view binding having filled that
        // field before initData runs.
        loadingUtils = new LoadingUtils(this, load_view);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        main_top_title.setText(title);

        // TextUtils.isEmpty is true for both null and "", so a missing extra also leads to the
        // placeholder.
        if (TextUtils.isEmpty(url)) {
            //没有PPT
            loadingUtils.ShowEmpty(R.drawable.icon_course_no_ppt, false, null);
        } else {
            //有PPT
            requestPermission();
        }
    }

    private void requestPermission() {
        // On grant the download starts; on denial only a toast appears, the loading view is never
        // shown and the PDF view stays empty.
        PermissionUtils.requestPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                "自考网想获取您的存储权限，来为您提供PPT文件加载功能",
                new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestSucc() {
                        downAndOpenPDF();
                    }

                    @Override
                    public void onRequestFail() {
                        ToastUtils.showShort("您拒绝了存储权限可能会导致PPT功能无法正常使用!");
                    }
                });
    }

    /**
     * 开始下载 PPT
     */
    private void downAndOpenPDF() {
        if (loadingUtils != null) {
            loadingUtils.ShowLoading();
        }
        // Slashes in the title are replaced before it reaches the downloader, so "Unit 1/2"
        // becomes "Unit 1|2" and the name holds no path separator.
        downLoadFileUtil.downLoadPDFFile(url, title.replace("/", "|"), new DownLoadFileUtil.OnDownLoadPDFListener() {

            @Override
            public void downLoadSuccess(File file) {
                // The callback may arrive after the views have been unbound and set to null, so
                // the PDF is loaded only while the view still exists.
                if (materialPDFView != null) {
                    materialPDFView.fromFile(file)
                            .enableSwipe(true) // allows to block changing pages using swipe
                            .swipeHorizontal(false)
                            .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                            .pageSnap(true) // snap pages to screen boundaries
                            .password(null)
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    // Rendering failures such as a corrupt file are reported to
                                    // the user as a toast carrying the throwable's message.
                                    showToast(t.getMessage());
                                }
                            })
                            .load();
                }
                // Runs whether or not the PDF view still exists, so the spinner is cleared in both
                // cases.
                if (loadingUtils != null) {
                    loadingUtils.HideLoading();
                }
            }
        });
    }

    @OnClick({R.id.main_top_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downLoadFileUtil != null) {
            // The null check covers an activity destroyed before initData created the downloader.
            downLoadFileUtil.destory();
        }
    }
}
