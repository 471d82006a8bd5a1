/*
 * News item exposed through getters only: id, title, summary, thumbnail, record time, state, share
 * tag, video link, and material tag id and name.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

/**
 * 资讯
 */
public class AppNews implements Serializable {
    private Integer id;
    private String title;
    private String sumarry;
    private String thumb;
    private String recordTime;
    private Integer state;
    /**
     * A primitive int, so a missing share tag reads as 0, while the Integer fields read as null.
     */
    private int shareTag;
    private String videoUrl;
    private Integer appMaterialTag;
    private String appMaterialTagName;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSumarry() {
        return sumarry;
    }

    public String getThumb() {
        return thumb;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public Integer getState() {
        return state;
    }

    public int getShareTag() {
        return shareTag;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getAppMaterialTag() {
        return appMaterialTag;
    }

    public String getAppMaterialTagName() {
        return appMaterialTagName;
    }
}
