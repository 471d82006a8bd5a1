/*
 * Wraps a list of Credential nodes in the field cours. The field is null until set.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

public class CourseList implements Serializable {


    List<Credential> cours;

    public List<Credential> getCours() {
        return cours;
    }

    public void setCours(List<Credential> cours) {
        this.cours = cours;
    }
}
