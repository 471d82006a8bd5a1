/*
 * Wraps a Course with a view-type tag so a com.chad.library multi-item adapter can pick a layout
 * for each row from getItemType.
 */
package com.dalsarex.eduol.entity.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsarex.eduol.entity.home.Course;

public class CourseLocalBean implements MultiItemEntity {
    public final static int NORMAL = 0;
    public final static int BARGAIN = 1;
    /**
     * Defaults to NORMAL, so the no-arg constructor yields a normal row; setItemType accepts any
     * int without checking it against NORMAL or BARGAIN.
     */
    private int itemType = NORMAL;
    private Course course; // 课程信息

    public CourseLocalBean() {
    }

    public CourseLocalBean(int itemType, Course course) {
        this.itemType = itemType;
        this.course = course;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
