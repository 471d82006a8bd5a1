/*
 * Lets the grid grow to the height of all its rows inside a scroll view.
 */
package com.dalsarex.eduol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动布局里时按全部行的高度显示的 GridView
 */
public class GetHeightGridView extends GridView {

    public GetHeightGridView(Context context) {
        super(context);
    }

    public GetHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside MeasureSpec's two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
