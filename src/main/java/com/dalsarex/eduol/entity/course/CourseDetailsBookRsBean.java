/*
 * Book suggestion response: a status string S and one VBean with the book's id, image link, sales
 * count, discount price as text, name and short introduction.
 */
package com.dalsarex.eduol.entity.course;

import java.io.Serializable;

/**
 * 课程详情页推荐的图书
 */
public class CourseDetailsBookRsBean implements Serializable {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    /**
     * Nested book details; sales is an int and reads 0 when absent, while the price stays a
     * string.
     */
    public static class VBean implements Serializable {
        private int id;
        private String url;
        private int sales;
        private String discountPrice;
        private String name;
        private String briefIntroduction;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public int getSales() {
            return sales;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getName() {
            return name;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }
    }
}
