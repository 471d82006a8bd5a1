/*
 * Letter index strip: A–Z share the view's height minus a reserved bottom area, and a touch or
 * drag picks the letter under the finger. The overlay text and the listener are updated only when
 * that letter changes. Lifting or cancelling clears the highlight and hides the overlay. Only the
 * XML constructor exists, so the view is created from a layout.
 */
package com.dalsarex.eduol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条：按住或滑动时显示当前字母并回调
 */
public class SideIndexBar extends View {

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int mCurrentIndex = -1;
    private int mNavigationBarHeight;
    private TextView mOverlayTextView;
    private OnIndexTouchedChangedListener mOnIndexChangedListener;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity makes the 12 sp text follow the user's font size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNavigationBarHeight(int height) {
        mNavigationBarHeight = height;
        invalidate();
    }

    public void setOverlayTextView(TextView overlay) {
        mOverlayTextView = overlay;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mOnIndexChangedListener = listener;
    }

    private float getItemHeight() {
        // With a 1300 px height and no reserved area, each letter gets 50 px; the floor of 1 keeps
        // the height positive.
        return Math.max(getHeight() - mNavigationBarHeight, 1) / (float) INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? Color.parseColor("#0057FF") : Color.GRAY);
            // ascent is negative, so subtracting the average of ascent and descent centres the
            // glyph in its slot.
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // At 50 px per letter, y = 175 gives index 3 ("D"); touches above the strip clamp
                // to A and touches in the reserved area below clamp to Z.
                int index = Math.min(Math.max((int) (event.getY() / getItemHeight()), 0), INDEX_ITEMS.length - 1);
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setVisibility(VISIBLE);
                        mOverlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (mOnIndexChangedListener != null) {
                        mOnIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                // Consuming ACTION_DOWN is what keeps MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                if (mOverlayTextView != null) {
                    mOverlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
