/*
 * Holds an id, a sub-course id and three Integer arrays. The arrays start empty, and each array
 * getter swaps a null array for an empty one and keeps it, so callers can loop over the result
 * without a null check.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

public class Inforproblem implements Serializable {
    private static final long serialVersionUID = -7915678426223857484L;
    private Integer id;
    private Integer didPapers[] = new Integer[0];
    private Integer didQuestionIds[] = new Integer[0];
    private Integer wrongQuestionIds[] = new Integer[0];
    private Integer subcourseId;

    /**
     * The only constructor, so code creating an instance must pass a sub-course id, which may be
     * null.
     */
    public Inforproblem(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the stored array itself, so element changes a caller makes are seen by later calls;
     * the other two array getters work the same way.
     */
    public Integer[] getDidPapers() {
        if (didPapers == null) {
            didPapers = new Integer[0];
        }
        return didPapers;
    }

    public void setDidPapers(Integer[] didPapers) {
        this.didPapers = didPapers;
    }

    public Integer[] getDidQuestionIds() {
        if (didQuestionIds == null) {
            didQuestionIds = new Integer[0];
        }
        return didQuestionIds;
    }

    public void setDidQuestionIds(Integer[] didQuestionIds) {
        this.didQuestionIds = didQuestionIds;
    }

    public Integer[] getWrongQuestionIds() {
        if (wrongQuestionIds == null) {
            wrongQuestionIds = new Integer[0];
        }
        return wrongQuestionIds;
    }

    public void setWrongQuestionIds(Integer[] wrongQuestionIds) {
        this.wrongQuestionIds = wrongQuestionIds;
    }
}
