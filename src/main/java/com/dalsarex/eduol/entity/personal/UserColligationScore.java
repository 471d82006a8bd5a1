/*
 * Serializable record of scores for a user, course and subcourse, with an id, an edit time string
 * and a subcourse name, kept as plain fields behind getters and setters. The primitive double
 * fields read 0.0 until set, while the Integer fields read null.
 */
package com.dalsarex.eduol.entity.personal;

import java.io.Serializable;

public class UserColligationScore implements Serializable {
    /**
     * Fixed serialization version id; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = -7078678270887322948L;
    private Integer id;

    private Integer userId;

    private Integer courseId;

    private Integer subcourseId;

    private double chapterColligationScore;

    private double lastExamScore;
    /**
     * These three fields have package access rather than private, so other classes in this package
     * can read and write them without going through the accessors.
     */
    double examScore;
    Integer correctRate;
    Integer reportId;

    public Integer getReportId() {
        return reportId;
    }

    public void setReportId(Integer reportId) {
        this.reportId = reportId;
    }

    public double getExamScore() {
        return examScore;
    }

    public void setExamScore(double examScore) {
        this.examScore = examScore;
    }

    public Integer getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    private double finalColligationScore;

    private String editTime;

    private String subcourseName;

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

    public double getChapterColligationScore() {
        return chapterColligationScore;
    }

    public void setChapterColligationScore(double chapterColligationScore) {
        this.chapterColligationScore = chapterColligationScore;
    }

    public double getLastExamScore() {
        return lastExamScore;
    }

    public void setLastExamScore(double lastExamScore) {
        this.lastExamScore = lastExamScore;
    }

    public double getFinalColligationScore() {
        // A value of -0.0 also compares equal to 0, so this check stores positive 0.0 in its
        // place; after setFinalColligationScore(-0.0), for example, the getter returns 0.0. Every
        // other value, NaN included, is returned unchanged.
        if (finalColligationScore == 0)
            finalColligationScore = 0d;
        return finalColligationScore;
    }

    public void setFinalColligationScore(double finalColligationScore) {
        this.finalColligationScore = finalColligationScore;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }
}
