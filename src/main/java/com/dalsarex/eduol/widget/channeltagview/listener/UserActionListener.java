/*
 * Callbacks fired after ChannelTagView reorders or swipe-removes an added tag; the lists passed in
 * are the view's own state after the change.
 */
package com.dalsarex.eduol.widget.channeltagview.listener;

import android.view.View;

import com.dalsarex.eduol.widget.channeltagview.bean.ChannelItem;

import java.util.ArrayList;

/**
 * 已添加频道的拖拽排序和滑动删除回调，传出的是控件自己的数据集合
 */
public interface UserActionListener {
    void onMoved(int oldPosition, int newPosition, ArrayList<ChannelItem> addedChannels);

    void onSwiped(int position, View view, ArrayList<ChannelItem> addedChannels, ArrayList<ChannelItem> unAddedChannels);
}
