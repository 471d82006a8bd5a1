/*
 * Groups an int type id, a two-dimensional Integer array, two Credential references and a Paper,
 * each behind a plain getter and setter. It declares a fixed serialVersionUID, and Java
 * serialization of an instance also writes the referenced Paper.
 */
package com.dalsarex.eduol.entity.question;

import com.dalsarex.eduol.entity.home.Credential;

import java.io.Serializable;

public class RecordGet implements Serializable {
    private static final long serialVersionUID = -3905195200265461801L;
    private int doTypeId;
    /**
     * Package-private, like chapter, subcourse and paper, so classes in this package can set these
     * fields directly; the getter returns the array itself, not a copy.
     */
    Integer[][] questionIdTypes;

    public Credential getChapter() {
        return chapter;
    }

    public void setChapter(Credential chapter) {
        this.chapter = chapter;
    }

    public int getDoTypeId() {
        return doTypeId;
    }

    public void setDoTypeId(int doTypeId) {
        this.doTypeId = doTypeId;
    }

    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    public void setQuestionIdTypes(Integer[][] questionIdTypes) {
        this.questionIdTypes = questionIdTypes;
    }

    public Credential getSubcourse() {
        return subcourse;
    }

    public void setSubcourse(Credential subcourse) {
        this.subcourse = subcourse;
    }

    Credential chapter;
    Credential subcourse;
    Paper paper;

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }
}
