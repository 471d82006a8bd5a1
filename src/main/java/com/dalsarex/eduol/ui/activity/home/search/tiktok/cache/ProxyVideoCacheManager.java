/*
 * Resolves the video-cache folder under the app's cache directory, creating it on each call, and
 * can empty it. Clearing also removes files that PreloadManager has cached or is still writing.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok.cache;

import android.content.Context;

import java.io.File;

/**
 * 抖音视频的缓存目录
 */
public class ProxyVideoCacheManager {

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
        return dir;
    }

    /**
     * 删除所有缓存的视频
     */
    public static void clearAllCache(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
