/*
 * Holds a name and four int values for one record, each with a plain getter and setter. The ints
 * default to 0 and the name to null when unset, and no setter validates its input.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

public class PaperRepot implements Serializable {

    /**
     * A fixed value, so serialized instances stay readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 2806406774531392000L;

    private  String name;
    private int id;
    private int requireExamNum;
    private int examCount;
    private int examScore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public int getExamScore() {
        return examScore;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRequireExamNum() {
        return requireExamNum;
    }

    public void setRequireExamNum(int requireExamNum) {
        this.requireExamNum = requireExamNum;
    }
}
