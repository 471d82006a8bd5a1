/*
 * Playback-completed overlay for the video controller: a black layer with a centered replay icon
 * and a back icon in the top-start corner. The controller hands over its ControlWrapper through
 * attach. onPlayStateChanged shows the view only in STATE_PLAYBACK_COMPLETED and hides it in every
 * other state.
 */
package com.taltevan.base.dk_video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taltevan.base.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放完成界面：中间重播按钮，左上角返回（R.id.img_back）
 */
public class CustomCompleteView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;
    private final ImageView mBack;

    public CustomCompleteView(Context context) {
        super(context);
        // Hidden until the completed state arrives.
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        ImageView replay = new ImageView(context);
        replay.setImageResource(android.R.drawable.ic_menu_rotate);
        // The click uses the wrapper stored by attach, so attach must run before the first tap.
        replay.setOnClickListener(v -> mControlWrapper.replay(true));
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
        // Raised above sibling components so the replay button is not covered.
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) bringToFront();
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
