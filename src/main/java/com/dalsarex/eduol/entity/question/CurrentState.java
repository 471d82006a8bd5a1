/*
 * Serializable snapshot of a question session: ids for user, course, subcourse, chapter, type and
 * paper, several set-valued strings, used time, an auto-next flag, an exam score and a record time
 * string. Most string setters trim surrounding whitespace before storing, while the getters return
 * fields as stored. It carries the same question fields as DidRecord, but keeps recordTime as a
 * String rather than a Date and adds isAutoNext.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

public class CurrentState implements Serializable {
    /**
     * Fixed serialization version id; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4282041559836543050L;
    private Integer id;

    private Integer userId;

    private Integer courseId;

    private Integer subcourseId;

    private Integer chapterId;

    private Integer doTypeId;

    private Integer paperId;
    /**
     * The format of these set strings is not parsed or checked here; most are only trimmed on the
     * way in.
     */
    private String selectedQuestionIdSet;

    private String didQuestionIdSet;

    private String markQuestionIdSet;

    private String didAnswerSet;

    private String answerCorrectSet;

    private String userQuestionNum;

    private String userQuestionType;

    private Integer usedTime;

    private Integer isAutoNext;
    /**
     * Boxed Double, so an unset score reads null, not 0.0.
     */
    private Double examScore;
    private String recordTime;

    public Double getExamScore() {
        return examScore;
    }

    public void setExamScore(Double examScore) {
        this.examScore = examScore;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getDoTypeId() {
        return doTypeId;
    }

    public void setDoTypeId(Integer doTypeId) {
        this.doTypeId = doTypeId;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public String getSelectedQuestionIdSet() {
        return selectedQuestionIdSet;
    }

    public void setSelectedQuestionIdSet(String selectedQuestionIdSet) {
        // A null argument stays null instead of failing on trim. Otherwise leading and trailing
        // whitespace is removed, so " 12 " is stored as "12" and an all-blank value becomes an
        // empty string.
        this.selectedQuestionIdSet = selectedQuestionIdSet == null ? null : selectedQuestionIdSet.trim();
    }

    public String getDidQuestionIdSet() {
        return didQuestionIdSet;
    }

    public void setDidQuestionIdSet(String didQuestionIdSet) {
        this.didQuestionIdSet = didQuestionIdSet == null ? null : didQuestionIdSet.trim();
    }

    public String getMarkQuestionIdSet() {
        return markQuestionIdSet;
    }

    public void setMarkQuestionIdSet(String markQuestionIdSet) {
        this.markQuestionIdSet = markQuestionIdSet == null ? null : markQuestionIdSet.trim();
    }

    public String getDidAnswerSet() {
        return didAnswerSet;
    }

    public void setDidAnswerSet(String didAnswerSet) {
        // Unlike the neighbouring setters, this one stores the value without trimming, so
        // surrounding whitespace is kept.
        this.didAnswerSet = didAnswerSet;
    }

    public String getAnswerCorrectSet() {
        return answerCorrectSet;
    }

    public void setAnswerCorrectSet(String answerCorrectSet) {
        this.answerCorrectSet = answerCorrectSet == null ? null : answerCorrectSet.trim();
    }

    public String getUserQuestionNum() {
        return userQuestionNum;
    }

    public void setUserQuestionNum(String userQuestionNum) {
        this.userQuestionNum = userQuestionNum == null ? null : userQuestionNum.trim();
    }

    public String getUserQuestionType() {
        return userQuestionType;
    }

    public void setUserQuestionType(String userQuestionType) {
        this.userQuestionType = userQuestionType == null ? null : userQuestionType.trim();
    }

    public Integer getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(Integer usedTime) {
        this.usedTime = usedTime;
    }

    public Integer getIsAutoNext() {
        return isAutoNext;
    }

    public void setIsAutoNext(Integer isAutoNext) {
        // Stored as an Integer with no range check, so any value, or null, is kept as given.
        this.isAutoNext = isAutoNext;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
