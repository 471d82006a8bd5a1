/*
 * Playback-error overlay for the video controller: a black layer with a centered white retry text
 * and a back icon in the top-start corner. attach stores the controller's ControlWrapper.
 * onPlayStateChanged shows the view only in STATE_ERROR and hides it in every other state.
 */
package com.taltevan.base.dk_video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevan.base.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放出错界面：点击提示文字重新播放，左上角返回（R.id.img_back）
 */
public class CustomErrorView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;
    private final ImageView mBack;

    public CustomErrorView(Context context) {
        super(context);
        // Hidden until an error state arrives.
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        TextView retry = new TextView(context);
        retry.setText("视频播放异常，点击重试");
        retry.setTextColor(Color.WHITE);
        retry.setOnClickListener(v -> {
            // The overlay hides itself at the tap, before the replay is requested through the
            // wrapper stored by attach.
            setVisibility(GONE);
            mControlWrapper.replay(false);
        });
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mBack = new ImageView(context);
        // No click listener is set on the back icon here; other code can look it up by this id.
        mBack.setId(R.id.img_back);
        mBack.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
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
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
        // Raised above sibling components so the retry text is reachable.
        if (playState == VideoView.STATE_ERROR) bringToFront();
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
