/*
 * A second-level category holding its parent's id, a name and its ChildListDTO children. Unlike
 * the levels above and below it, it has no id field of its own.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商城二级分类
 */
public class ChildListDTOX implements Serializable {
    private int parentId;
    private String name;
    private List<ChildListDTO> childList;

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public List<ChildListDTO> getChildList() {
        return childList;
    }
}
