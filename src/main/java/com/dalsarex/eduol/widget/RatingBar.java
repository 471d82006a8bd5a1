/*
 * Draws five stars in a row, colouring the first selectedNumber orange and the rest grey; it has
 * no touch handling.
 */
package com.dalsarex.eduol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五颗星的评分显示，前 selectedNumber 颗为橙色
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int selectedNumber;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        // Star size is 14 dp, with half a star between stars: at density 2 that gives 28 px stars
        // and a 196×28 px wish.
        setMeasuredDimension(resolveSize(size * COUNT + size / 2 * (COUNT - 1), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        // Star size follows the real height and the centres spread evenly, so the first star
        // touches the left edge and the last touches the right.
        float step = COUNT > 1 ? (getWidth() - size) / (COUNT - 1) : 0;
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i < selectedNumber ? Color.parseColor("#FF9C00") : Color.parseColor("#DDDDDD"));
            float cx = i * step + size / 2, cy = size / 2, r = size / 2;
            star.reset();
            // Ten points 36° apart, starting at the top and alternating between the full radius
            // and 0.4 of it, trace the five-pointed outline.
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                float rr = p % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                if (p == 0) star.moveTo(x, y);
                else star.lineTo(x, y);
            }
            star.close();
            canvas.drawPath(star, paint);
        }
    }
}
