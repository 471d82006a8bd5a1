/*
 * Extends the library tab strip so the current tab gets one text size and the other tabs another.
 * Every path that changes the selection or rebuilds the tabs calls super first and then
 * updateTextSizes: setTextSize2, notifyDataSetChanged, page selection and both setCurrentTab
 * overloads. The sizes therefore follow whichever tab is current once these run.
 */
package com.dalsarex.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * FlycoTabLayout's SlidingTabLayout with separate text sizes for the selected tab and the others.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {
    /**
     * Both values are in sp and stay zero until setTextSize2 is called.
     */
    private float selectSize, unselectSize;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 选中与未选中的字号（sp）
    public void setTextSize2(float selectSize, float unselectSize) {
        this.selectSize = selectSize;
        this.unselectSize = unselectSize;
        updateTextSizes(getCurrentTab());
    }

    // 建标签时按当前选中项设字号，在量宽之前
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateTextSizes(getCurrentTab());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateTextSizes(position);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        updateTextSizes(currentTab);
    }

    @Override
    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        super.setCurrentTab(currentTab, smoothScroll);
        updateTextSizes(currentTab);
    }

    private void updateTextSizes(int current) {
        // A selectSize of zero or less turns resizing off, leaving the library's own text sizes
        // untouched.
        if (selectSize > 0) {
            for (int i = 0; i < getTabCount(); i++) {
                TextView title = getTitleView(i);
                // Tabs whose title view is null are skipped.
                if (title != null) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == current ? selectSize : unselectSize);
            }
        }
    }
}
