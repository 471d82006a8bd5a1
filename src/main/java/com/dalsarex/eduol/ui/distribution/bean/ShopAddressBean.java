/*
 * A read-only address record: the recipient's name and phone, the province, city, area and street
 * names, and a free-form detail line. It has no setters, so all values arrive through
 * deserialization.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ShopAddressBean implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String streetName;
    private String address;
    /**
     * An int flag, not a boolean; what each value means is decided by the code that reads it.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
