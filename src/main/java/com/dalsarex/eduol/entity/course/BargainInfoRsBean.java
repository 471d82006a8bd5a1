/*
 * Row of the my-bargain list that also carries its row type for a multi-type list adapter. Besides
 * the type, it holds the bargain id, the Course it targets, its BargainCourseInfo, the creation
 * time, the total and current prices, and a status.
 */
package com.dalsarex.eduol.entity.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsarex.eduol.entity.home.Course;

import java.io.Serializable;

/**
 * 我的砍价，itemType 0 为砍价条目，1 为列表尾
 */
public class BargainInfoRsBean implements MultiItemEntity, Serializable {
    private int itemType;
    private int id;
    private int itemId;
    private Course item;
    private BargainCourseInfo itemExercise;
    private String create_time;
    private double total_price;
    private double current_price;
    private int status;

    /**
     * Only the row type is set; for example, the tail row built with 1 keeps every other field at
     * 0 or null.
     */
    public BargainInfoRsBean(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public Course getItem() {
        return item;
    }

    public BargainCourseInfo getItemExercise() {
        return itemExercise;
    }

    public String getCreate_time() {
        return create_time;
    }

    public double getTotal_price() {
        return total_price;
    }

    public double getCurrent_price() {
        return current_price;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
