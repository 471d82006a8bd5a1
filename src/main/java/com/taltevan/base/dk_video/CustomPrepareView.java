/*
 * Pre-play overlay for the video controller: a full-size thumbnail ImageView, a centered play
 * icon, a hidden ProgressBar in the same spot and a back icon. onPlayStateChanged shows the whole
 * view in the idle, start-aborted and preparing states and hides it otherwise. The play icon
 * appears only in the first two states and the spinner only while preparing. Tapping play does
 * nothing until setClickStart installs the listener.
 */
package com.taltevan.base.dk_video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.taltevan.base.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 准备播放界面：预览图（R.id.thumb）、开始按钮、加载进度，左上角返回（R.id.img_back）
 */
public class CustomPrepareView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;
    private final ImageView mStartPlay;
    private final ProgressBar mLoading;
    private final ImageView mBack;

    public CustomPrepareView(Context context) {
        super(context);
        // Unlike the completed and error overlays, this one starts visible.
        setBackgroundColor(Color.BLACK);
        ImageView thumb = new ImageView(context);
        // No image is set here; the id lets other code find the view and load a preview.
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartPlay = new ImageView(context);
        mStartPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        // Centered on the same spot as the play icon; onPlayStateChanged shows at most one of the
        // two.
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mBack = new ImageView(context);
        mBack.setId(R.id.img_back);
        mBack.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /**
     * 点击开始按钮开始播放
     */
    public void setClickStart() {
        // The lambda reads the wrapper when tapped, so attach must have run before the first tap.
        mStartPlay.setOnClickListener(v -> mControlWrapper.start());
    }

    public void setBackVisiable(boolean visible) {
        mBack.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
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
        // Start-aborted is treated like idle, so the play button comes back.
        boolean idle = playState == VideoView.STATE_IDLE || playState == VideoView.STATE_START_ABORT;
        boolean preparing = playState == VideoView.STATE_PREPARING;
        setVisibility(idle || preparing ? VISIBLE : GONE);
        mStartPlay.setVisibility(idle ? VISIBLE : GONE);
        mLoading.setVisibility(preparing ? VISIBLE : GONE);
        // Raised above sibling components while the start button or spinner is showing.
        if (idle || preparing) bringToFront();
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
