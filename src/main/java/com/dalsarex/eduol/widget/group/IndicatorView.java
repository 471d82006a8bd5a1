/*
 * Builds a horizontal row of indicator dots, one ImageView per count, and marks one of them as
 * selected. The Builder collects the context, count, drawables and alpha, and builder() hands
 * itself to the private constructor. The constructor adds the dots with side margins and then
 * calls changeIndicator once, so the starting selection is drawn. Later calls to changeIndicator
 * restyle the existing dots in place and never add or remove any.
 */
package com.dalsarex.eduol.widget.group;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播图底部小圆点,选中的点用选中样式,其余用普通样式
 */
public class IndicatorView extends LinearLayout {

    /**
     * Template drawables. Each dot gets its own new Drawable made from the template's constant
     * state, so no two dots share one Drawable object.
     */
    private Drawable selectDrawable;
    private Drawable normalDrawable;
    /**
     * Alpha for the unselected dots; the selected dot is always set to 1.
     */
    private float normalAlpha;

    private IndicatorView(Builder builder) {
        super(builder.context);
        this.selectDrawable = builder.selectDrawable;
        this.normalDrawable = builder.normalDrawable;
        this.normalAlpha = builder.normalAlpha;
        setOrientation(HORIZONTAL);
        // 3dp in pixels, e.g. 9px on a density-3 screen. It is applied on both sides, so
        // neighbouring dots end up 6dp apart.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < builder.count; i++) {
            ImageView point = new ImageView(builder.context);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(point, lp);
        }
        changeIndicator(builder.selectPosition);
    }

    /**
     * 选中第position个点(超出个数时按个数取余)
     */
    public void changeIndicator(int position) {
        // With no dots the modulo below would divide by zero, so the method returns first.
        if (getChildCount() == 0) return;
        // Wraps positions past the end: 7 with 5 dots selects dot 2. A negative position leaves a
        // negative remainder that matches no index, so every dot is drawn as normal.
        position = position % getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            ImageView point = (ImageView) getChildAt(i);
            point.setImageDrawable(i == position ? selectDrawable.getConstantState().newDrawable() : normalDrawable.getConstantState().newDrawable());
            point.setAlpha(i == position ? 1f : normalAlpha);
        }
    }

    public static class Builder {
        private Context context;
        private int count;
        private int selectPosition;
        private Drawable selectDrawable;
        private Drawable normalDrawable;
        /**
         * Defaults to 1, so unless setNormalAlpha is called the unselected dots are fully opaque.
         */
        private float normalAlpha = 1f;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setIndicatorCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            return this;
        }

        public Builder setSelectColor(Drawable selectDrawable) {
            this.selectDrawable = selectDrawable;
            return this;
        }

        public Builder setNormalColor(Drawable normalDrawable) {
            this.normalDrawable = normalDrawable;
            return this;
        }

        public Builder setNormalAlpha(float normalAlpha) {
            this.normalAlpha = normalAlpha;
            return this;
        }

        /**
         * The count defaults to 0, which builds an empty row on which changeIndicator does
         * nothing.
         */
        public IndicatorView builder() {
            return new IndicatorView(this);
        }
    }
}
