/*
 * ChannelTagView calls BackFinish when its finish text is tapped, and LastItemToast when a removal
 * is refused.
 */
package com.dalsarex.eduol.widget.channeltagview.listener;

/**
 * 频道编辑弹窗回调：点“完成”关闭，删到只剩一个时提示
 */
public interface OnPopItemClickListener {
    void BackFinish();

    void LastItemToast();
}
