/*
 * A RecyclerView decoration that reserves spacing around each item and, when built with no
 * arguments, paints a divider in the bottom gap.
 */
package com.dalsarex.eduol.util.listener;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周的间距（dp）；无参时每项下面一条 1dp 的浅灰分割线
 */
public class MyDecorationOne extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom;
    private Paint linePaint;

    public MyDecorationOne() {
        // The 1 dp bottom spacing is also the divider height, because onDraw paints exactly that
        // gap.
        this(0, 0, 0, 1);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#EEEEEE"));
    }

    public MyDecorationOne(int left, int top, int right, int bottom) {
        // Uses the system density; the cast truncates, so 1 dp at density 2.75 becomes 2 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.left = (int) (left * density);
        this.top = (int) (top * density);
        this.right = (int) (right * density);
        this.bottom = (int) (bottom * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same offsets, the last one included.
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the no-argument constructor creates the paint, so instances built any other way
        // draw nothing.
        if (linePaint == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle spans the child's width and the bottom offset below it, filling the
            // gap that getItemOffsets reserved.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + bottom, linePaint);
        }
    }
}
