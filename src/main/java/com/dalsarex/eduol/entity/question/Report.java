/*
 * Serializable data holder for one answering report: it ties a record, user, subcourse, chapter
 * and paper to counts of correct, wrong and unanswered questions, rates, scores, rankings, a time
 * string and a used time. It performs no calculation; each value is placed by its setter and
 * returned unchanged by its getter. Every numeric field is a boxed Integer, so any value that was
 * never set reads back as null and must be null-checked before it is unboxed into an int.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

public class Report implements Serializable {
    /**
     * Fixed version number for Java serialization; changing it makes Report instances serialized
     * earlier fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 3077207070483319016L;
    /**
     * 作答记录的id
     */
    private Integer didRecordId;
    /**
     * Free text title; no length or emptiness rule is applied here.
     */
    private String reportTitle;
    /**
     * 做题的user id
     */
    private Integer userId;
    /**
     * 科目id
     */
    private Integer subcourseId;
    /**
     * 章节id
     */
    private Integer chapterId;
    /**
     * paperId, chapterId and subcourseId are independent fields; the class does not require any of
     * them to be set or keep them consistent with one another.
     */
    private Integer paperId;
    private Integer doTypeId;
    /**
     * 总的题目数
     */
    private Integer selectedQuestionNum;
    /**
     * 正确数
     */
    private Integer answerCorrectNum;
    /**
     * 错误数
     */
    private Integer answerWrongNum;
    /**
     * 未选择
     */
    private Integer answerNoNum;
    /**
     * 答题的正确率
     */
    private Integer correctRate;

    /**
     * 得分
     */
    private Integer examScore;

    /**
     * 平均正确率
     */
    private Integer avgCorrectRate;
    /**
     * 平均正确率排名
     */
    private Integer avgCorrectOrder;
    /**
     * 综合总分
     */
    private Integer colligationScore;
    /**
     * 综合排名
     */
    private Integer colligationOrder;
    /**
     * 累计做题次数
     */
    private Integer examCount;
    /**
     * 累计得分排名
     */
    private Integer examScoreOrder;
    /**
     * Identifier of the report itself, held apart from didRecordId; null until set.
     */
    private Integer id;
    /**
     * The time is kept as a String, so no date format is checked or parsed here.
     */
    private String recordTime;
    /**
     * usedTime is a bare Integer with no unit fixed by this class.
     */
    private Integer usedTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDidRecordId() {
        return didRecordId;
    }

    public void setDidRecordId(Integer didRecordId) {
        this.didRecordId = didRecordId;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public Integer getDoTypeId() {
        return doTypeId;
    }

    public void setDoTypeId(Integer doTypeId) {
        this.doTypeId = doTypeId;
    }

    /**
     * The class does not enforce that selectedQuestionNum equals answerCorrectNum plus
     * answerWrongNum plus answerNoNum; for example, setting 10, 6, 3 and 0 is accepted as is.
     */
    public Integer getSelectedQuestionNum() {
        return selectedQuestionNum;
    }

    public void setSelectedQuestionNum(Integer selectedQuestionNum) {
        this.selectedQuestionNum = selectedQuestionNum;
    }

    public Integer getAnswerCorrectNum() {
        return answerCorrectNum;
    }

    public void setAnswerCorrectNum(Integer answerCorrectNum) {
        this.answerCorrectNum = answerCorrectNum;
    }

    public Integer getAnswerWrongNum() {
        return answerWrongNum;
    }

    public void setAnswerWrongNum(Integer answerWrongNum) {
        this.answerWrongNum = answerWrongNum;
    }

    public Integer getAnswerNoNum() {
        return answerNoNum;
    }

    public void setAnswerNoNum(Integer answerNoNum) {
        this.answerNoNum = answerNoNum;
    }

    /**
     * Rates are stored as Integer, so any fractional part is gone before storage; the getter
     * returns exactly what setCorrectRate stored, or null.
     */
    public Integer getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public Integer getExamScore() {
        return examScore;
    }

    public void setExamScore(Integer examScore) {
        this.examScore = examScore;
    }

    public Integer getAvgCorrectRate() {
        return avgCorrectRate;
    }

    public void setAvgCorrectRate(Integer avgCorrectRate) {
        this.avgCorrectRate = avgCorrectRate;
    }

    public Integer getAvgCorrectOrder() {
        return avgCorrectOrder;
    }

    public void setAvgCorrectOrder(Integer avgCorrectOrder) {
        this.avgCorrectOrder = avgCorrectOrder;
    }

    public Integer getColligationScore() {
        return colligationScore;
    }

    public void setColligationScore(Integer colligationScore) {
        this.colligationScore = colligationScore;
    }

    public Integer getColligationOrder() {
        return colligationOrder;
    }

    public void setColligationOrder(Integer colligationOrder) {
        this.colligationOrder = colligationOrder;
    }

    public Integer getExamCount() {
        return examCount;
    }

    public void setExamCount(Integer examCount) {
        this.examCount = examCount;
    }

    public Integer getExamScoreOrder() {
        return examScoreOrder;
    }

    public void setExamScoreOrder(Integer examScoreOrder) {
        this.examScoreOrder = examScoreOrder;
    }

    public Integer getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(Integer usedTime) {
        this.usedTime = usedTime;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
