/*
 * An ImageView that clips its drawing to a rounded rectangle whose radius a subclass may change.
 */
package com.dalsarex.eduol.util.img;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round image (avatars): the picture is clipped to a circle. Subclasses may give a smaller corner
 * radius through getCornerRadius.
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float getCornerRadius() {
        // Half the shorter side: a square view gives a circle, and a 200×100 view gives a pill
        // with 50 px round ends.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getCornerRadius();
        // One path is reused and reset on every frame, so drawing does not allocate.
        clipPath.reset();
        clipPath.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
        // save and restore limit the clip to the image, so drawing done after it is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
