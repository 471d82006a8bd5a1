/*
 * Holds one search-result row: a post in counselItem, a row type from the four TYPE_ constants 0
 * to 3 that getItemType passes to the multi-item adapter, and a per-row playState flag.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 搜索结果  咨询
 */

public class CounselResultLocalBean implements Serializable,MultiItemEntity {
    /**
     * 视频
     */
    public static final int TYPE_COUNSEL_VIDEO = 0;
    /**
     * 图文混排 一张图
     */
    public static final int TYPE_COUNSEL_TEXT_ONE_PIC = 1;
    /**
     * 图文混排 多张图
     */
    public static final int TYPE_COUNSEL_TEXT_MANY_PIC = 2;

    /**
     * 细线
     */
    public static final int TYPE_LINE_THIN = 3;


    private PostsLocalBean counselItem;
    /**
     * Defaults to -1, outside 0 to 3, so a row from the no-argument constructor has no listed type
     * until setItemType runs.
     */
    private int itemType = -1;

    /**
     * Starts false and changes only through setPlayState; nothing here resets it when counselItem
     * is replaced.
     */
    private boolean playState = false;

    public boolean isPlayState() {
        return playState;
    }

    public void setPlayState(boolean playState) {
        this.playState = playState;
    }

    public CounselResultLocalBean() {
    }

    public CounselResultLocalBean(int itemType) {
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
