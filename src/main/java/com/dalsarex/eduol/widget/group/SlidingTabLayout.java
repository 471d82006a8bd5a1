package com.dalsarex.eduol.widget.group;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * FlycoTabLayout's SlidingTabLayout with separate text sizes for the selected tab and the others.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {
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
        invalidate();
    }

    // 每次重画（切换标签后都会重画）前按当前选中项设字号
    @Override
    protected void onDraw(Canvas canvas) {
        if (selectSize > 0) {
            for (int i = 0; i < getTabCount(); i++) {
                TextView title = getTitleView(i);
                if (title != null) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == getCurrentTab() ? selectSize : unselectSize);
            }
        }
        super.onDraw(canvas);
    }
}
