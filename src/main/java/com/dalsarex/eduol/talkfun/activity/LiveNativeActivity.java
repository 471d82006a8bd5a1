/*
 * Reads a VideoTeach from the launching intent, sets the screen title from it, and plays its
 * videoUrl in a VideoView. The player is then paused, resumed and released in step with the
 * activity lifecycle.
 */
package com.dalsarex.eduol.talkfun.activity;

import android.os.Bundle;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.video.VideoTeach;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 直播间：播放直播课的视频流。token 为直播登录取得的 access_token，供直播SDK进房使用(SDK未接入)
 */
public class LiveNativeActivity extends BaseActivity {

    private VideoView mVideoView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_live_native;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The intent must carry this extra: videoTeach is used without a null check, so if it is
        // absent, initData stops with a NullPointerException.
        VideoTeach videoTeach = (VideoTeach) getIntent().getSerializableExtra("videoTeach");
        setTitle(videoTeach.getTitle());
        mVideoView = findViewById(R.id.live_video_view);
        mVideoView.setUrl(videoTeach.getVideoUrl());
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release frees the player. The lifecycle methods assume initData has already set
        // mVideoView.
        mVideoView.release();
    }
}
