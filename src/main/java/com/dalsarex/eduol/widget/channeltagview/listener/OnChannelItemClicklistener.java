/*
 * Click callbacks that ChannelTagView fires with the tapped tag view and that tag's position.
 */
package com.dalsarex.eduol.widget.channeltagview.listener;

import android.view.View;

/**
 * 频道标签点击回调：点未添加的标签添加，编辑状态下点已添加的标签删除
 */
public interface OnChannelItemClicklistener {
    void onAddedChannelItemClick(View view, int position);

    void onUnAddedChannelItemClick(View view, int position);

    /**
     * Fired after an added tag has been removed in edit mode.
     */
    void onItemDrawableClickListener(View view, int position);
}
