/*
 * One ranking row: user name, photo link, number of questions done and rank position. The counts
 * are Integer, so they can be null.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

/**
 * 排行榜
 */
public class AppRankingList implements Serializable {
    private String userName;
    private String userPhoto;
    private Integer didQuestionNum;
    private Integer ranking;

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public Integer getDidQuestionNum() {
        return didQuestionNum;
    }

    public Integer getRanking() {
        return ranking;
    }
}
