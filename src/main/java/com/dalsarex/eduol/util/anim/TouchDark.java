package com.dalsarex.eduol.util.anim;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Shows the given colour while the finger is down: the text colour of a TextView, a tint on an
 * ImageView, the background of any other view. Returns false, so the view still gets its click.
 */
public class TouchDark implements View.OnTouchListener {
    private final int colorRes;
    private ColorStateList oldTextColors;
    private Drawable oldBackground;

    public TouchDark(int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int color = ContextCompat.getColor(v.getContext(), colorRes);
            if (v instanceof TextView) {
                oldTextColors = ((TextView) v).getTextColors();
                ((TextView) v).setTextColor(color);
            } else if (v instanceof ImageView) {
                ((ImageView) v).setColorFilter(color);
            } else {
                oldBackground = v.getBackground();
                v.setBackground(new ColorDrawable(color));
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (v instanceof TextView) {
                if (oldTextColors != null) ((TextView) v).setTextColor(oldTextColors);
            } else if (v instanceof ImageView) {
                ((ImageView) v).clearColorFilter();
            } else {
                v.setBackground(oldBackground);
            }
        }
        return false;
    }
}
