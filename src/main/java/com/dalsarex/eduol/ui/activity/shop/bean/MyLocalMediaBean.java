/*
 * Entry for a multi-type adapter: getItemType picks the row layout, and the LocalMedia carries the
 * picked picture.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 退款凭证图片条目：1 为已选图片，2 为添加按钮
 */
public class MyLocalMediaBean implements MultiItemEntity {
    private int itemType;
    private LocalMedia localMedia;

    /**
     * The media is stored as given, so check itemType before reading getLocalMedia.
     */
    public MyLocalMediaBean(int itemType, LocalMedia localMedia) {
        this.itemType = itemType;
        this.localMedia = localMedia;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }
}
