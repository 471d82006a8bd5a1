/*
 * Refund detail response with its own status and a nested DataBean. Callers check status before
 * reading data, which can be null.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

/**
 * 退款详情：status 为 200 有数据，102 无数据
 */
public class RefundDetailsBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Times are kept as the strings the server sends; nothing here parses them.
         */
        private String createTime;
        private String updateTime;
        private String endTime;
        /**
         * refundWhy is an int code and refundMoney an int amount, both passed through unchanged.
         */
        private int refundWhy;
        private int refundMoney;
        private String refundNumber;

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getRefundWhy() {
            return refundWhy;
        }

        public int getRefundMoney() {
            return refundMoney;
        }

        public String getRefundNumber() {
            return refundNumber;
        }
    }
}
