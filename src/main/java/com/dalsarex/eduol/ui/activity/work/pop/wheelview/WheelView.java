/*
 * Vertical picker holding one child view per adapter item. The children are laid out in a column
 * shifted so that currentItem sits in the middle of visibleItems rows. Dragging adds to offset.
 * Each time offset passes half a row, the current item steps to its neighbour and offset moves
 * back by a row. Lifting the finger zeroes offset, so the column snaps onto whole rows. Changing
 * listeners hear every step, and scroll listeners hear drag start and end. setViewAdapter must
 * come before setCurrentItem, which ignores indices outside the adapter.
 */
package com.dalsarex.eduol.ui.activity.work.pop.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsarex.eduol.ui.activity.work.pop.wheelview.adapter.AbstractWheelTextAdapter2;
import com.dalsarex.eduol.ui.activity.work.pop.wheelview.listener.OnWheelChangedListener;
import com.dalsarex.eduol.ui.activity.work.pop.wheelview.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示 visibleItems 项，当前项居中；上下拖动换项，松手后停在整项上
 */
public class WheelView extends ViewGroup {
    private AbstractWheelTextAdapter2 adapter;
    private int visibleItems = 5;
    private int currentItem;
    private int itemHeight;
    private float offset, lastY;
    private boolean scrolling;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(AbstractWheelTextAdapter2 adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            addView(adapter.getItem(i, null, this));
        }
        // Keeps the previous index when it still fits the new data, otherwise falls back to the
        // first item; this fallback notifies no listeners.
        if (currentItem >= adapter.getItemsCount()) currentItem = 0;
        requestLayout();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Setting the index already shown notifies nobody, e.g. setCurrentItem(0) on a freshly
        // filled wheel.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        // Clears any leftover drag offset so the chosen item lands exactly in the centre row.
        offset = 0;
        requestLayout();
        for (OnWheelChangedListener listener : changingListeners) listener.onChanged(this, old, currentItem);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Row height starts at 40dp and grows to the tallest child, so all rows share one height;
        // e.g. density 2 gives 80px unless a child measures taller.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = Math.max(itemHeight, child.getMeasuredHeight());
        }
        // Height is visibleItems whole rows and ignores the parent's height spec, e.g. 5 rows of
        // 80px give 400px.
        setMeasuredDimension(width, itemHeight * visibleItems);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // A child's top is its distance from currentItem in rows, plus visibleItems/2 rows,
            // plus offset: with 5 rows of 80px and currentItem 3, child 3 starts at 160px (middle
            // row) and child 1 at 0.
            int top = (int) ((i - currentItem + visibleItems / 2) * itemHeight + offset);
            getChildAt(i).layout(0, top, r - l, top + itemHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claims every touch from the item views, so all gestures reach onTouchEvent and the rows
        // themselves never get taps.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an adapter or before the first measure there is nothing to move, so the touch is
        // left unhandled.
        if (adapter == null || itemHeight == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Asks the parent not to take over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingStarted(this);
                }
                // offset accumulates finger movement since the last event; positive means dragging
                // down, toward earlier items.
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半项就换到相邻项，两端不能再拖
                while (offset > itemHeight / 2f && currentItem > 0) {
                    // e.g. with 80px rows, offset 50 after a downward drag becomes -30 with the
                    // previous item current, so the column does not jump.
                    offset -= itemHeight;
                    setItemKeepOffset(currentItem - 1);
                }
                while (offset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
                    offset += itemHeight;
                    setItemKeepOffset(currentItem + 1);
                }
                // At the first item a downward drag is cancelled, and at the last item an upward
                // one, so the ends cannot be pulled past the centre.
                if ((currentItem == 0 && offset > 0) || (currentItem == adapter.getItemsCount() - 1 && offset < 0)) offset = 0;
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the partial offset snaps to the current item without animation.
                offset = 0;
                requestLayout();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingFinished(this);
                }
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    /**
     * Steps the index during a drag without touching offset, which the caller has already
     * adjusted, and notifies changing listeners once per step.
     */
    private void setItemKeepOffset(int index) {
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) listener.onChanged(this, old, currentItem);
    }
}
