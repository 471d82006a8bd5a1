/*
 * Category entry with an int courseId, which is 0 when unset, and a display name.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import java.io.Serializable;

/**
 * 学币商城的课程分类
 */
public class CourseListData implements Serializable {
    private int courseId;
    private String name;

    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }
}
