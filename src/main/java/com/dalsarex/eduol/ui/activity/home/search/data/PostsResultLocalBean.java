/*
 * Has the same shape as CounselResultLocalBean, with one post, a row type and a playState flag,
 * but uses five TYPE_ constants, 0 to 4.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 能在系列中显示的帖子内容类型
 */

public class PostsResultLocalBean implements Serializable, MultiItemEntity {
    /**
     * 文本，无图
     */
    public static final int TYPE_POSTS_TEXT = 0;

    /**
     * 视频
     */
    public static final int TYPE_POSTS_VIDEO = 1;

    /**
     * 有一张图片
     */
    public static final int TYPE_POSTS_ONE_PIC = 2;

    /**
     * 有多张图片
     */
    public static final int TYPE_POSTS_MANY_PIC = 3;

    /**
     * 细线
     */
    public static final int TYPE_LINE_THIN = 4;

    private PostsLocalBean counselItem;
    /**
     * Defaults to -1. The numbers differ from CounselResultLocalBean: video is 1 here but 0 there,
     * and the thin line is 4 here but 3 there, so a type value from one bean does not carry over
     * to the other.
     */
    private int itemType = -1;

    private boolean playState = false;

    public boolean isPlayState() {
        return playState;
    }

    public void setPlayState(boolean playState) {
        this.playState = playState;
    }

    public PostsResultLocalBean() {
    }

    public PostsResultLocalBean(int itemType) {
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

    @Override
    public int getItemType() {
        return itemType;
    }
}
