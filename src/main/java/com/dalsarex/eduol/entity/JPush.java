/*
 * Push message data with a type, a link, an image link and text. Only url and imgUrl can be
 * changed after creation; the rest are read-only.
 */
package com.dalsarex.eduol.entity;

import java.io.Serializable;

/**
 * 推送消息
 */
public class JPush implements Serializable {
    private Integer type;
    private String url;
    private String imgUrl;
    private String content;

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }
}
