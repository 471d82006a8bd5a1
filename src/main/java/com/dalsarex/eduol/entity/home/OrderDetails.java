/*
 * Purchased order entry. itemsId, kcname, picUrl and count have setters, while config, etime and
 * the two id arrays are read-only.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 订单（已购课程）
 */
public class OrderDetails implements Serializable {
    private Integer itemsId;
    private String kcname;
    private String picUrl;
    private String config;
    private String etime;
    private int count;
    /**
     * courseIdList holds boxed Integers, so single elements can be null. itemIdList is an int[]
     * and cannot hold nulls.
     */
    private Integer[] courseIdList;
    private int[] itemIdList;

    public Integer getItemsId() {
        return itemsId;
    }

    public void setItemsId(Integer itemsId) {
        this.itemsId = itemsId;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getConfig() {
        return config;
    }

    public String getEtime() {
        return etime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored array itself, not a copy, so writing to it changes this object.
     */
    public Integer[] getCourseIdList() {
        return courseIdList;
    }

    public int[] getItemIdList() {
        return itemIdList;
    }
}
