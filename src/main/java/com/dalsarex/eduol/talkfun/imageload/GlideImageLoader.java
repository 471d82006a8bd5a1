/*
 * Builds Universal Image Loader display options: both variants cache in memory and on disk, and
 * the avatar variant also draws the bitmap clipped to a circle.
 */
package com.dalsarex.eduol.talkfun.imageload;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * ImageLoader 显示配置：普通图片与圆形头像，均缓存到内存和磁盘
 */
public class GlideImageLoader {

    public static DisplayImageOptions options() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Each call builds a fresh options object with its own CircleBitmapDisplayer.
     */
    public static DisplayImageOptions optionsAvatar() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }
}
