/*
 * Carries one daily practice set as parsed by Gson, which matches each JSON key to its field
 * through SerializedName. The boxed Integer fields stay null when the server omits a key, so
 * unboxing them without a check can throw NullPointerException. The annotation strings, not the
 * field names, decide which keys are read.
 */
package com.dalsarex.eduol.entity;

import com.google.gson.annotations.SerializedName;

public class AppDailyPracticeSetDTO {

    @SerializedName("didUserNum")
    private Integer didUserNum;
    @SerializedName("id")
    private Integer id;
    /**
     * Kept as one unparsed String; any splitting into separate question ids is up to the caller.
     */
    @SerializedName("questionIdSet")
    private String questionIdSet;
    /**
     * Can be null when absent; it is not checked against the contents of questionIdSet.
     */
    @SerializedName("questionNum")
    private Integer questionNum;
    @SerializedName("recordTime")
    private String recordTime;
    @SerializedName("subcourseId")
    private Integer subcourseId;
    @SerializedName("subcourseName")
    private String subcourseName;

    public Integer getDidUserNum() {
        return didUserNum;
    }

    public void setDidUserNum(Integer didUserNum) {
        this.didUserNum = didUserNum;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getQuestionIdSet() {
        return questionIdSet;
    }

    public void setQuestionIdSet(String questionIdSet) {
        this.questionIdSet = questionIdSet;
    }

    public Integer getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(Integer questionNum) {
        this.questionNum = questionNum;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }
}
