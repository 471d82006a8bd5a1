/*
 * Read-only city record with an initial letter for grouping and an isHot flag; with no setters or
 * constructor, only a deserializer can fill it.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 城市，按首字母分组
 */
public class CityInfo implements Serializable {
    private String firstChar;
    private int cityId;
    private String cityName;
    private int isHot;

    public String getFirstChar() {
        return firstChar;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getIsHot() {
        return isHot;
    }
}
