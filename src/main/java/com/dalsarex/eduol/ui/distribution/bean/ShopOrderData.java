/*
 * Wraps one ShopOrderBean in a Serializable holder whose getter and setter return and store the
 * same reference.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import java.io.Serializable;

public class ShopOrderData implements Serializable {
    private ShopOrderBean YunJobShopOrder;

    public ShopOrderBean getYunJobShopOrder() {
        return YunJobShopOrder;
    }

    public void setYunJobShopOrder(ShopOrderBean yunJobShopOrder) {
        YunJobShopOrder = yunJobShopOrder;
    }
}
