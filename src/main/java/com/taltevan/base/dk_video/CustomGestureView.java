/*
 * Gesture overlay: a centered white text on a half-transparent black background. It appears when a
 * slide starts, shows the latest position, brightness or volume value, and hides when the slide
 * stops. The general control callbacks are all empty, so only the gesture callbacks change it.
 */
package com.taltevan.base.dk_video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IGestureComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 手势提示：滑动调节进度、亮度、音量时在中间显示当前值
 */
public class CustomGestureView extends FrameLayout implements IGestureComponent {
    private final TextView mText;

    public CustomGestureView(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        // ARGB with alpha 0x80, which is black at about half opacity.
        mText.setBackgroundColor(0x80000000);
        mText.setVisibility(GONE);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onStartSlide() {
        mText.setVisibility(VISIBLE);
    }

    @Override
    public void onStopSlide() {
        mText.setVisibility(GONE);
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        // Shows the target position over the total duration, both formatted by
        // PlayerUtils.stringForTime; currentPosition is not used.
        mText.setText(PlayerUtils.stringForTime(slidePosition) + "/" + PlayerUtils.stringForTime(duration));
    }

    @Override
    public void onBrightnessChange(int percent) {
        // The percent is shown as received, e.g. 40 gives "亮度 40%".
        mText.setText("亮度 " + percent + "%");
    }

    @Override
    public void onVolumeChange(int percent) {
        mText.setText("音量 " + percent + "%");
    }

    /**
     * The wrapper is not kept, since the display changes only through the gesture callbacks.
     */
    @Override
    public void attach(ControlWrapper controlWrapper) {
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
