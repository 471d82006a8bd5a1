// Stands in for RTextView (ruffian, the single-class library): a TextView whose background (colour, border, corners) and text colour are set per state, normal and unable (disabled).
package com.ruffian.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {
    private static final int[] STATE_UNABLE = {-android.R.attr.state_enabled};
    private int mBackgroundColorNormal;
    private Integer mBackgroundColorUnable;
    private int mBorderColorNormal;
    private int mBorderWidthNormal;
    private int mBorderColorPressed;
    private int mBorderColorUnable;
    private final float[] mCorners = new float[4];
    private Integer mTextColorNormal;
    private Integer mTextColorUnable;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attrs given to this constructor are handed only to TextView, unlike the library's
        // RTextView, which also reads its own background, border, corner and text-colour
        // attributes from the layout; here only a plain colour background is kept, and it becomes
        // the normal background colour.
        if (getBackground() instanceof ColorDrawable) {
            mBackgroundColorNormal = ((ColorDrawable) getBackground()).getColor();
        }
    }

    public void setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        applyBackground();
    }

    public void setBackgroundColorUnable(int color) {
        mBackgroundColorUnable = color;
        applyBackground();
    }

    public void setBorderColorNormal(int color) {
        mBorderColorNormal = color;
        applyBackground();
    }

    /** border colour per state; 0 leaves a state with the normal colour */
    public void setBorderColor(int normal, int pressed, int unable) {
        mBorderColorNormal = normal;
        mBorderColorPressed = pressed;
        mBorderColorUnable = unable;
        applyBackground();
    }

    public void setBorderWidthNormal(int width) {
        mBorderWidthNormal = width;
        applyBackground();
    }

    public void setCornerRadius(float radius) {
        for (int i = 0; i < 4; i++) mCorners[i] = radius;
        applyBackground();
    }

    public void setCornerRadiusTopLeft(float radius) {
        mCorners[0] = radius;
        applyBackground();
    }

    public void setCornerRadiusTopRight(float radius) {
        mCorners[1] = radius;
        applyBackground();
    }

    public void setCornerRadiusBottomLeft(float radius) {
        mCorners[3] = radius;
        applyBackground();
    }

    public void setTextColorNormal(int color) {
        mTextColorNormal = color;
        applyTextColor();
    }

    public void setTextColorUnable(int color) {
        mTextColorUnable = color;
        applyTextColor();
    }

    private void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        if (mBackgroundColorUnable != null || mBorderColorUnable != 0) {
            states.addState(STATE_UNABLE, shape(mBackgroundColorUnable != null ? mBackgroundColorUnable : mBackgroundColorNormal,
                    mBorderColorUnable != 0 ? mBorderColorUnable : mBorderColorNormal));
        }
        if (mBorderColorPressed != 0) {
            states.addState(new int[]{android.R.attr.state_pressed}, shape(mBackgroundColorNormal, mBorderColorPressed));
        }
        states.addState(new int[0], shape(mBackgroundColorNormal, mBorderColorNormal));
        setBackground(states);
    }

    private GradientDrawable shape(int color, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (mBorderWidthNormal > 0) drawable.setStroke(mBorderWidthNormal, borderColor);
        float[] c = mCorners;
        drawable.setCornerRadii(new float[]{c[0], c[0], c[1], c[1], c[2], c[2], c[3], c[3]});
        return drawable;
    }

    private void applyTextColor() {
        int normal = mTextColorNormal != null ? mTextColorNormal : getCurrentTextColor();
        if (mTextColorUnable == null) {
            setTextColor(normal);
        } else {
            setTextColor(new ColorStateList(new int[][]{STATE_UNABLE, new int[0]}, new int[]{mTextColorUnable, normal}));
        }
    }
}
