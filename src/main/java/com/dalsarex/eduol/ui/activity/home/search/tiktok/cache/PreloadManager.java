/*
 * Downloads videos into a local cache on one background thread and tells the player whether to
 * play a cached file or the remote URL. Tasks are kept per URL and share the mIsStartPreload flag:
 * pausePreload cancels tasks behind the scroll direction and holds new ones, resumePreload
 * restarts those ahead, and getPlayUrl stops the download for the URL about to play.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 抖音视频预加载：列表页面建立时在后台把视频下载进缓存，播放时已缓存的视频直接播放本地文件。
 * 滑动时暂停预加载，停下后只加载当前位置滑动方向上的视频
 */
public class PreloadManager {

    private static PreloadManager sPreloadManager;

    /**
     * With one worker thread, downloads run one after another in submission order.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();
    private boolean mIsStartPreload = true;
    private final File mCacheDir;

    private PreloadManager(Context context) {
        mCacheDir = ProxyVideoCacheManager.getCacheDir(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context.getApplicationContext());
        }
        return sPreloadManager;
    }

    private File getCacheFile(String rawUrl) {
        // Names the file after the URL's hash in hex; for example, a hash of 255 gives ff.mp4 and
        // a hash of -1 gives ffffffff.mp4.
        return new File(mCacheDir, Integer.toHexString(rawUrl.hashCode()) + ".mp4");
    }

    private boolean isPreloaded(String rawUrl) {
        return getCacheFile(rawUrl).exists();
    }

    public void addPreloadTask(String rawUrl, int position) {
        if (isPreloaded(rawUrl)) return;
        PreloadTask task = new PreloadTask(rawUrl, position);
        mPreloadTasks.put(rawUrl, task);
        // While preloading is paused, the task waits in the map until resumePreload reaches it.
        if (mIsStartPreload) task.execute();
    }

    public void removePreloadTask(String rawUrl) {
        PreloadTask task = mPreloadTasks.remove(rawUrl);
        if (task != null) task.cancel();
    }

    public void removeAllPreloadTask() {
        for (PreloadTask task : mPreloadTasks.values()) {
            task.cancel();
        }
        mPreloadTasks.clear();
    }

    /**
     * 滑动中：暂停滑动方向之外的预加载
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = false;
        for (PreloadTask task : mPreloadTasks.values()) {
            // A forward scroll at position 5 cancels tasks 5 and below while 6 and up keep going;
            // a reverse scroll cancels 5 and above.
            if (isReverseScroll ? task.mPosition >= position : task.mPosition <= position) {
                task.cancel();
            }
        }
    }

    /**
     * 停止滑动：预加载滑动方向上的视频
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = true;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Only tasks strictly ahead restart: a forward scroll at position 5 restarts tasks
            // from 6, never 5 itself, and skips tasks whose file is already complete.
            if ((isReverseScroll ? task.mPosition < position : task.mPosition > position) && !isPreloaded(task.mRawUrl)) {
                task.execute();
            }
        }
    }

    /**
     * 已缓存的视频返回本地文件路径，否则返回原地址
     */
    public String getPlayUrl(String rawUrl) {
        PreloadTask task = mPreloadTasks.get(rawUrl);
        if (task != null) task.cancel();
        return isPreloaded(rawUrl) ? getCacheFile(rawUrl).getAbsolutePath() : rawUrl;
    }

    private class PreloadTask implements Runnable {
        final String mRawUrl;
        final int mPosition;
        /**
         * Volatile because cancel runs on the caller's thread while run reads the flag on the
         * executor thread.
         */
        private volatile boolean mIsCanceled;
        private Future<?> mFuture;

        PreloadTask(String rawUrl, int position) {
            mRawUrl = rawUrl;
            mPosition = position;
        }

        void execute() {
            // An unfinished earlier submission is left alone, so repeated execute calls queue at
            // most one run.
            if (mFuture != null && !mFuture.isDone()) return;
            mIsCanceled = false;
            mFuture = mExecutorService.submit(this);
        }

        void cancel() {
            mIsCanceled = true;
        }

        @Override
        public void run() {
            // Bytes go to a .download file beside the final name, so isPreloaded never sees a
            // partial video.
            File temp = new File(mCacheDir, getCacheFile(mRawUrl).getName() + ".download");
            try (InputStream in = new URL(mRawUrl).openStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // The flag is checked once per 8192-byte read, so a stop takes effect only
                    // after the current read returns.
                    if (mIsCanceled) break;
                    out.write(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed open or read marks the task cancelled, so the temp file is deleted
                // below.
                mIsCanceled = true;
            }
            // 下载完整才算缓存成功
            if (mIsCanceled || !temp.renameTo(getCacheFile(mRawUrl))) temp.delete();
        }
    }
}
