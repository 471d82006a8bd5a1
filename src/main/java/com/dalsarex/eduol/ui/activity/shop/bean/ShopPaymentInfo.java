/*
 * Mutable holder for the order confirmation screen. Unlike the response beans it has setters, so a
 * page can fill it from a product and pass it along as a Serializable extra.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import java.io.Serializable;

/**
 * 图书下单确认页的商品信息
 */
public class ShopPaymentInfo implements Serializable {
    private Integer id;
    private String name;
    private String hint;
    /**
     * price is an int and xbRebate a double, so combining them yields a double that the caller
     * must round or format.
     */
    private int price;
    private double xbRebate;
    private String headIcon;
    /**
     * Stays null until setOrderId is called.
     */
    private String orderId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getXbRebate() {
        return xbRebate;
    }

    public void setXbRebate(double xbRebate) {
        this.xbRebate = xbRebate;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
