/*
 * A read-only pair that Gson binds to the JSON keys specification and value; neither field has a
 * setter.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品规格的一个取值，如 (颜色, 红)
 */
public class SpuBean implements Serializable {
    @SerializedName("specification")
    private String specification;
    @SerializedName("value")
    private String value;

    public String getSpecification() {
        return specification;
    }

    public String getValue() {
        return value;
    }
}
