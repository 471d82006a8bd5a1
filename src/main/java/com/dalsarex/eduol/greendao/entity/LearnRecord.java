/*
 * Holds one learning-record row as a plain data object, with twelve fields, an all-arguments
 * constructor and a getter/setter pair per field, and no logic of its own. Every field except
 * upLoadState is a boxed type, so it starts as null after the no-argument constructor and stays
 * null until set. upLoadState is a primitive int and starts at 0. Nothing here checks ranges or
 * ties fields together, so any relation between the counts and the rates depends on the code that
 * fills the record.
 */
package com.dalsarex.eduol.greendao.entity;

public class LearnRecord {
    /**
     * Boxed Long key, which is null on a record that has not been given one yet.
     */
    private Long _id;
    private Integer userId;
    private Integer courseId;
    /**
     * The date is kept as text, so any sorting or comparison on it is textual rather than by
     * calendar.
     */
    private String recordDate;
    private Integer didQuestionNum;
    private Integer didQuestionCount;
    private Float correctRate;
    private Float avgCorrectRate;
    private Integer learnTime;
    /**
     * Unlike the other fields this one is primitive, so it can never be null and reads 0 when it
     * was never set.
     */
    private int upLoadState;
    private Integer subcourseId;
    private Integer didWrongNum;// 做题错误数

    /**
     * Parameters follow the field order. Several neighbouring parameters share the type Integer or
     * Float, so swapped arguments still compile and silently land in the wrong field.
     */
    public LearnRecord(Long _id, Integer userId, Integer courseId,
            String recordDate, Integer didQuestionNum, Integer didQuestionCount,
            Float correctRate, Float avgCorrectRate, Integer learnTime,
            int upLoadState, Integer subcourseId, Integer didWrongNum) {
        this._id = _id;
        this.userId = userId;
        this.courseId = courseId;
        this.recordDate = recordDate;
        this.didQuestionNum = didQuestionNum;
        this.didQuestionCount = didQuestionCount;
        this.correctRate = correctRate;
        this.avgCorrectRate = avgCorrectRate;
        this.learnTime = learnTime;
        this.upLoadState = upLoadState;
        this.subcourseId = subcourseId;
        this.didWrongNum = didWrongNum;
    }

    public LearnRecord() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Getters hand back the boxed value as stored. Assigning a null result to an int or float
     * variable throws NullPointerException on unboxing.
     */
    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCourseId() {
        return this.courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getRecordDate() {
        return this.recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public Integer getDidQuestionNum() {
        return this.didQuestionNum;
    }

    public void setDidQuestionNum(Integer didQuestionNum) {
        this.didQuestionNum = didQuestionNum;
    }

    public Integer getDidQuestionCount() {
        return this.didQuestionCount;
    }

    public void setDidQuestionCount(Integer didQuestionCount) {
        this.didQuestionCount = didQuestionCount;
    }

    public Float getCorrectRate() {
        return this.correctRate;
    }

    public void setCorrectRate(Float correctRate) {
        this.correctRate = correctRate;
    }

    public Float getAvgCorrectRate() {
        return this.avgCorrectRate;
    }

    public void setAvgCorrectRate(Float avgCorrectRate) {
        this.avgCorrectRate = avgCorrectRate;
    }

    public Integer getLearnTime() {
        return this.learnTime;
    }

    public void setLearnTime(Integer learnTime) {
        this.learnTime = learnTime;
    }

    public int getUpLoadState() {
        return this.upLoadState;
    }

    public void setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
    }

    public Integer getSubcourseId() {
        return this.subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer getDidWrongNum() {
        return this.didWrongNum;
    }

    public void setDidWrongNum(Integer didWrongNum) {
        this.didWrongNum = didWrongNum;
    }

}
