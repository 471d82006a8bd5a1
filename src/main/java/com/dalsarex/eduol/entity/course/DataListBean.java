/*
 * Course material response wrapping a list of ItemsListBean. Each item has an id, title, download
 * link, watch time text, purchase flag, cash price and coin price.
 */
package com.dalsarex.eduol.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程资料
 */
public class DataListBean implements Serializable {
    private List<ItemsListBean> itemsList;

    public List<ItemsListBean> getItemsList() {
        return itemsList;
    }

    public static class ItemsListBean implements Serializable {
        private String id;
        private String title;
        private String fullDownUrl;
        private String watchTimeStr;
        private int isBuy;
        /**
         * A Double, so a missing cash price is null, while the int coin price reads 0.
         */
        private Double cashPriceD;
        private int xkwMoney;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFullDownUrl() {
            return fullDownUrl;
        }

        public String getWatchTimeStr() {
            return watchTimeStr;
        }

        public int getIsBuy() {
            return isBuy;
        }

        /**
         * The only setter, so the purchase flag of an item already in the list can be changed in
         * place.
         */
        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public Double getCashPriceD() {
            return cashPriceD;
        }

        public int getXkwMoney() {
            return xkwMoney;
        }
    }
}
