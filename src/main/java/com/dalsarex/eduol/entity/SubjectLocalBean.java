/*
 * Subject entry combining course and sub-course ids, sub-course and subject names, a version
 * number and a selection flag. Every field has a setter, so screens can fill and change entries in
 * place.
 */
package com.dalsarex.eduol.entity;

import java.io.Serializable;

/**
 * 科目
 */
public class SubjectLocalBean implements Serializable {
    private Integer id;
    private Integer courseId;
    private Integer subCourseId;
    private String subCourseName;
    private String subjectName;
    private Integer version;
    /**
     * A primitive, so it is false until setSelect is called, while the Integer fields start as
     * null.
     */
    private boolean select;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getSubCourseId() {
        return subCourseId;
    }

    public void setSubCourseId(Integer subCourseId) {
        this.subCourseId = subCourseId;
    }

    public String getSubCourseName() {
        return subCourseName;
    }

    public void setSubCourseName(String subCourseName) {
        this.subCourseName = subCourseName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
