/*
 * Maps only the status field of the refund response body.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

/**
 * 申请退款、撤销退款的返回：status 为 200 表示成功
 */
public class PostRefundInfoBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
