/*
 * Adds pull-down refresh and pull-up load-more gestures to a content child, driven from
 * dispatchTouchEvent. Two gray hint TextViews, one at the top and one at the bottom, are added
 * after inflation. During a drag the content moves by half the finger travel and the matching hint
 * follows it. A release past the trigger distance sets the state to REFRESHING or LOADING and
 * calls the listener. Touches then pass straight through until refreshFinish or loadmoreFinish
 * posts reset 500ms later.
 */
package com.dalsarex.eduol.widget.pullable;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器，内容为其中实现了 Pullable 的子 View。
 * 拉过 60dp 松手即回调 onRefresh / onLoadMore，调用 refreshFinish / loadmoreFinish（0 成功，其他失败）后复位。
 */
public class PullToRefreshLayout extends RelativeLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    /**
     * While the state is not INIT, dispatchTouchEvent does no pull tracking.
     */
    private static final int INIT = 0, REFRESHING = 1, LOADING = 2;

    private OnRefreshListener mListener;
    private int state = INIT;
    /**
     * lastY is the previous event's y. pullDistance is the running offset of the content, positive
     * downward.
     */
    private float lastY, pullDistance;
    private boolean pulling;
    private TextView headView, footView;
    /**
     * 60dp in pixels, e.g. 180px at density 3; it is also the height of both hints. Field
     * initializers run after the View constructor, so getResources is available here.
     */
    private final float triggerDistance = 60 * getResources().getDisplayMetrics().density;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children, so the hints draw above them.
        headView = addHint(ALIGN_PARENT_TOP);
        footView = addHint(ALIGN_PARENT_BOTTOM);
    }

    private TextView addHint(int rule) {
        TextView hint = new TextView(getContext());
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.GRAY);
        hint.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) triggerDistance);
        params.addRule(rule);
        addView(hint, params);
        return hint;
    }

    /**
     * Returns the first child that implements Pullable, or else the first child. A child without
     * Pullable only gets plain forwarding, since a pull can start only through a Pullable.
     */
    private View getPullableView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) return getChildAt(i);
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getPullableView();
        // Pull tracking runs only in INIT, with content present and the hints created.
        if (state != INIT || content == null || headView == null) return super.dispatchTouchEvent(ev);
        Pullable pullable = content instanceof Pullable ? (Pullable) content : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pullDistance = 0;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Halved for resistance: a 120px finger move adds 60px of offset.
                pullDistance += (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // A pull starts only in a direction the content allows: downward needs canPullDown
                // and upward needs canPullUp.
                if (!pulling && pullable != null && (pullDistance > 0 && pullable.canPullDown() || pullDistance < 0 && pullable.canPullUp())) {
                    pulling = true;
                    // A copy of the event set to ACTION_CANCEL goes through the normal dispatch,
                    // ending the children's gesture before the layout starts moving the content.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    move(content, pullDistance);
                    // Consumed here, so the children get no further moves from this gesture.
                    return true;
                }
                // While not pulling, the offset is dropped after every move, so only the latest
                // step counts toward starting a pull.
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    release(content);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void move(View content, float distance) {
        content.setTranslationY(distance);
        // A positive distance uses the top hint and hides the bottom one; zero or a negative
        // distance does the reverse.
        TextView hint = distance > 0 ? headView : footView;
        (distance > 0 ? footView : headView).setVisibility(GONE);
        hint.setVisibility(VISIBLE);
        // Keeps the hint just beyond the moved content's edge: at distance 40px with a 180px
        // trigger, the header sits at -140.
        hint.setTranslationY(distance > 0 ? distance - triggerDistance : distance + triggerDistance);
        boolean reached = Math.abs(distance) >= triggerDistance;
        hint.setText(distance > 0 ? (reached ? "释放立即刷新" : "下拉刷新") : (reached ? "释放立即加载" : "上拉加载更多"));
    }

    private void release(View content) {
        // Judged on the final pullDistance: at least the trigger downward refreshes, at least the
        // trigger upward loads, and anything less springs back.
        if (pullDistance >= triggerDistance) {
            state = REFRESHING;
            // Parks the content at exactly the trigger offset, so the full hint stays in view
            // while the work runs.
            move(content, triggerDistance);
            headView.setText("正在刷新...");
            if (mListener != null) mListener.onRefresh(this);
        } else if (pullDistance <= -triggerDistance) {
            state = LOADING;
            move(content, -triggerDistance);
            footView.setText("正在加载...");
            if (mListener != null) mListener.onLoadMore(this);
        } else {
            reset();
        }
    }

    private void reset() {
        state = INIT;
        pullDistance = 0;
        View content = getPullableView();
        if (content != null) content.setTranslationY(0);
        if (headView != null) headView.setVisibility(GONE);
        if (footView != null) footView.setVisibility(GONE);
    }

    public void refreshFinish(int refreshResult) {
        if (headView != null) headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        // The result text stays up for 500ms before reset moves the content back and hides both
        // hints.
        postDelayed(this::reset, 500);
    }

    public void loadmoreFinish(int refreshResult) {
        if (footView != null) footView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        // Same timing as refreshFinish, but for the footer.
        postDelayed(this::reset, 500);
    }
}
