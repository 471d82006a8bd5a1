/*
 * Wraps one image string taken from the JSON key productImages; it is a single String field, not a
 * list.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品轮播图
 */
public class ShopProductImgListDTO implements Serializable {
    @SerializedName("productImages")
    private String productImages;

    public String getProductImages() {
        return productImages;
    }
}
