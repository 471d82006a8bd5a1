/*
 * Wraps one post as a list row with type TYPE_BIG (1) or TYPE_SMALL (0) for the multi-item
 * adapter; unlike CommunityVideoLocalBean it does not implement Serializable.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoResultLocalBean implements MultiItemEntity {
    /**
     * 大的布局
     */
    public static final int TYPE_BIG = 1;
    public static final int TYPE_SMALL = 0;
    /**
     * Defaults to 0, which is TYPE_SMALL, when the no-argument constructor is used.
     */
    private int itemType;

    private PostsLocalBean item;

    public VideoResultLocalBean() {
    }

    public VideoResultLocalBean(int type, PostsLocalBean itemBean) {
        this.itemType = type;
        this.item = itemBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public PostsLocalBean getItem() {
        return item;
    }

    public void setItem(PostsLocalBean item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
