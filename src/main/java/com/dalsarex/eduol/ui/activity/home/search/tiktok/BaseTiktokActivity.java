/*
 * Base activity for the vertical video screens that ties an optional VideoView to the activity
 * lifecycle. A subclass assigns mVideoView, and the player is resumed, paused and released in
 * onResume, onPause and onDestroy; each step is skipped while the field is null. Back presses
 * reach the player first and fall through to the activity only when the player does not consume
 * them.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok;

import android.graphics.Color;
import android.view.View;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 抖音视频页面基类，管理播放器的生命周期
 */
public abstract class BaseTiktokActivity<P extends BasePresenter> extends BaseActivity<P> {

    protected VideoView mVideoView;

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    protected void setStatusBarTransparent() {
        // The layout flags let content draw under the status bar, and the transparent color lets
        // it show there.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
