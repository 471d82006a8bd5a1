/*
 * A mutable id and name pair with setters, unlike the other beans here. It is not Serializable, so
 * it cannot be passed where a Serializable is required.
 */
package com.dalsarex.eduol.ui.distribution.bean;

/**
 * 商城排序/类型筛选项，id 即请求的 categoryId
 */
public class ZKShoppingTypeBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
