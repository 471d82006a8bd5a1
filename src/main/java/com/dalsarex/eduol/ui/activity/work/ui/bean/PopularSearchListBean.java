/*
 * Read-only search term holding only a name, with no setters.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 热门搜索词
 */
public class PopularSearchListBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
