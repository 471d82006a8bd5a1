/*
 * Builds directory paths under the app's cache.
 */
package com.dalsarex.eduol.util;

import com.dalsarex.eduol.base.BaseApplication;

import java.io.File;

/**
 * 文件目录
 */
public class FileTool {

    /**
     * 压缩视频的输出目录（应用外部缓存下的 video/，以 / 结尾）
     */
    public static String getVideoPath() {
        File dir = BaseApplication.getApplication().getExternalCacheDir();
        // getExternalCacheDir can return null when shared storage is unavailable, so the internal
        // cache is used instead; the video folder is not created here.
        if (dir == null) dir = BaseApplication.getApplication().getCacheDir();
        return dir.getPath() + File.separator + "video" + File.separator;
    }
}
