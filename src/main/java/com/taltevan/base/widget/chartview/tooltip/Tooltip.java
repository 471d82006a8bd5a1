/*
 * Inflates a layout into itself, keeps its value text view, and positions itself over a point
 * through FrameLayout margins. The alignment, size, margin and animator setters only store values,
 * so call them before prepare reads them to compute the layout. The enter and exit animators
 * animate this view itself, and each one runs only after its setter has created it.
 */
package com.taltevan.base.widget.chartview.tooltip;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 图表上某个点的提示框：布局 layoutId 中 valueId 的文字显示该点的值，prepare 把它放到点的位置
 */
public class Tooltip extends RelativeLayout {

    /**
     * BOTTOM_TOP：提示框底边对齐点的上边
     */
    public enum Alignment {
        BOTTOM_TOP
    }

    /**
     * This is null when valueId names no view in the inflated layout, which is why prepare checks
     * it before setting the text.
     */
    private final TextView valueView;
    private Alignment verticalAlignment;
    private int width, height;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private ObjectAnimator enterAnimator, exitAnimator;

    public Tooltip(Context context, int layoutId, int valueId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        valueView = findViewById(valueId);
    }

    public void setVerticalAlignment(Alignment alignment) {
        this.verticalAlignment = alignment;
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public ObjectAnimator setEnterAnimation(PropertyValuesHolder... values) {
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return enterAnimator;
    }

    public ObjectAnimator setExitAnimation(PropertyValuesHolder... values) {
        exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return exitAnimator;
    }

    public void prepare(Rect area, float value) {
        // The value is rounded to a whole number before it is shown, so 12.5 shows as 13 and -0.4
        // as 0.
        if (valueView != null) valueView.setText(String.valueOf(Math.round(value)));
        // A width or height of 0 or less counts as unset, and the tooltip then takes that
        // dimension from the point's area.
        int w = width > 0 ? width : area.width(), h = height > 0 ? height : area.height();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        // The tooltip is centred on the area horizontally, then shifted by the left margin minus
        // the right. For example, centre 100, width 40 and margins 5 and 0 give 100 - 20 + 5 = 85.
        lp.leftMargin = area.centerX() - w / 2 + marginLeft - marginRight;
        // With BOTTOM_TOP the bottom edge meets area.top, so top 50 and height 30 give 20. Any
        // other value, including a null alignment, centres the tooltip vertically on the area.
        lp.topMargin = (verticalAlignment == Alignment.BOTTOM_TOP ? area.top - h : area.centerY() - h / 2)
                + marginTop - marginBottom;
        setLayoutParams(lp);
    }

    public void animateEnter() {
        if (enterAnimator != null) enterAnimator.start();
    }

    public void animateExit() {
        if (exitAnimator != null) exitAnimator.start();
    }
}
