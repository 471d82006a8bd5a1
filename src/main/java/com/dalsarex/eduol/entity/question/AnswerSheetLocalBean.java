/*
 * Immutable once built: the constructor sets all four values and there are no setters, so changing
 * a cell means making a new one. position and resultType are plain ints with no range check.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

/**
 * 答题卡格子：type 0 为题型标题，1 为题号
 */
public class AnswerSheetLocalBean implements Serializable {
    private String typeName;
    private int type;
    private int position;
    private int resultType;

    public AnswerSheetLocalBean(String typeName, int type, int position, int resultType) {
        this.typeName = typeName;
        this.type = type;
        this.position = position;
        this.resultType = resultType;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getResultType() {
        return resultType;
    }
}
