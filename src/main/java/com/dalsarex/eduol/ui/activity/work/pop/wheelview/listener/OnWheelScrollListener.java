/*
 * WheelView calls these when a drag first moves and when it is released or cancelled.
 */
package com.dalsarex.eduol.ui.activity.work.pop.wheelview.listener;

import com.dalsarex.eduol.ui.activity.work.pop.wheelview.WheelView;

/**
 * 滚轮开始 / 停止滚动
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
