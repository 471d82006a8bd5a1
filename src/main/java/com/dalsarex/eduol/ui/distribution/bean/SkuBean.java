/*
 * Holds one product specification option as parsed by Gson, with each field filled from the JSON
 * key named in its SerializedName annotation. Prices come in three forms: a Double bigPrice,
 * Integer prices and String prices. The getters and setters pass them through unchanged.
 * Implementing Serializable lets an instance go into a Bundle or Intent extra.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkuBean implements Serializable {

           /**
            * Every field uses a boxed type, so a key absent from the JSON leaves it null. Unboxing
            * such a getter result into a primitive throws NullPointerException.
            */
           @SerializedName("bigPrice")
           private Double bigPrice;
           /**
            * Each numeric price has a String counterpart, groupStrPrice and productStrPrice, that
            * Gson fills separately. Setting one never updates the other.
            */
           @SerializedName("groupPrice")
           private Integer groupPrice;
           @SerializedName("groupStrPrice")
           private String groupStrPrice;
           @SerializedName("id")
           private Integer id;
           @SerializedName("productId")
           private Integer productId;
           @SerializedName("productPrice")
           private Integer productPrice;
           @SerializedName("productSpecs")
           private String productSpecs;
           /**
            * productStock is stored exactly as received, and no setter here checks it against zero
            * or a negative count.
            */
           @SerializedName("productStock")
           private Integer productStock;
           @SerializedName("productStrPrice")
           private String productStrPrice;
           @SerializedName("specificationId")
           private Integer specificationId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductSpecs() {
        return productSpecs;
    }

    public void setProductSpecs(String productSpecs) {
        this.productSpecs = productSpecs;
    }

    public Double getBigPrice() {
        return bigPrice;
    }

    public void setBigPrice(Double bigPrice) {
        this.bigPrice = bigPrice;
    }

    public Integer getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Integer productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductStrPrice() {
        return productStrPrice;
    }

    public void setProductStrPrice(String productStrPrice) {
        this.productStrPrice = productStrPrice;
    }

    public Integer getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(Integer specificationId) {
        this.specificationId = specificationId;
    }

    public Integer getProductStock() {
        return productStock;
    }

    public void setProductStock(Integer productStock) {
        this.productStock = productStock;
    }

    public Integer getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(Integer groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupStrPrice() {
        return groupStrPrice;
    }

    public void setGroupStrPrice(String groupStrPrice) {
        this.groupStrPrice = groupStrPrice;
    }
}
