/*
 * Shows a local document inside a TbsReaderView and falls back to an outside viewer app when the
 * reader can't handle the file type. The three-argument constructor builds the reader as the
 * view's child and wraps it in a LoadSir service. Through that service, displayFile shows a
 * loading state, then a success state. displayFile passes the file's extension to preOpen and, if
 * accepted, hands openFile a Bundle of file path and temp path. On rejection a full-screen
 * TextView replaces the reader's content; tapping it requests storage permissions through the
 * stored context and then starts an ACTION_VIEW activity.
 */
package com.dalsarex.eduol.widget.group;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.tencent.smtt.sdk.TbsReaderView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.PermissionUtils;

import java.io.File;
import java.util.Locale;

public class SuperFileViewBase extends FrameLayout implements TbsReaderView.ReaderCallback {

    private static final String TAG = "SuperFileViewBase";
    /**
     * Read at field initialisation, after the FrameLayout constructor has run, so resources are
     * available; the fallback text uses it to fill the whole display.
     */
    DisplayMetrics dm = getResources().getDisplayMetrics();

    private TbsReaderView mTbsReaderView;
    private LoadService mLoadService;
    private Context context;


    public SuperFileViewBase(@NonNull Context context) {
        this(context, null);
        this.context = context;
    }

    public SuperFileViewBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * The other constructors chain here, so this is where the reader is created, added as the only
     * child and given this view as its callback.
     */
    public SuperFileViewBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTbsReaderView = new TbsReaderView(context, this);
        addView(mTbsReaderView);

        this.context = context;

        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .build();
        // LoadSir overlays replace the reader view while a callback state is shown; the reload
        // listener is empty, so tapping an overlay triggers nothing.
        mLoadService = LoadSir.getDefault().register(mTbsReaderView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });

    }

    private int getStatusBarHeight() {
        // If the platform dimen is missing the identifier is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 获取虚拟导航栏高度
     *
     * @return 系统资源中定义的导航栏高度
     */
    private int getNavigationBarHeight() {
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + result);
        return result;
    }

    /**
     * The new reader is not added to this layout; displayFile uses it only when the field is null.
     */
    public TbsReaderView getTbsReaderView(Context context) {
        TbsReaderView tbsReaderView = new TbsReaderView(context, this);
        return tbsReaderView;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    /**
     * 加载文件
     */
    public void displayFile(final File mFile) {

        // Loading is shown first; both the early return and the path after preOpen switch back to
        // success.
        if (mLoadService != null) {
            mLoadService.showCallback(LoadingCallback.class);
        }
        File file = new File("/storage/emulated/0" + File.separator + "TbsReaderTemp");
        if (mFile == null || TextUtils.isEmpty(mFile.toString())) {
            if (mLoadService != null) {
                mLoadService.showSuccess();
            }
            return;
        }
        String fileType = mFile.toString();
        // mkdir creates only the last path level, and its result is ignored.
        if (!file.exists()) {
            file.mkdir();
        }
        final Bundle bundle = new Bundle();
        bundle.putString("filePath", mFile.toString());
        //加载插件保存的路径
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
        if (mTbsReaderView == null) {
            mTbsReaderView = getTbsReaderView(context);
        }
        Log.e(TAG, "devuser:kankanzhege leixing" + mFile.toString());
        // The reader is asked by extension, e.g. "/sdcard/a/notes.docx" gives "docx"; a false
        // result selects the fallback text.
        boolean result = mTbsReaderView.preOpen(getFileType(fileType), false);
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
        if (result) {
            mTbsReaderView.openFile(bundle);
        } else {
            if (mTbsReaderView != null) {
                // Clearing the reader's children leaves the fallback text as its only content.
                mTbsReaderView.removeAllViews();
            }
            TextView textView = new TextView(context);
            textView.setText(context.getResources().getString(R.string.Kernel_loading_error) + "\n\n 点击使用第三方打开文档");
            textView.setGravity(Gravity.CENTER);
            // Minimum size equal to the display makes the whole area tappable.
            textView.setMinWidth(dm.widthPixels);
            textView.setMinHeight(dm.heightPixels);
            textView.setTextColor(context.getResources().getColor(R.color.edu_dwontxt));
            textView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    checkPermission(mFile.toString());
                }
            });
            mTbsReaderView.addView(textView);
        }
    }

    private void checkPermission(final String filePath) {
        // The cast throws ClassCastException unless the view was created with a FragmentActivity
        // context.
        PermissionUtils.requestPermission((FragmentActivity) context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "自考网想获取您的存储权限，来为您提供PPT文件加载功能", new PermissionUtils.OnPermissionCallBack() {
            @Override
            public void onRequestSucc() {
                openFile(context, filePath);
            }

            @Override
            public void onRequestFail() {
                ToastUtils.showShort("您拒绝了存储权限可能会导致文件无法正常展示!");
            }
        });

    }

    public void openFile(Context context, String filepath) {
        Intent intent = new Intent();
        File file = new File(filepath);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        // The MIME type comes from the file's extension, or */* when it is unknown.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(filepath).toLowerCase(Locale.ROOT));
        // startActivity throws ActivityNotFoundException if no installed app handles this URI and
        // type.
        intent.setDataAndType(data, mimeType != null ? mimeType : "*/*");
        context.startActivity(intent);
    }


    public interface OnGetFilePathListener {

        void onGetFilePath(SuperFileViewBase baseFile);
    }

    /**
     * 获取文件类型
     */
    private String getFileType(String path) {
        // Takes the text after the last dot: "report.v2.PDF" gives "PDF", "a/b" or "a." give "",
        // and "/dir.x/file" gives "x/file" because directory dots count.
        String str = "";

        if (TextUtils.isEmpty(path)) {
            return str;
        }

        int i = path.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        str = path.substring(i + 1);
        return str;
    }

    /**
     * 停止文件展示
     */
    public void onStopDisplay() {
        // Null-guarded; forwards the stop to the reader currently held.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }


    /**
     * May return a reader created by getTbsReaderView rather than the one added in the
     * constructor.
     */
    public TbsReaderView getmTbsReaderView() {
        return mTbsReaderView;
    }
}
