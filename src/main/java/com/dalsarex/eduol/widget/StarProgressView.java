/*
 * Draws a rounded horizontal bar: a grey track across the full width, then an orange fill whose
 * width is number divided by count, capped at the full width. setNumberAndCount stores both values
 * and triggers a redraw.
 */
package com.dalsarex.eduol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 某一星级评价的占比条：灰色底条上按 number / count 画橙色
 */
public class StarProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number, count;

    public StarProgressView(Context context) {
        super(context);
    }

    public StarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberAndCount(int number, int count) {
        this.number = number;
        this.count = count;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 6dp unless the parent imposes a size; width takes what the parent
        // offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (6 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
        // Zero or negative values draw only the track, which also avoids dividing by a zero count.
        if (count <= 0 || number <= 0) return;
        paint.setColor(Color.parseColor("#FF9C00"));
        // Example: number 3 and count 12 fill a quarter of the width; a number above count is
        // capped at the full width.
        canvas.drawRoundRect(0, 0, getWidth() * Math.min(1f, (float) number / count), getHeight(), r, r, paint);
    }
}
