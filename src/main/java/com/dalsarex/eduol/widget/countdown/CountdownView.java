/*
 * Text view that counts down. start cancels any running timer, then a CountDownTimer calls show
 * about once a second until it reaches zero. stop cancels the timer, and detaching the view from
 * its window calls stop.
 */
package com.dalsarex.eduol.widget.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 倒计时文字：start(剩余毫秒) 后每秒显示“天 时:分:秒”，到 0 停止
 */
public class CountdownView extends AppCompatTextView {
    private CountDownTimer timer;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        stop();
        // Zero or negative time shows 00:00:00 right away and starts no timer.
        if (millis <= 0) {
            show(0);
            return;
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        }.start();
    }

    public void stop() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    private void show(long millis) {
        long s = millis / 1000;
        // Hours wrap at 24 because whole days are shown separately, e.g. 90061000 ms is 90061 s,
        // shown as 1天 01:01:01.
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
        setText(s >= 86400 ? (s / 86400) + "天 " + time : time);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
