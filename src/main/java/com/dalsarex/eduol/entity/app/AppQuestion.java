/*
 * Common question entry with an Integer id and a title, both read-only.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

/**
 * 常见问题
 */
public class AppQuestion implements Serializable {
    private Integer id;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
