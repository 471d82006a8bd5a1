/*
 * The top of the category tree, with a boxed Integer id that can be null, unlike the int ids below
 * it. childList leads to ChildListDTOX and from there to ChildListDTO.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商城分类树：一级分类下的二级、三级分类
 */
public class ZkShoppingMallTypeBean implements Serializable {
    private Integer id;
    private String name;
    private List<ChildListDTOX> childList;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildListDTOX> getChildList() {
        return childList;
    }
}
