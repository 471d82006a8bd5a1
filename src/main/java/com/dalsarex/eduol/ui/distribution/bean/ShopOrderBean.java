/*
 * A flat, read-only order record that combines product, specification, quantity, price, coupon,
 * consignee and shipping fields. The state, ids, quantity and price are plain ints, and every time
 * is kept as the raw string received, so any parsing or formatting happens in the code that reads
 * it.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.io.Serializable;

/**
 * 商城订单
 */
public class ShopOrderBean implements Serializable {
    private String orderId;
    private int orderState;
    private int categoryId;
    private int productId;
    private String productName;
    private String picUrl;
    private int specificationId;
    private String specifications;
    private int number;
    /**
     * Stored as an int, so it carries no decimal part; how it becomes a display amount is left to
     * the formatting code.
     */
    private int orderPrice;
    private String couponName;
    private String consignee;
    private String phone;
    private String address;
    private String message;
    /**
     * These four time fields are not parsed here, and any of them may be null when the response
     * omits it.
     */
    private String createTime;
    private String endTime;
    private String confirmTime;
    private String shipTime;
    private String shipChannel;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSpecificationId() {
        return specificationId;
    }

    public String getSpecifications() {
        return specifications;
    }

    public int getNumber() {
        return number;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getShipTime() {
        return shipTime;
    }

    public String getShipChannel() {
        return shipChannel;
    }
}
