/*
 * Read-only grid item with a name, a value and an int isHot flag. A missing isHot reads 0, which
 * is not the hot value 1.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 首页宫格条目，isHot 为 1 时显示热门
 */
public class HomeInfo implements Serializable {
    private String name;
    private String value;
    private int isHot;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getIsHot() {
        return isHot;
    }
}
