/*
 * Wraps one post as a list row whose type, TYPE_BIG (1) or TYPE_SMALL (0), getItemType reports to
 * the multi-item adapter; the two-argument constructor sets both at once.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CommunityVideoLocalBean implements Serializable, MultiItemEntity {
    /**
     * 大的布局
     */
    public static final int TYPE_BIG = 1;
    public static final int TYPE_SMALL = 0;
    /**
     * Has no initializer, so the no-argument constructor leaves it at 0, which is TYPE_SMALL,
     * unlike the -1 default in the other row beans.
     */
    private int itemType;


    private PostsLocalBean item;

    public CommunityVideoLocalBean() {
    }

    public CommunityVideoLocalBean(int type, PostsLocalBean itemBean) {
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
