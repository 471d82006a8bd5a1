/*
 * Downloads a file with OkHttp into the cache, writes it to a temporary file first, renames it
 * when complete, and reports it on the main thread. call keeps the latest request so that destory
 * can cancel it.
 */
package com.dalsarex.eduol.util;

import android.os.Handler;
import android.os.Looper;

import com.dalsarex.eduol.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 课件 PDF 下载：存到缓存目录 pdf/<名称>.pdf，已下载过的直接返回；成功回到主线程
 */
public class DownLoadFileUtil {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call call;

    public interface OnDownLoadPDFListener {
        void downLoadSuccess(File file);
    }

    public void downLoadPDFFile(String url, String name, final OnDownLoadPDFListener listener) {
        // The path depends only on name, so a later request with the same name returns the cached
        // file whatever the url.
        final File file = new File(BaseApplication.getApplication().getCacheDir(), "pdf" + File.separator + name + ".pdf");
        if (file.exists()) {
            // A cache hit calls the listener synchronously on the caller's thread.
            listener.downLoadSuccess(file);
            return;
        }
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Failures, cancellation included, are only logged; the listener is not called.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // Writing to .tmp keeps a partial download off the final path, where the exists
                // check would treat it as complete.
                File part = new File(file.getPath() + ".tmp");
                part.getParentFile().mkdirs();
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) fos.write(buf, 0, len);
                }
                // If the rename fails, no callback is made.
                if (part.renameTo(file)) handler.post(() -> listener.downLoadSuccess(file));
            }
        });
    }

    // 页面关闭时取消下载
    public void destory() {
        if (call != null) call.cancel();
    }
}
