/*
 * Nests course names and keshi counts two lists deep: V is a list of groups, and each group's
 * courseList holds the entries. Reading every entry means walking both lists, and either list may
 * be null when unset.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐课程
 */
public class VideoRecommendBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private List<CourseListBean> courseList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public static class CourseListBean implements Serializable {
            private String itemsName;
            private int keshi;

            public String getItemsName() {
                return itemsName;
            }

            public int getKeshi() {
                return keshi;
            }
        }
    }
}
