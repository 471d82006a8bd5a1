/*
 * Extends the gesture controller with a lock button and a loading indicator that shows a polled
 * network speed while the player is preparing or buffering. Player-state callbacks move the lock
 * button between the normal and full-screen layouts and pad it clear of a display cutout.
 * Play-state callbacks start and stop an RxJava interval that reads the VideoView's TCP speed
 * every 500 ms. Configuration setters only store values in fields, and build must be called
 * afterwards, because only addDefaultControlComponent reads them to create the overlay components.
 */
package com.taltevan.base.dk_video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevan.base.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 只是把原来的 StandardVideoController 中添加了网速显示布局
 */
public class HaoOuBaVideoController extends GestureVideoController {

    protected ImageView mLockButton;

    /**
     * Defaults used by addDefaultControlComponent when the matching setter is not called; a
     * background resource of 0 leaves the prepare thumbnail unchanged.
     */
    private String mTitle = "视频";
    private int mBackGroudImg = 0;
    private boolean mIsShowBack = true;
    private boolean mEnableInNormal = true;      //播放小窗口后是否可滑动控制音量、亮度、进度
    private OnVideoShareLisenter mShareLisenter;  //自定义视频分享事件
    /**
     * Created only by build; before that it is null and changeVideoTitle does nothing.
     */
    private CustomTitleView mTitleView;
    private VideoScanTypeEnum mScanTypeEnum = VideoScanTypeEnum.SCALE_MATCH;  //视频显示类型枚举值
    /**
     * Set only by the two-argument constructor; the speed poll and the default title view read it,
     * and the three-argument constructor leaves it null.
     */
    private VideoView mVideoView;
    /**
     * Handle of the running speed poll; stopNetSpeedChange disposes it.
     */
    private Disposable mDisposable;


    public HaoOuBaVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_standard_controller;
    }


    protected ProgressBar mLoadingProgress;
    protected TextView mTvNetworkSpeed;

    @Override
    protected void initView() {
        super.initView();
        mLockButton = findViewById(R.id.lock);
        mLoadingProgress = findViewById(R.id.loading);
        mTvNetworkSpeed = findViewById(R.id.tv_network_speed);
        mLockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle goes through the control wrapper, which reports back through
                // onLockStateChanged, where the button's selected state mirrors the lock.
                mControlWrapper.toggleLockState();
            }
        });
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            mLockButton.setSelected(true);
        } else {
            mLockButton.setSelected(false);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Outside full screen the lock button is left as is. In full screen it follows the
        // controls' visibility, and it is shown and animated only when it was GONE, so a button
        // that is already visible is not animated again.
        if (!mControlWrapper.isFullScreen())
            return;
        if (isVisible) {
            if (mLockButton.getVisibility() == GONE) {
                mLockButton.setVisibility(VISIBLE);
                if (anim != null) {
                    mLockButton.startAnimation(anim);
                }
            }
        } else {
            mLockButton.setVisibility(GONE);
            if (anim != null) {
                mLockButton.startAnimation(anim);
            }
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:       //普通播放器
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mLockButton.setVisibility(GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:  //全屏播放器
                // Entering full screen shows the lock button only if the controls are currently
                // showing, which matches onVisibilityChanged.
                if (isShowing()) {
                    mLockButton.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
                break;
        }

        //适配刘海屏，只需要给需要适配的控制栏布局加上paddingLeft和paddingRight即可
        if (mActivity != null && hasCutout()) {
            // Margins are in pixels based on 24 dp. Portrait and reverse landscape use 24 dp on
            // both sides, while landscape adds the cutout height to both sides, for example 72 +
            // 80 = 152 px at density 3 with an 80 px cutout. Other orientations keep their
            // margins.
            int orientation = mActivity.getRequestedOrientation();
            int dp24 = PlayerUtils.dp2px(getContext(), 24);
            int cutoutHeight = getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                FrameLayout.LayoutParams lockLp = (FrameLayout.LayoutParams) mLockButton.getLayoutParams();
                lockLp.setMargins(dp24, 0, dp24, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                FrameLayout.LayoutParams lockLp = (FrameLayout.LayoutParams) mLockButton.getLayoutParams();
                lockLp.setMargins(dp24 + cutoutHeight, 0, dp24 + cutoutHeight, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                FrameLayout.LayoutParams lockLp = (FrameLayout.LayoutParams) mLockButton.getLayoutParams();
                lockLp.setMargins(dp24, 0, dp24, 0);
            }
        }
    }


    //播放器相关状态改变去调用
    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            // Idle also clears the lock's selected state. Every state that hides the loader also
            // stops the speed poll, so polling runs only during preparing and buffering.
            case VideoView.STATE_IDLE:
                mLockButton.setSelected(false);
                //初始化开始设置无网速
                mLoadingProgress.setVisibility(GONE);
                mTvNetworkSpeed.setVisibility(GONE);
                stopNetSpeedChange();
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_BUFFERED:
                mLoadingProgress.setVisibility(GONE);
                mTvNetworkSpeed.setVisibility(GONE);
                stopNetSpeedChange();
                break;
            // On completion the lock button is also hidden and deselected.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mLoadingProgress.setVisibility(GONE);
                mTvNetworkSpeed.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                mLockButton.setSelected(false);
                stopNetSpeedChange();
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_PREPARING:
                mLoadingProgress.setVisibility(VISIBLE);
                mTvNetworkSpeed.setVisibility(VISIBLE);
                startNetSpeedChange();
                break;

        }
    }

    private void startNetSpeedChange() {
        //每0.5s 更新一次网速
        mDisposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) throws Exception {
                        long netSpeed = mVideoView.getTcpSpeed();
                        if (netSpeed == 0) {
                            return "0";
                        }
                        return String.valueOf(netSpeed / 1024);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String netSpeed) {
                        //更新网速
                        mTvNetworkSpeed.setText(netSpeed + " KB/S");
                    }
                });
    }

    private void stopNetSpeedChange() {
        // Does nothing when no poll was started or the poll is already disposed, so every state
        // can call it unconditionally.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }


    /*
     * 左上角返回、中心区域播放按钮、视频播放完后翻盖
     * */
    private void addDefaultControlComponent() {
        // Reads the fields stored by the setters, so they must be set before build; every
        // component's back button follows mIsShowBack.
        CustomCompleteView completeView = new CustomCompleteView(getContext());
        completeView.setBackVisiable(mIsShowBack);

        CustomErrorView errorView = new CustomErrorView(getContext());
        errorView.setBackVisiable(mIsShowBack);

        CustomPrepareView prepareView = new CustomPrepareView(getContext());
        prepareView.setClickStart();
        prepareView.setBackVisiable(mIsShowBack);
        // A value of 0 means no custom thumbnail background is applied.
        if (mBackGroudImg != 0) {
            ImageView thumb = prepareView.findViewById(R.id.thumb);
            thumb.setBackgroundResource(mBackGroudImg);
        }

        mTitleView = new CustomTitleView(getContext());
        mTitleView.setTitle(mTitle);
        mTitleView.setVideoView(mVideoView);
        mTitleView.setBackVisiable(mIsShowBack);
        mTitleView.setVideoScaleType(mScanTypeEnum);
        if (null != mShareLisenter) {
            mTitleView.setVideoShareListener(mShareLisenter);
        }


        CustomVodControlView vodControlView = new CustomVodControlView(getContext());
        CustomGestureView gestureView = new CustomGestureView(getContext());

        //竖屏时是否可以滑动调节
        addControlComponent(completeView, errorView, prepareView, mTitleView, vodControlView, gestureView);
        // The stored flag is applied only after the components have been added.
        setEnableInNormal(mEnableInNormal);
    }


    /*
     * 以下都是用于方便 addDefaultControlComponent() 一些参数
     * */
    public void changeVideoTitle(String title) {
        // Before build no title view exists and the new title is dropped; to set the initial
        // title, call setVideoTitle before build.
        if (null != mTitleView) {
            mTitleView.setTitle(title);
        }
    }


    /**
     * Each setter returns this for chaining and only stores its value, which takes effect at
     * build.
     */
    public HaoOuBaVideoController setVideoScaleType(VideoScanTypeEnum scaleTypeEnum) {
        mScanTypeEnum = scaleTypeEnum;
        return this;
    }

    public HaoOuBaVideoController setVideoTitle(String title) {
        mTitle = title;
        return this;
    }

    public HaoOuBaVideoController setVideoPortraitShowBack(boolean isShowBack) {
        mIsShowBack = isShowBack;
        return this;
    }

    public HaoOuBaVideoController setVideoPreViewBackGround(int resid) {
        mBackGroudImg = resid;
        return this;
    }

    public HaoOuBaVideoController setOnVideoShareListener(OnVideoShareLisenter listener) {
        mShareLisenter = listener;
        return this;
    }

    public HaoOuBaVideoController setVideoEnableInNormal(boolean isEnable) {
        mEnableInNormal = isEnable;
        return this;
    }


    public void build() {
        addDefaultControlComponent();
    }

    @Override
    public boolean onBackPressed() {
        // When locked, the controls are shown with a hint toast and the press is consumed. In full
        // screen, back exits full screen and returns that result; otherwise the parent class
        // decides.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    /**
     * Passes null attributes and no default style, then keeps the VideoView for speed polling and
     * the title view.
     */
    public HaoOuBaVideoController(Context context, VideoView videoView) {
        this(context, null, 0);
        mVideoView = videoView;
    }


}
