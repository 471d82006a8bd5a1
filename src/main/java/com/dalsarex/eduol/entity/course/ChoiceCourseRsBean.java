/*
 * Course choice response with two Course lists, itemList and items, both read-only and null when
 * absent.
 */
package com.dalsarex.eduol.entity.course;

import com.dalsarex.eduol.entity.home.Course;

import java.io.Serializable;
import java.util.List;

/**
 * 选课：全科套餐与单科课程
 */
public class ChoiceCourseRsBean implements Serializable {
    private List<Course> itemList;
    private List<Course> items;

    public List<Course> getItemList() {
        return itemList;
    }

    public List<Course> getItems() {
        return items;
    }
}
