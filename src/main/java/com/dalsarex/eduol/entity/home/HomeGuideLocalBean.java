/*
 * Guide entry that reports its itemType through the adapter library's MultiItemEntity, so a
 * multi-type list can choose a layout for each row. All other fields are read-only.
 */
package com.dalsarex.eduol.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 报考指南条目：itemType 0 为普通条目，1 为查询条目
 */
public class HomeGuideLocalBean implements MultiItemEntity, Serializable {
    /**
     * There is no setter, so itemType keeps its default of 0, the ordinary-entry value, unless
     * reflection or deserialization fills it.
     */
    private int itemType;
    private String title;
    private String content;
    private int modeId;
    private int listId;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getModeId() {
        return modeId;
    }

    public int getListId() {
        return listId;
    }
}
