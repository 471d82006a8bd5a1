/*
 * Plain, non-serializable holder for a user's used time, selected question count, correct rate and
 * correct answer count, with no logic beyond get and set.
 */
package com.dalsarex.eduol.entity.question;

/**
 * 用户状态
 *
 */
public class UserCurrentState {
    private Integer usedTime;
    private Integer selectedQuestionNum;
    /**
     * Starts at 0.0 rather than null, unlike the other fields, so getCorrectRate returns 0.0 until
     * another value is set.
     */
    private Double correctRate = 0.0;
    private Integer answerCorrectNum;

    public Integer getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(Integer usedTime) {
        this.usedTime = usedTime;
    }

    public Integer getSelectedQuestionNum() {
        return selectedQuestionNum;
    }

    public void setSelectedQuestionNum(Integer selectedQuestionNum) {
        this.selectedQuestionNum = selectedQuestionNum;
    }

    public Double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Double correctRate) {
        this.correctRate = correctRate;
    }

    public Integer getAnswerCorrectNum() {
        return answerCorrectNum;
    }

    public void setAnswerCorrectNum(Integer answerCorrectNum) {
        this.answerCorrectNum = answerCorrectNum;
    }
}
