/*
 * Just an Integer id and a name, both read-only; id is null when never set.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

/**
 * 题型
 */
public class QuestionType implements Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
