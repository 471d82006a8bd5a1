/*
 * Callback that CustomTitleView runs when its share icon is tapped.
 */
package com.taltevan.base.dk_video;

/**
 * 视频标题栏分享按钮的点击回调
 */
public interface OnVideoShareLisenter {
    void shareClick();
}
