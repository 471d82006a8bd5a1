/*
 * Describes one row of a multi-type list: getItemType gives the BaseRecyclerViewAdapterHelper
 * adapter the row type, and the row can carry one post in counselItem and lists of posts in
 * communityList and videoList. The seven TYPE_ constants, 0 through 6, are the values meant for
 * itemType, and nothing here ties a type to which field is filled.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ChannelLocalBean implements Serializable,MultiItemEntity {
    /**
     * 视频
     */
    public static final int TYPE_COUNSEL_VIDEO = 0;
    /**
     * 详情 图文混排 一张图
     */
    public static final int TYPE_COUNSEL_TEXT_ONE_PIC = 1;
    /**
     * 详情 图文混排 多张图
     */
    public static final int TYPE_COUNSEL_TEXT_MANY_PIC = 2;

    /**
     * 详情 社区贴
     */
    public static final int TYPE_COMMUNITY = 3;
    /**
     * 详情 视频
     */
    public static final int TYPE_VIDEO = 4;
    /**
     * 详情 细线
     */
    public static final int TYPE_LINE_THIN = 5;
    /**
     * 详情 粗线
     */
    public static final int TYPE_LINE_THICK = 6;

    private PostsLocalBean counselItem;
    private List<PostsLocalBean> communityList;
    private List<PostsLocalBean> videoList;
    /**
     * Starts at -1, which matches none of the TYPE_ constants, so a row built with the no-argument
     * constructor has no listed type until setItemType is called.
     */
    private int itemType = -1;

    public ChannelLocalBean() {
    }

    public ChannelLocalBean(int itemType) {
        this.itemType = itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public PostsLocalBean getCounselItem() {
        return counselItem;
    }

    public void setCounselItem(PostsLocalBean counselItem) {
        this.counselItem = counselItem;
    }

    public List<PostsLocalBean> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(List<PostsLocalBean> communityList) {
        this.communityList = communityList;
    }

    public List<PostsLocalBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<PostsLocalBean> videoList) {
        this.videoList = videoList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
