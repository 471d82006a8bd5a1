/*
 * Serializable progress entry for one answered question, holding the chapter, the question id, the
 * given answer, a correctness code and a score. Equality and hashing use only didQuestionId. In a
 * HashSet or as a HashMap key, a later entry for the same question therefore counts as a duplicate
 * of the earlier one, whatever its answer or score.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;
import java.util.Objects;

/**
 * 每作答一道题目以进度缓存
 */
public class SaveProblem implements Serializable {
    private static final long serialVersionUID = 4089862879646132398L;
    /**
     * 数据库
     */
    private Integer id;
    /**
     * 值为0 是模拟考试
     */
    private Integer chapterId;
    /**
     * 做过的题目ID
     */
    private Integer didQuestionId;
    /**
     * 做题的答案
     */
    private String didAnswer;
    /**
     * 是否答对
     * 答对1
     * 答错 -1
     * 未答0
     * 未知2
     */
    private Integer answerCorrect;
    private Double score;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getDidQuestionId() {
        return didQuestionId;
    }

    public void setDidQuestionId(Integer didQuestionId) {
        this.didQuestionId = didQuestionId;
    }

    public String getDidAnswer() {
        return didAnswer;
    }

    public void setDidAnswer(String didAnswer) {
        this.didAnswer = didAnswer;
    }

    public Integer getAnswerCorrect() {
        return answerCorrect;
    }

    public void setAnswerCorrect(Integer answerCorrect) {
        this.answerCorrect = answerCorrect;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    /**
     * The only constructor; id is not a parameter and stays null until setId is called.
     */
    public SaveProblem(Integer chapterId, Integer didQuestionId, String didAnswer, Integer answerCorrect, Double score) {
        this.chapterId = chapterId;
        this.didQuestionId = didQuestionId;
        this.didAnswer = didAnswer;
        this.answerCorrect = answerCorrect;
        this.score = score;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SaveProblem that = (SaveProblem) o;
        // Requires didQuestionId to be non-null on this object, since equals is called on it; a
        // null id on the other object just compares unequal.
        return didQuestionId.equals(that.didQuestionId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal entries share a hash.
        return Objects.hash(didQuestionId);
    }
}
