/*
 * Shipment tracking response with carrier name, order id, delivery address and a list of
 * status/time steps.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import java.util.List;

/**
 * 物流信息
 */
public class ShopExpressInfo {
    private String expName;
    private String orderId;
    private String receivingAddress;
    private List<ExpressDetail> list;

    public String getExpName() {
        return expName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public List<ExpressDetail> getList() {
        return list;
    }

    /**
     * Both fields are plain strings as sent, and the steps keep the order of the list from the
     * server.
     */
    public static class ExpressDetail {
        private String status;
        private String time;

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
