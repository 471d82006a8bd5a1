/*
 * Overlay for the vertical video player that holds a cover image and a play icon; a tap anywhere
 * toggles play through the ControlWrapper received in attach. onPlayStateChanged decides which of
 * the two is visible, and the other component callbacks do nothing.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.dalsarex.eduol.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 抖音视频的封面和播放按钮，点击切换播放/暂停
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private ImageView mThumb;
    private ImageView mPlayBtn;
    private ControlWrapper mControlWrapper;

    public TikTokView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing attachToRoot as true puts the inflated views inside this FrameLayout, which is
        // why findViewById works right after.
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_controller, this, true);
        mThumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.iv_play);
        setOnClickListener(v -> {
            // Taps before attach do nothing, since the wrapper is still null.
            if (mControlWrapper != null) mControlWrapper.togglePlay();
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                // Idle shows the cover, so the page shows its thumbnail before playback starts.
                mThumb.setVisibility(VISIBLE);
                mPlayBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                mThumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                mThumb.setVisibility(GONE);
                // Paused keeps the cover hidden and shows the play icon as a cue to resume.
                mPlayBtn.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_ERROR:
                // On error, visibility stays as it was and only a toast appears; states not
                // listed, such as preparing or buffering, change nothing.
                ToastUtils.showShort("视频播放失败");
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
