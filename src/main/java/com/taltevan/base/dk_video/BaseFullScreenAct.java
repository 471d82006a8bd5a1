/*
 * Hosts a full-screen video player activity whose subclasses supply the title, URL, optional share
 * action and lifecycle hooks. onCreate first creates the VideoView and lets the window draw into
 * the display cutout. It then calls initData before initVideo, so the abstract getters can rely on
 * data loaded there, and finally calls initOther. initVideo assembles a controller whose back
 * buttons all finish the activity, and subclasses begin playback through startPlay. Pause, resume
 * and destroy act on the player first, then forward to the matching abstract hooks.
 */
package com.taltevan.base.dk_video;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.taltevan.base.R;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public abstract class BaseFullScreenAct extends Activity {

    protected VideoView mVideoView;
    /**
     * Assigned in getController while onCreate runs initVideo; onBackPressed reads it, so it is
     * set only once onCreate has completed that step.
     */
    private HaoOuBaVideoController mController;
    private String mVideoTitle, mVideoUrl;
    private OnVideoShareLisenter mShareLisenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoView = new VideoView(this);
        adaptCutoutAboveAndroidP();  //全面屏适配
        setContentView(mVideoView);
        // initData must run before initVideo, which reads the title, URL and share listener from
        // the subclass getters.
        initData(savedInstanceState);
        initVideo();
        initOther();
    }

    //抽象方法子类重写
    public abstract void destroy();

    protected abstract OnVideoShareLisenter getShareListener();

    protected abstract String getVideoTitle();

    protected abstract String getVideoUrl();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initOther();

    protected abstract void pause();

    protected abstract void resume();
    //-------------------------------------------------------------------------------------------------------------------------------------

    private void initVideo() {

        mVideoTitle = getVideoTitle();
        mVideoUrl = getVideoUrl();
        mShareLisenter = getShareListener();

        // Only the URL and controller are set here and nothing starts playing; a subclass must
        // call startPlay.
        mVideoView.startFullScreen();
        mVideoView.setUrl(mVideoUrl);
        mVideoView.setVideoController(getController());
    }


    /*
     * 获取视频播放对应的 videoController 处理一些UI
     * */
    private HaoOuBaVideoController getController() {
        // The img_back button of the complete, error, prepare and title views each finishes the
        // activity, so any of them closes the screen.
        mController = new HaoOuBaVideoController(this, mVideoView);
        CustomCompleteView completeView = new CustomCompleteView(this);
        setFinishClick(completeView.findViewById(R.id.img_back));
        CustomErrorView errorView = new CustomErrorView(this);
        setFinishClick(errorView.findViewById(R.id.img_back));
        CustomPrepareView prepareView = new CustomPrepareView(this);

        setFinishClick(prepareView.findViewById(R.id.img_back));
        CustomTitleView titleView = new CustomTitleView(this);
        titleView.setVideoView(mVideoView);

        titleView.setTitle(mVideoTitle);
        titleView.setVideoScaleType(VideoScanTypeEnum.SCALE_MATCH);
        // The subclass listener is wrapped and forwarded only when it is non-null; otherwise no
        // share listener is set on the title view from here.
        if (null != mShareLisenter) {
            titleView.setVideoShareListener(new OnVideoShareLisenter() {

                @Override
                public void shareClick() {
                    mShareLisenter.shareClick();
                }
            });
        }
        setFinishClick(titleView.findViewById(R.id.img_back));
        CustomVodControlView vodControlView = new CustomVodControlView(this);
        // The full-screen toggle is hidden because the player is always started full screen, and
        // the total time label gets a 16 dp right margin, for example 48 px at a density of 3.
        vodControlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)
                vodControlView.findViewById(R.id.total_time).getLayoutParams();
        linearParams.rightMargin = PlayerUtils.dp2px(this, 16.0f);

        CustomGestureView gestureView = new CustomGestureView(this);
        mController.addControlComponent(completeView, errorView, prepareView,
                titleView, vodControlView, gestureView);
        return mController;
    }


    /*
     * 子类通过该方法开始视频播放
     * */
    protected void startPlay(int position) {
        // A position of 0 starts from the beginning; any other is applied once the player is prepared.
        if (position != 0) mVideoView.skipPositionWhenPlay(position);
        mVideoView.start();
    }

    /*
     * 通过 findViewById 获取点击后需要 finish 的View
     * */
    private void setFinishClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the controller is locked, back presses are ignored; otherwise the activity
        // finishes directly without calling super.
        if (!mController.isLocked()) {
            finish();
        }
    }


    /*
     * Android P及以上系统默认支持刘海，需调用以下代码让内容显示到刘海区域
     * */
    private void adaptCutoutAboveAndroidP() {
        // layoutInDisplayCutoutMode exists only from API 28, so older versions keep the default
        // window layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In each lifecycle callback the player is paused, resumed or released before the subclass
        // hook runs, so the hook sees the player already in that state.
        mVideoView.pause();
        pause();  //abstract
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
        resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.release();
        destroy();
    }

    /**
     * 返回当前视频播放视图。
     */
    protected VideoView getVideoView() {
        return mVideoView;
    }

    /**
     * 返回当前视频播放控制器。
     */
    protected HaoOuBaVideoController getVideoController() {
        return mController;
    }
}
