/*
 * Adds up playing time only, using elapsedRealtime, which keeps counting through sleep and does
 * not change with wall-clock edits. A start time of -1 marks the timer as paused, and getCount
 * includes the segment still running.
 */
package com.taltevan.base.util;

import android.os.SystemClock;

/**
 * 视频学习计时：只累计播放中的时间，getCount()返回秒数
 */
public class VideoTimer {
    /**
     * 已累计的毫秒数
     */
    private long mCount;
    /**
     * 当前这段计时的开始时间，暂停时为 -1
     */
    private long mStartTime = -1;

    /**
     * Same as pauseTimer(false). Calling it while the timer is running keeps the current segment.
     */
    public void startTimer() {
        pauseTimer(false);
    }

    /**
     * 清零，计时状态不变
     */
    public void reStartTimer() {
        mCount = 0;
        // A running timer restarts its segment at the current moment, so time before the reset is
        // not counted again.
        if (mStartTime >= 0) mStartTime = SystemClock.elapsedRealtime();
    }

    public void pauseTimer(boolean pause) {
        if (pause && mStartTime >= 0) {
            // Folds the finished segment into the total before marking the timer paused.
            mCount += SystemClock.elapsedRealtime() - mStartTime;
            mStartTime = -1;
        } else if (!pause && mStartTime < 0) {
            mStartTime = SystemClock.elapsedRealtime();
        }
    }

    public long getCount() {
        long running = mStartTime >= 0 ? SystemClock.elapsedRealtime() - mStartTime : 0;
        // Integer division truncates, so 2999 ms reports 2 seconds.
        return (mCount + running) / 1000;
    }
}
