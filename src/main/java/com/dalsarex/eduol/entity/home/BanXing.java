/*
 * Class type with an Integer id, a title and the list of Course entries it offers, all read-only.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 班型
 */
public class BanXing implements Serializable {
    private Integer id;
    private String title;
    private List<Course> courses;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Course> getCourses() {
        return courses;
    }
}
