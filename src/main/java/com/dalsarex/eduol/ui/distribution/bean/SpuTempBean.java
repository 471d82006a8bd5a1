/*
 * Unlike SpuBean, this class is built in code through its constructor and is not Serializable. It
 * keeps the given list by reference, so later changes to that list show through getValue.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.util.List;

/**
 * 按规格名分组后的规格取值，如 颜色:[红,蓝]
 */
public class SpuTempBean {
    private String specification;
    private List<String> value;

    public SpuTempBean(String specification, List<String> value) {
        this.specification = specification;
        this.value = value;
    }

    public String getSpecification() {
        return specification;
    }

    public List<String> getValue() {
        return value;
    }
}
