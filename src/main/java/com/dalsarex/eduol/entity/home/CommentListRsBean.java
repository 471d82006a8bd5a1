/*
 * Course comment response. The outer class holds no fields, and VBean carries the comment list,
 * score text, total count and a list of number entries. Each comment holds its author, text,
 * diggUp count, zan flag, score, time and replies as AppComment objects.
 */
package com.dalsarex.eduol.entity.home;

import com.dalsarex.eduol.entity.app.AppComment;

import java.io.Serializable;
import java.util.List;

/**
 * 课程评论
 */
public class CommentListRsBean implements Serializable {

    /**
     * total is an int and reads 0 when absent; scort is kept as text.
     */
    public static class VBean implements Serializable {
        private List<AppCommentsListBean> appCommentsList;
        private String scort;
        private int total;
        private List<NumberBean> number;

        public List<AppCommentsListBean> getAppCommentsList() {
            return appCommentsList;
        }

        public String getScort() {
            return scort;
        }

        public int getTotal() {
            return total;
        }

        public List<NumberBean> getNumber() {
            return number;
        }

        /**
         * Each entry wraps one number kept as a string.
         */
        public static class NumberBean implements Serializable {
            private String number;

            public String getNumber() {
                return number;
            }
        }

        /**
         * diggUp and zan are the only fields with setters, so both can be changed on a row already
         * in the list.
         */
        public static class AppCommentsListBean implements Serializable {
            private Integer id;
            private UserBean user;
            private String content;
            private Integer diggUp;
            private boolean zan;
            /**
             * An int, so a missing score reads 0, while id and diggUp are Integer and can be null.
             */
            private int score;
            private String recordTime;
            private List<AppComment> toAppComment;

            public Integer getId() {
                return id;
            }

            public UserBean getUser() {
                return user;
            }

            public String getContent() {
                return content;
            }

            public Integer getDiggUp() {
                return diggUp;
            }

            public void setDiggUp(Integer diggUp) {
                this.diggUp = diggUp;
            }

            public boolean isZan() {
                return zan;
            }

            public void setZan(boolean zan) {
                this.zan = zan;
            }

            public int getScore() {
                return score;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public List<AppComment> getToAppComment() {
                return toAppComment;
            }

            /**
             * Author of a comment, holding nickName and smalImageUrl as read-only strings.
             */
            public static class UserBean implements Serializable {
                private String nickName;
                private String smalImageUrl;

                public String getNickName() {
                    return nickName;
                }

                public String getSmalImageUrl() {
                    return smalImageUrl;
                }
            }
        }
    }
}
