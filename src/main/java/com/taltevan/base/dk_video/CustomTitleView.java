/*
 * A top title bar for the video player's controller, built in code as a half-transparent row with
 * a back arrow, a one-line title and a share icon. The bar starts hidden, and its visibility is
 * then driven by the controller's callbacks. onVisibilityChanged follows the controller's show and
 * hide. onLockStateChanged hides the bar when the controller is locked and shows it when unlocked.
 * onPlayStateChanged hides it on idle, error or completion. setVideoView must be called before
 * setVideoScaleType, or the scale request is dropped.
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
import android.widget.TextView;

import com.taltevan.base.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 顶部标题栏：返回（R.id.img_back）、标题、分享，随控制器显示隐藏
 */
public class CustomTitleView extends FrameLayout implements IControlComponent {
    private final LinearLayout mBar;
    private final ImageView mBack;
    private final TextView mTitle;
    private final ImageView mShare;
    /**
     * Set only through setVideoView and null until then, so setVideoScaleType does nothing before
     * that call.
     */
    private VideoView mVideoView;

    public CustomTitleView(Context context) {
        super(context);
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(0x80000000);
        // Starts GONE so the bar appears only after the controller reports it visible or unlocks
        // it.
        mBar.setVisibility(GONE);
        mBack = new ImageView(context);
        // The fixed id lets a containing screen find the back button with findViewById and attach
        // its own click handling.
        mBack.setId(R.id.img_back);
        mBack.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mBar.addView(mBack);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine();
        // Width 0 with weight 1 gives the title all space left between the two icons, which pushes
        // the share icon to the right end.
        mBar.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mShare = new ImageView(context);
        mShare.setImageResource(android.R.drawable.ic_menu_share);
        // Stays hidden until setVideoShareListener supplies a handler.
        mShare.setVisibility(GONE);
        mBar.addView(mShare);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setVideoView(VideoView videoView) {
        mVideoView = videoView;
    }

    public void setVideoScaleType(VideoScanTypeEnum scaleType) {
        if (mVideoView != null) {
            mVideoView.setScreenScaleType(scaleType.scaleType);
        }
    }

    /**
     * The click lambda calls the listener without a null check, so callers must pass a non-null
     * listener.
     */
    public void setVideoShareListener(OnVideoShareLisenter listener) {
        mShare.setVisibility(VISIBLE);
        mShare.setOnClickListener(v -> listener.shareClick());
    }

    public void setBackVisiable(boolean visible) {
        mBack.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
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
        // Only hides: other states leave the visibility to onVisibilityChanged.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            mBar.setVisibility(GONE);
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
        // Unlocking shows the bar directly, whether or not the controller last reported itself
        // visible.
        mBar.setVisibility(isLocked ? GONE : VISIBLE);
    }
}
