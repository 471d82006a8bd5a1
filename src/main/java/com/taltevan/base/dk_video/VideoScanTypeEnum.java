/*
 * Maps named display modes to VideoView scale constants for CustomTitleView.setVideoScaleType.
 */
package com.taltevan.base.dk_video;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频显示类型，对应 VideoView 的 SCREEN_SCALE_* 值
 */
public enum VideoScanTypeEnum {
    SCALE_MATCH(VideoView.SCREEN_SCALE_MATCH_PARENT);

    final int scaleType;

    VideoScanTypeEnum(int scaleType) {
        this.scaleType = scaleType;
    }
}
