/*
 * Right-hand row of a major picker that tells a multi-type list its layout through itemType. The
 * same class holds both title rows and major rows. Unlike HomeGuideLocalBean, itemType here has a
 * setter, so code picks the row kind when it builds the entry.
 */
package com.dalsarex.eduol.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 专业选择右侧列表：itemType 1 为标题，2 为专业
 */
public class RightVo implements MultiItemEntity, Serializable {
    private int id;
    private String title;
    /**
     * itemType defaults to 0, so a row built without calling setItemType reports a value that is
     * neither of the two documented types, 1 and 2.
     */
    private int itemType;
    private int fakePosition;
    private int parentId;
    private String image;
    private boolean isNew;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getFakePosition() {
        return fakePosition;
    }

    public void setFakePosition(int fakePosition) {
        this.fakePosition = fakePosition;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
