/*
 * Post label holding a single read-only name.
 */
package com.dalsarex.eduol.entity;

import java.io.Serializable;

/**
 * 帖子标签
 */
public class LabelLocalBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
