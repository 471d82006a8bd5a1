/*
 * Media addresses for a post. url and firstImgUrl can be set, while imgUrl is read-only; each is
 * null until filled.
 */
package com.dalsarex.eduol.entity;

import java.io.Serializable;

/**
 * 帖子的图片 / 视频地址
 */
public class UrlsLocalBean implements Serializable {
    private String url;
    private String firstImgUrl;
    private String imgUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFirstImgUrl() {
        return firstImgUrl;
    }

    public void setFirstImgUrl(String firstImgUrl) {
        this.firstImgUrl = firstImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
