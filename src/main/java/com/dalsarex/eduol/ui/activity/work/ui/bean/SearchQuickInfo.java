/*
 * Read-only quick search term pairing a name with an id, with no setters.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 快捷搜索词
 */
public class SearchQuickInfo implements Serializable {
    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
