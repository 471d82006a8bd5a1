/*
 * Material TabLayout subclass with three options: whether a tab selection switches the linked
 * ViewPager with animation, an indicator as wide as the tab text, and a larger sp size for the
 * selected tab's text. One listener, added in the constructor, moves the pager and resizes the
 * text on every selection. setupWithViewPager stores the pager and then re-adds that listener
 * after the superclass has attached its own.
 */
package com.dalsarex.eduol.widget.tablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Material TabLayout with a bigger text on the selected tab, an indicator as wide as the text, and
 * the choice of a page-switch animation.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    /**
     * Passed as smoothScroll to setCurrentItem; true by default.
     */
    private boolean needSwitchAnimation = true;
    /**
     * In sp. Zero or less leaves every text size alone.
     */
    private int selectedSize;
    private ViewPager viewPager;
    private OnTabSelectedListener switchListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(switchListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Before setupWithViewPager the pager is null, and only the text sizes are
                // updated.
                if (viewPager != null) viewPager.setCurrentItem(tab.getPosition(), needSwitchAnimation);
                updateTextSize();
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        // Wrap-content means the indicator is not full tab width, hence the negation.
        setTabIndicatorFullWidth(!wrapContent);
    }

    // 选中项的字号（sp），其余不变
    public void setonTabSelectedSize(int sp) {
        this.selectedSize = sp;
        updateTextSize();
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        super.setupWithViewPager(viewPager);
        // listeners run last-added first: ours must switch the page before the pager's own (animated) one
        removeOnTabSelectedListener(switchListener);
        addOnTabSelectedListener(switchListener);
        updateTextSize();
    }

    /**
     * Original text size in pixels, captured once; unselected tabs are set back to it.
     */
    private float normalSize = -1;

    private void updateTextSize() {
        if (selectedSize <= 0) return;
        for (int i = 0; i < getTabCount(); i++) {
            TextView text = findText(getTabAt(i).view);
            if (text == null) continue;
            // Captured from the first tab with a text view. No tab has been resized yet at that
            // point, so it is the original size.
            if (normalSize < 0) normalSize = text.getTextSize();
            if (i == getSelectedTabPosition()) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
            } else {
                // PX because normalSize came from getTextSize, which returns pixels.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
            }
        }
    }

    /**
     * Checks only the direct children of the tab view and returns the first TextView, or null if
     * there is none.
     */
    private static TextView findText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) return (TextView) child;
        }
        return null;
    }
}
