/*
 * Paged order list response: records for this page and a total across all pages. Each RecordsBean
 * carries order state and ids. Depending on type, a record holds either a Course in items or a
 * shopProductBean in shopProduct.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import com.dalsarex.eduol.entity.home.Course;

import java.util.List;

/**
 * 我的订单分页列表：type 为 0 是课程订单（items），其余是图书订单（shopProduct）
 */
public class ShopOrderListBean {
    private List<RecordsBean> records;
    /**
     * total counts all orders, not only this page, so it can be compared with the loaded size to
     * stop paging.
     */
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordsBean {
        private int id;
        private String orderId;
        /**
         * The other of items and shopProduct is not guaranteed to be filled, so read the one that
         * type selects.
         */
        private int type;
        private int state;
        private int isdel;
        private int commentState;
        private long dtime;
        /**
         * payTime and payMoney are boxed and can be null when absent; unboxing them unchecked
         * throws.
         */
        private Long payTime;
        private Double payMoney;
        private String expressNum;
        /**
         * Declared as Object, so a reflective JSON parser fills it with whatever shape the value
         * has, and callers must inspect or cast it.
         */
        private Object address;
        private String recipientName;
        private String recipientPhone;
        private Course items;
        private shopProductBean shopProduct;

        public int getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public int getIsdel() {
            return isdel;
        }

        public int getCommentState() {
            return commentState;
        }

        public long getDtime() {
            return dtime;
        }

        public Long getPayTime() {
            return payTime;
        }

        public Double getPayMoney() {
            return payMoney;
        }

        public String getExpressNum() {
            return expressNum;
        }

        public Object getAddress() {
            return address;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public String getRecipientPhone() {
            return recipientPhone;
        }

        public Course getItems() {
            return items;
        }

        public shopProductBean getShopProduct() {
            return shopProduct;
        }

        /**
         * Trimmed product view for book orders. deduction is a double, while discountPrice is a
         * primitive int that reads 0 when missing.
         */
        public static class shopProductBean {
            private Integer id;
            private String name;
            private String briefIntroduction;
            private int discountPrice;
            private double deduction;
            private List<BookShopBean.ShopProductPhotoListBean> shopProductPhotoList;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public double getDeduction() {
                return deduction;
            }

            public List<BookShopBean.ShopProductPhotoListBean> getShopProductPhotoList() {
                return shopProductPhotoList;
            }
        }
    }
}
