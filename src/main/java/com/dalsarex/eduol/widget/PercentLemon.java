/*
 * Draws a progress ring: a light grey full circle, a blue arc for percent clamped to 0–100
 * starting at 12 o'clock, and the value with its unit in the centre. animatToPercent runs an 800
 * ms animator from 0 to the target, storing each frame in percent and redrawing.
 */
package com.dalsarex.eduol.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 报告页的圆环：灰色底环上按 0-100 画蓝色弧，中间写数值和单位；animatToPercent 从 0 动画到目标值
 */
public class PercentLemon extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;
    private String unit = "";

    public PercentLemon(Context context) {
        super(context);
    }

    public PercentLemon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animatToPercent(float target, String unit) {
        this.unit = unit == null ? "" : unit;
        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            percent = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 8 * getResources().getDisplayMetrics().density;
        // Subtracting the stroke keeps the ring inside the view: at density 2, a 200×160 view gets
        // stroke 16, size 144 and an oval from 28,8 to 172,152.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#3C8CF0"));
        // A value of 25 sweeps 90° clockwise from the top; values above 100 draw the full ring,
        // though the text still shows them.
        canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(100, percent)) / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5);
        // The value is truncated, so 99.9 prints as 99.
        canvas.drawText((int) percent + unit, getWidth() / 2f, getHeight() / 2f + size / 15, paint);
    }
}
