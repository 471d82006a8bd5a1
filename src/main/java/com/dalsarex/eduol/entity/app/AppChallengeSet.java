/*
 * Holds one challenge-set record as plain mutable fields, each with a getter and a setter, and
 * implements Serializable so instances can go through Java serialization. No method computes or
 * checks anything: every field starts as null and each setter stores whatever it is given.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

public class AppChallengeSet implements Serializable {
    private Integer id;
    private Integer subcourseId;
    private String subcourseName;
    //试题id集合
    private String questionIdSet;
    private Integer questionNum;
    private Integer demand;
    private Integer reward;
    private String rule;
    /**
     * Stored as a String with no parsing or format check.
     */
    private String recordTime;
    private Integer level;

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

    public Integer getDemand() {
        return demand;
    }

    public void setDemand(Integer demand) {
        this.demand = demand;
    }

    public Integer getReward() {
        return reward;
    }

    public void setReward(Integer reward) {
        this.reward = reward;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
