/*
 * Holds one string that Gson binds to the JSON key phone through SerializedName; the class has no
 * setter.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品的商家信息（咨询电话）
 */
public class ProductInformationDTO implements Serializable {
    @SerializedName("phone")
    private String phone;

    public String getPhone() {
        return phone;
    }
}
