/*
 * One named group of channel items; addChanelItem appends to its list, which starts out empty.
 */
package com.dalsarex.eduol.widget.channeltagview.bean;

import java.util.ArrayList;

/**
 * 未添加频道的分组，category 为分组名
 */
public class GroupItem {
    public String category;
    public ArrayList<ChannelItem> channelItems = new ArrayList<>();

    public void addChanelItem(ChannelItem channelItem) {
        channelItems.add(channelItem);
    }
}
