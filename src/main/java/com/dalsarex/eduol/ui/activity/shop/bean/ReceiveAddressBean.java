package com.dalsarex.eduol.ui.activity.shop.bean;

/**
 * 收货地址（ShopBooksForwardingDetailActivity 只声明了 DataBean 列表）
 */
public class ReceiveAddressBean {

    public static class DataBean {
    }
}
