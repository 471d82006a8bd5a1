/*
 * Turns AppBarLayout offset updates into three states and calls onStateChanged only when the state
 * differs from the previous one.
 */
package com.dalsarex.eduol.util.other;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 展开/收起状态变化监听，状态变化时才回调
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * 顺序即 ordinal：COLLAPSED 为 2
     */
    public enum State {
        EXPANDED,
        IDLE,
        COLLAPSED
    }

    /**
     * Starts as IDLE, so the first callback comes once the bar is fully expanded or fully
     * collapsed.
     */
    private State mCurrentState = State.IDLE;

    /**
     * final stops subclasses from skipping the change check.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
