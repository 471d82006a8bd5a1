/*
 * Carries a list of short video entries. Each entry has an author nickname and photo, counters for
 * likes, comments, reads and shares, a like state, contact and link strings, a remark and a list
 * of UrlsLocalBean. Fields are read-only. The counters are primitive ints that read 0 when unset,
 * while id is an Integer that can be null.
 */
package com.dalsarex.eduol.entity.home;

import com.dalsarex.eduol.entity.UrlsLocalBean;

import java.io.Serializable;
import java.util.List;

/**
 * 专业相关短视频
 */
public class VideoMajorListBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private Integer id;
        private String title;
        private String nickName;
        private String photoUrl;
        /**
         * likeState is an int code whose meaning is not fixed here. It is stored apart from
         * likeCount, so nothing here changes one when the other changes.
         */
        private int likeState;
        private int likeCount;
        private int commentCount;
        private int readCount;
        private int shareCount;
        private String wechat;
        private String officialUrl;
        private String remark;
        /**
         * urls is null when never filled. Serializing a VBean requires UrlsLocalBean to be
         * Serializable as well.
         */
        private List<UrlsLocalBean> urls;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getLikeState() {
            return likeState;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public String getWechat() {
            return wechat;
        }

        public String getOfficialUrl() {
            return officialUrl;
        }

        public String getRemark() {
            return remark;
        }

        public List<UrlsLocalBean> getUrls() {
            return urls;
        }
    }
}
