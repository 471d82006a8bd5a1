/*
 * ExpandableListView that draws one extra header view across its top edge after the normal
 * children. The listener supplies that view once, in setOnHeaderUpdateListener. On each
 * dispatchDraw the list finds the group of the first visible row and lets the listener fill the
 * header for that group. It then measures, lays out and draws the header at the top.
 */
package com.dalsarex.eduol.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose first visible group stays pinned on top: the listener gives the header
 * view once and fills it for the group under the top edge.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {
    private OnHeaderUpdateListener mHeaderUpdateListener;
    /**
     * The header is never added as a child: it is only measured and drawn by hand, so it receives
     * no touch events through the view tree.
     */
    private View mHeaderView;

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // A null listener also clears the header, which turns off the pinned drawing.
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView == null || getChildCount() == 0) return;
        // Converts the first visible flat position into a group index. A negative result means no
        // group, and then nothing is drawn.
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (group < 0) return;
        mHeaderUpdateListener.updatePinnedHeader(mHeaderView, group);
        // Full list width, and as tall as its content needs.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderView.layout(0, 0, getWidth(), mHeaderView.getMeasuredHeight());
        mHeaderView.draw(canvas);
    }
}
