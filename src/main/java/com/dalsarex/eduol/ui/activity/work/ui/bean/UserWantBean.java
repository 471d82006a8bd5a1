/*
 * The user's job intention as one position and one city, each an id paired with its name,
 * read-only and filled through deserialization.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 用户的求职意向
 */
public class UserWantBean implements Serializable {
    private int positionId;
    private String positionName;
    private int cityId;
    private String cityName;

    public int getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
