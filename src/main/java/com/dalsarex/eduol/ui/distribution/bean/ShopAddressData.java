/*
 * One page of addresses: current holds the page value and records holds that page's entries, which
 * are null if the response omits them.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址分页
 */
public class ShopAddressData implements Serializable {
    private int current;
    private List<ShopAddressBean> records;

    public int getCurrent() {
        return current;
    }

    public List<ShopAddressBean> getRecords() {
        return records;
    }
}
