/*
 * Holds the data block of a payment order response. Gson maps each snake_case JSON key to a
 * camelCase field through SerializedName, so Java names can change freely but the annotation
 * strings must match the server's keys. Every value, including times and the amount, stays a
 * String, so any number or date parsing happens elsewhere.
 */
package com.dalsarex.eduol.entity;

import com.google.gson.annotations.SerializedName;

public class RespDataDTO {

    /**
     * All eight fields are Strings and stay null when their key is missing from the JSON.
     */
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("counter_url")
    private String counterUrl;
    @SerializedName("merchant_no")
    private String merchantNo;
    /**
     * Kept as the raw text the server sends and not parsed into a date here.
     */
    @SerializedName("order_create_time")
    private String orderCreateTime;
    @SerializedName("order_efficient_time")
    private String orderEfficientTime;
    @SerializedName("out_order_no")
    private String outOrderNo;
    @SerializedName("pay_order_no")
    private String payOrderNo;
    /**
     * A String and not a number, so formats such as "0.01" pass through without rounding.
     */
    @SerializedName("total_amount")
    private String totalAmount;

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderEfficientTime() {
        return orderEfficientTime;
    }

    public void setOrderEfficientTime(String orderEfficientTime) {
        this.orderEfficientTime = orderEfficientTime;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * A caller would read this URL to continue the payment; nothing here checks whether it is null
     * or empty.
     */
    public String getCounterUrl() {
        return counterUrl;
    }

    public void setCounterUrl(String counterUrl) {
        this.counterUrl = counterUrl;
    }
}
