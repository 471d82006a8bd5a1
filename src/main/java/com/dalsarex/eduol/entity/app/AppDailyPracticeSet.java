/*
 * Carries one daily-practice set as serializable mutable fields, each read and written through a
 * plain getter and setter with no checks, so any field never set reads as null.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

/**
 * 每日一练
 */
public class AppDailyPracticeSet implements Serializable {

    /**
     * Fixed serialization id: changing it makes earlier serialized instances fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = -3811526568459430717L;
    private Integer id;
    private Integer subcourseId;
    private String subcourseName;
    //试题id集合
    private String questionIdSet;
    private Integer questionNum;
    private String recordTime;
    //参与人数
    private Integer didUserNum;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Integer getDidUserNum() {
        return didUserNum;
    }

    public void setDidUserNum(Integer didUserNum) {
        this.didUserNum = didUserNum;
    }
}
