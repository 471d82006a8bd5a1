/*
 * Book detail response holding price, coin deduction, sales, delivery method, picture URLs and the
 * linked Course list, all read-only.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import com.dalsarex.eduol.entity.home.Course;

import java.io.Serializable;
import java.util.List;

/**
 * 图书详情
 */
public class ShopBookDetailInfo implements Serializable {
    private Integer id;
    private String name;
    private String briefIntroduction;
    private String productDescription;
    /**
     * Primitive here, so a missing price reads as 0, unlike the nullable Integer in BookShopBean.
     */
    private int discountPrice;
    private double deduction;
    private int sales;
    private int deliveryMethod;
    private List<String> allBooksPhotoList;
    /**
     * The object serializes as a whole only if Course does too; a non-serializable element here
     * makes writing it throw NotSerializableException.
     */
    private List<Course> itemsList;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public double getDeduction() {
        return deduction;
    }

    public int getSales() {
        return sales;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public List<String> getAllBooksPhotoList() {
        return allBooksPhotoList;
    }

    public List<Course> getItemsList() {
        return itemsList;
    }
}
