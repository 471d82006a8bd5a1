/*
 * Wraps a list of AllCourse rows. Each row describes one course with boxed ids and prices, a
 * Double percentage field and primitive counters, and all of them are read-only through getters.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 专业下的全部课程
 */
public class MajorCourseInfo implements Serializable {
    /**
     * getRows returns this list itself, not a copy, so changes that callers make to it show up
     * here. It is null when the list was never set.
     */
    private List<AllCourse> rows;

    public List<AllCourse> getRows() {
        return rows;
    }

    public static class AllCourse implements Serializable {
        private Integer id;
        private String kcname;
        private Integer keshi;
        /**
         * price and disPrice are boxed, so either can be null and must be checked before
         * arithmetic unboxes it.
         */
        private Integer price;
        private Integer disPrice;
        private String picUrl;
        private Double xkwMoneyPercent;
        private String majorName;
        /**
         * number and subCourseTotal are primitives and read 0 when they are unset.
         */
        private int number;
        private int subCourseTotal;

        public Integer getId() {
            return id;
        }

        public String getKcname() {
            return kcname;
        }

        public Integer getKeshi() {
            return keshi;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getDisPrice() {
            return disPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public Double getXkwMoneyPercent() {
            return xkwMoneyPercent;
        }

        public String getMajorName() {
            return majorName;
        }

        public int getNumber() {
            return number;
        }

        public int getSubCourseTotal() {
            return subCourseTotal;
        }
    }
}
