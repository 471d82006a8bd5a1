/*
 * One membership package: id, name, a double price, a day count and an xkmony amount. All are
 * read-only primitives, so an unset field reads 0 rather than null.
 */
package com.dalsarex.eduol.entity.personal;

import java.io.Serializable;

/**
 * 会员套餐
 */
public class VipListBean implements Serializable {
    private int id;
    private String name;
    private double price;
    private int day;
    private int xkmony;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getDay() {
        return day;
    }

    public int getXkmony() {
        return xkmony;
    }
}
