/*
 * Draws a progress gauge. A 240-degree grey track is drawn first, then a green arc covering the
 * progress share of it, then a dark needle pointing at the arc's end. setSleepProgress clamps and
 * stores the value and invalidates the view, so onDraw repaints everything from that one field.
 */
package com.dalsarex.eduol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正确率仪表盘：240 度的灰色底弧上按 0-100 画绿色弧，并画出指针
 */
public class SleepDashBoardView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public SleepDashBoardView(Context context) {
        super(context);
    }

    public SleepDashBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSleepProgress(int progress) {
        // Out-of-range values are clamped, e.g. 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 10 * getResources().getDisplayMetrics().density;
        // The radius keeps half a stroke inside the smaller side so the thick arc is not clipped
        // at the edges.
        float r = (Math.min(getWidth(), getHeight()) - stroke) / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#EEEEEE"));
        // Angles run clockwise from the 3 o'clock direction, so starting at 150 and sweeping 240
        // ends at 390, leaving a 120-degree gap at the bottom.
        canvas.drawArc(oval, 150, 240, false, paint);
        // Example: progress 50 gives a sweep of 120, so the arc and needle end at 270, straight
        // up.
        float sweep = 240f * progress / 100;
        paint.setColor(Color.parseColor("#2BC48A"));
        canvas.drawArc(oval, 150, sweep, false, paint);
        double angle = Math.toRadians(150 + sweep);
        paint.setStrokeWidth(stroke / 3);
        paint.setColor(Color.DKGRAY);
        // The needle is 70% of the radius long and one third of the arc's stroke width.
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * r * 0.7), cy + (float) (Math.sin(angle) * r * 0.7), paint);
    }
}
