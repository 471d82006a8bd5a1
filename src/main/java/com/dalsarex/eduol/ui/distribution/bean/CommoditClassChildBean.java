/*
 * A read-only id and name pair with getters only; no value can be changed after the object is
 * filled.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.io.Serializable;

/**
 * 商城一级分类
 */
public class CommoditClassChildBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
