/*
 * A bottom control bar for on-demand video, built in code with play/pause, current time, a seek
 * bar, total time and a fullscreen button. attach stores the ControlWrapper that every click
 * handler and state callback uses, so it must run before any of them fire. Play state drives the
 * progress updates: PLAYING starts the wrapper's periodic updates and PAUSED stops them.
 * setProgress then moves the seek bar and time labels. While the user drags, the periodic updates
 * are ignored and the fade-out is held. On release the player seeks to the matching position and
 * both are restarted.
 */
package com.taltevan.base.dk_video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltevan.base.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 底部点播控制栏：播放/暂停、当前时间、进度条、总时长（R.id.total_time）、全屏（R.id.fullscreen）
 */
public class CustomVodControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {
    /**
     * Assigned in attach and read by every listener and callback without a null check, so nothing
     * may fire before attach.
     */
    private ControlWrapper mControlWrapper;
    private final LinearLayout mBar;
    private final ImageView mPlay;
    private final TextView mCurrTime;
    private final SeekBar mSeekBar;
    private final TextView mTotalTime;
    /**
     * True from touch start to touch stop, so periodic setProgress calls do not pull the thumb
     * away from the user's finger.
     */
    private boolean mIsDragging;

    public CustomVodControlView(Context context) {
        super(context);
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(0x80000000);
        mBar.setVisibility(GONE);
        mPlay = new ImageView(context);
        mPlay.setImageResource(android.R.drawable.ic_media_play);
        mPlay.setOnClickListener(v -> mControlWrapper.togglePlay());
        mBar.addView(mPlay);
        mCurrTime = new TextView(context);
        mCurrTime.setTextColor(Color.WHITE);
        mBar.addView(mCurrTime);
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(this);
        mBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mTotalTime = new TextView(context);
        mTotalTime.setId(R.id.total_time);
        mTotalTime.setTextColor(Color.WHITE);
        mBar.addView(mTotalTime, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView fullScreen = new ImageView(context);
        fullScreen.setId(R.id.fullscreen);
        fullScreen.setImageResource(android.R.drawable.ic_menu_zoom);
        // scanForActivity walks the view's context to the hosting Activity, which the fullscreen
        // toggle needs to change orientation and window flags.
        fullScreen.setOnClickListener(v -> mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext())));
        mBar.addView(fullScreen);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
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
        mBar.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Idle and completed also reset the seek bar to 0, so the next playback starts from an
        // empty bar. Preparing and error only hide the bar.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            mSeekBar.setProgress(0);
            mBar.setVisibility(GONE);
        } else if (playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_ERROR) {
            mBar.setVisibility(GONE);
        } else if (playState == VideoView.STATE_PLAYING) {
            mControlWrapper.startProgress();
        } else if (playState == VideoView.STATE_PAUSED) {
            mControlWrapper.stopProgress();
        }
        // The icon is refreshed after every state change, including the ones that hide the bar, so
        // it is right when the bar reappears.
        mPlay.setImageResource(mControlWrapper.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        // While dragging, the whole update is skipped, including the time labels, so the drag
        // preview text stays.
        if (mIsDragging) return;
        // The duration check avoids dividing by zero, and position * 1.0 forces floating-point
        // division. For example, position 30000, duration 120000 and max 100 give progress 25.
        if (duration > 0) {
            mSeekBar.setProgress((int) (position * 1.0 / duration * mSeekBar.getMax()));
        }
        mTotalTime.setText(PlayerUtils.stringForTime(duration));
        mCurrTime.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        mBar.setVisibility(isLocked ? GONE : VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser filters out the changes made by setProgress, so only a drag rewrites the time
        // label.
        if (fromUser) {
            // Multiplies before dividing to keep integer precision. For example, duration 120000,
            // progress 50 and max 100 give 60000 ms for the label.
            mCurrTime.setText(PlayerUtils.stringForTime((int) (mControlWrapper.getDuration() * progress / seekBar.getMax())));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping both the updates and the fade-out keeps the thumb still and the bar on screen
        // while the finger is down.
        mIsDragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The target uses the same proportion as the preview, so it lands on the time shown. The
        // flag is cleared before restarting, so the next update is applied.
        mControlWrapper.seekTo(mControlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax());
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }
}
