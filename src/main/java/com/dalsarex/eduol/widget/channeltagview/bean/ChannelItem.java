package com.dalsarex.eduol.widget.channeltagview.bean;

/**
 * 频道标签：id 为列表位置，subId 为专业 id，category 为所属分组名
 */
public class ChannelItem {
    public int id;
    public Integer subId;
    public String title;
    public String category;
}
