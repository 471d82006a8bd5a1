/*
 * ViewPager whose height follows the view registered for the current page. Callers register page
 * views with setObjectForPosition. onMeasure looks up the view for getCurrentItem, measures it
 * with unbounded height and then fixes the pager to exactly that height. Both registration and
 * page selection request a new layout so that the height catches up.
 */
package com.dalsarex.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 放在ScrollView里的ViewPager：高度随当前页面的内容变化
 */
public class ViewPagerForScrollView extends ViewPager {

    /**
     * Keyed by page position; registering again for the same position replaces the earlier view.
     */
    private final Map<Integer, View> mChildrenViews = new HashMap<>();

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    /**
     * 页面建好后登记它的View，用于测量高度
     */
    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When no view is registered for the current page, the incoming height spec is used
        // unchanged.
        View child = mChildrenViews.get(getCurrentItem());
        if (child != null) {
            // UNSPECIFIED lets the child report its full content height instead of being limited
            // by the parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
