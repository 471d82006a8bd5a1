/*
 * Each VBean ties a majorId to one Course in courseInfo and to a list of Course in courseList. The
 * two are separate fields, so nothing here links the single course to the list. Serializing needs
 * Course to be Serializable too.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 首页某课程属性下的课程
 */
public class ZkHomeAllInfoRsBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private int majorId;
        private Course courseInfo;
        private List<Course> courseList;

        public int getMajorId() {
            return majorId;
        }

        public Course getCourseInfo() {
            return courseInfo;
        }

        public List<Course> getCourseList() {
            return courseList;
        }
    }
}
