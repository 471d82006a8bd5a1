/*
 * Holds the options for a chart's show animation in public fields that start as linear
 * interpolation, full opacity and no end action. Each setter returns the same instance, so calls
 * can be chained.
 */
package com.taltevan.base.widget.chartview.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 图表的显示动画：插值器、起始透明度和结束后执行的动作，由 LineChartView.show 使用
 */
public class Animation {
    public Interpolator interpolator = new LinearInterpolator();
    public float startAlpha = 1;
    public Runnable endAction;

    public Animation setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public Animation fromAlpha(float alpha) {
        this.startAlpha = alpha;
        return this;
    }

    public Animation withEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }
}
