/*
 * Wraps a user's progress on one daily practice set. Gson fills the nested AppDailyPracticeSetDTO
 * from the appDailyPracticeSet key, and the other keys map onto boxed fields that stay null when
 * they are absent.
 */
package com.dalsarex.eduol.entity;

import com.google.gson.annotations.SerializedName;

public class DailyPracticeBySubCourseIdBean {

    /**
     * Null when the response has no such object, so callers must check it before reading the set's
     * details.
     */
    @SerializedName("appDailyPracticeSet")
    private AppDailyPracticeSetDTO appDailyPracticeSet;
    @SerializedName("dailyPracticeSetId")
    private Integer dailyPracticeSetId;
    /**
     * Compared with the nested set's questionNum, it shows progress, for example 3 done out of 10.
     */
    @SerializedName("didQuestionNum")
    private Integer didQuestionNum;
    /**
     * Kept as a raw Integer; its codes are not read or checked here.
     */
    @SerializedName("state")
    private Integer state;
    @SerializedName("userId")
    private Integer userId;

    public AppDailyPracticeSetDTO getAppDailyPracticeSet() {
        return appDailyPracticeSet;
    }

    public void setAppDailyPracticeSet(AppDailyPracticeSetDTO appDailyPracticeSet) {
        this.appDailyPracticeSet = appDailyPracticeSet;
    }

    public Integer getDailyPracticeSetId() {
        return dailyPracticeSetId;
    }

    public void setDailyPracticeSetId(Integer dailyPracticeSetId) {
        this.dailyPracticeSetId = dailyPracticeSetId;
    }

    public Integer getDidQuestionNum() {
        return didQuestionNum;
    }

    public void setDidQuestionNum(Integer didQuestionNum) {
        this.didQuestionNum = didQuestionNum;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
