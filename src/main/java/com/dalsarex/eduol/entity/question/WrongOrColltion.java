/*
 * Serializable bean pairing a question library id and a question type id with a wrong-answer count
 * and two time strings; it performs no counting, comparison or time formatting itself.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

public class WrongOrColltion implements Serializable {
    private static final long serialVersionUID = 7004524455766929164L;
    private Integer questionLibId;
    private Integer questionTypeId;
    /**
     * Boxed count that is null until set, so incrementing it needs a null check first.
     */
    private Integer didWrongCount;
    /**
     * Both times are stored as strings without any format check, so comparing or sorting them
     * depends on their text alone.
     */
    private String recordTime;
    private String wrongTime;

    public Integer getQuestionLibId() {
        return questionLibId;
    }

    public void setQuestionLibId(Integer questionLibId) {
        this.questionLibId = questionLibId;
    }

    public Integer getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(Integer questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public Integer getDidWrongCount() {
        return didWrongCount;
    }

    public void setDidWrongCount(Integer didWrongCount) {
        this.didWrongCount = didWrongCount;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getWrongTime() {
        return wrongTime;
    }

    public void setWrongTime(String wrongTime) {
        this.wrongTime = wrongTime;
    }
}
