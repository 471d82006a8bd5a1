/*
 * Carries a video id and an integer userGive value, both set in the constructor and changeable
 * through the setters, as a plain mutable holder with no further logic.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok;

/**
 * 抖音视频赞
 */
public class TikTokLikeEvent {
    private int videoId;
    private int userGive;

    public TikTokLikeEvent(int videoId, int userGive) {
        this.videoId = videoId;
        this.userGive = userGive;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getUserGive() {
        return userGive;
    }

    public void setUserGive(int userGive) {
        this.userGive = userGive;
    }
}
