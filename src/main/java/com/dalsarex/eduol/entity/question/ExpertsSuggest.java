/*
 * Serializable entry holding a content string for a course chapter and type, with the chapter name
 * and two Integer ranges, each given as a begin and an end value. The class only stores these
 * values; nothing here compares a score against the ranges or checks that begin does not exceed
 * end.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

public class ExpertsSuggest implements Serializable {
    /**
     * Fixed serialization version id; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 8675585344884480064L;
    private Integer id;
    private Integer courseChapterId;
    private String content;
    private Integer doTypeId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCourseChapterId() {
        return courseChapterId;
    }

    public void setCourseChapterId(Integer courseChapterId) {
        this.courseChapterId = courseChapterId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getDoTypeId() {
        return doTypeId;
    }

    public void setDoTypeId(Integer doTypeId) {
        this.doTypeId = doTypeId;
    }

    /**
     * Returns a field declared near the end of the class; Java lets methods use fields declared
     * after them.
     */
    public String getCourseChapterName() {
        return courseChapterName;
    }

    public Integer getCorrectRateOrScoreBegin() {
        return correctRateOrScoreBegin;
    }

    public void setCorrectRateOrScoreBegin(Integer correctRateOrScoreBegin) {
        this.correctRateOrScoreBegin = correctRateOrScoreBegin;
    }

    public Integer getCorrectRateOrScoreEnd() {
        return correctRateOrScoreEnd;
    }

    public void setCorrectRateOrScoreEnd(Integer correctRateOrScoreEnd) {
        this.correctRateOrScoreEnd = correctRateOrScoreEnd;
    }

    public Integer getColligationScoreBegin() {
        return colligationScoreBegin;
    }

    public void setColligationScoreBegin(Integer colligationScoreBegin) {
        this.colligationScoreBegin = colligationScoreBegin;
    }

    public Integer getColligationScoreEnd() {
        return colligationScoreEnd;
    }

    public void setColligationScoreEnd(Integer colligationScoreEnd) {
        this.colligationScoreEnd = colligationScoreEnd;
    }

    public void setCourseChapterName(String courseChapterName) {
        this.courseChapterName = courseChapterName;
    }

    private String courseChapterName;

    /**
     * Boxed Integers, so an unset bound reads null, and callers reading a range must handle either
     * end being missing.
     */
    private Integer correctRateOrScoreBegin;
    private Integer correctRateOrScoreEnd;
    private Integer colligationScoreBegin;
    private Integer colligationScoreEnd;
}
