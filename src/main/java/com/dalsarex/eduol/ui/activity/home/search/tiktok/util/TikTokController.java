/*
 * Video controller for the vertical video screens that adds nothing beyond a context constructor
 * and a layout id of zero.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok.util;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * 抖音视频控制器，界面由添加的TikTokView提供
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
