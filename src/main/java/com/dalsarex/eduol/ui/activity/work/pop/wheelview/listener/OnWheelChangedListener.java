/*
 * Callback receiving the wheel plus its previous and new current indices on each change.
 */
package com.dalsarex.eduol.ui.activity.work.pop.wheelview.listener;

import com.dalsarex.eduol.ui.activity.work.pop.wheelview.WheelView;

/**
 * 滚轮当前项改变
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
