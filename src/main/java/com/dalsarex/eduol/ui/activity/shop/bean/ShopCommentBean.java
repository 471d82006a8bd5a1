/*
 * Comment list response in two parts: comment holds one page of ShopCommentInfo with its counts,
 * and score holds the rating summary.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import java.util.List;

/**
 * 图书评论分页与评分统计
 */
public class ShopCommentBean {
    private CommentBean comment;
    private ScoreBean score;

    public CommentBean getComment() {
        return comment;
    }

    public ScoreBean getScore() {
        return score;
    }

    public static class CommentBean {
        private List<ShopCommentInfo> records;
        /**
         * total counts comments across all pages, while records holds only the current page.
         */
        private int total;
        private int pages;

        public List<ShopCommentInfo> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }
    }

    public static class ScoreBean {
        /**
         * The average arrives as a String and must be parsed before any arithmetic; the five
         * counters give the number of ratings for each star level.
         */
        private String average;
        private int fiveStar;
        private int fourStar;
        private int threeStar;
        private int twoStar;
        private int oneStar;

        public String getAverage() {
            return average;
        }

        public int getFiveStar() {
            return fiveStar;
        }

        public int getFourStar() {
            return fourStar;
        }

        public int getThreeStar() {
            return threeStar;
        }

        public int getTwoStar() {
            return twoStar;
        }

        public int getOneStar() {
            return oneStar;
        }
    }
}
