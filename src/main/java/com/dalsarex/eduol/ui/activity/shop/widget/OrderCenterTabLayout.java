/*
 * Tab layout that sets a chosen sp size on the text of every tab except the selected one. It
 * reapplies the size when a tab is selected, when the size is set, and after setupWithViewPager
 * creates the tabs.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalsarex.eduol.widget.tablelayout.TabLayout;

/**
 * 订单中心的TabLayout：在TabLayout之上再设置未选中项的字号
 */
public class OrderCenterTabLayout extends TabLayout {
    /**
     * 0 until setonTabUnSelectedSize is called; any value of 0 or less turns the resize off.
     */
    private int unSelectedSize;

    public OrderCenterTabLayout(Context context) {
        this(context, null);
    }

    public OrderCenterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // The tab that just lost selection is no longer skipped here, so it gets the
                // smaller size.
                updateUnSelectedSize();
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    // 未选中项的字号（sp）
    public void setonTabUnSelectedSize(int sp) {
        this.unSelectedSize = sp;
        updateUnSelectedSize();
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        updateUnSelectedSize();
    }

    private void updateUnSelectedSize() {
        if (unSelectedSize <= 0) return;
        for (int i = 0; i < getTabCount(); i++) {
            // Only direct TextView children are resized. With size 12 and tab 1 selected among 3
            // tabs, tabs 0 and 2 get 12sp and tab 1 keeps its current size.
            if (i == getSelectedTabPosition()) continue;
            ViewGroup tabView = getTabAt(i).view;
            for (int j = 0; j < tabView.getChildCount(); j++) {
                View child = tabView.getChildAt(j);
                if (child instanceof TextView) {
                    ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectedSize);
                }
            }
        }
    }
}
