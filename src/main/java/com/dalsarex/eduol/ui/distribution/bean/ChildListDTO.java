/*
 * A read-only leaf category with its own id, the parentId of its parent, and a name. It has no
 * setters, so its values come only from deserialization.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.io.Serializable;

/**
 * 商城三级分类
 */
public class ChildListDTO implements Serializable {
    private int id;
    private int parentId;
    private String name;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }
}
