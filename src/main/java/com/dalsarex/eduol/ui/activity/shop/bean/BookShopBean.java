/*
 * Read-only shop product parsed from list responses, with its photos nested as
 * ShopProductPhotoListBean. Serializable, so a record can travel in an Intent or a Bundle.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图书（商城商品）
 */
public class BookShopBean implements Serializable {
    private Integer id;
    private String itemsId;
    private String categoryId;
    private String name;
    private String briefIntroduction;
    private String productDescription;
    /**
     * Boxed, so it is null when the field is absent, and unboxing it without a check throws.
     */
    private Integer discountPrice;
    private int sales;
    private int deliveryMethod;
    /**
     * May be null or empty; isMainPic is an int flag on each photo, and callers choose which entry
     * to show.
     */
    private List<ShopProductPhotoListBean> shopProductPhotoList;

    public Integer getId() {
        return id;
    }

    public String getItemsId() {
        return itemsId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public Integer getDiscountPrice() {
        return discountPrice;
    }

    public int getSales() {
        return sales;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public List<ShopProductPhotoListBean> getShopProductPhotoList() {
        return shopProductPhotoList;
    }

    /**
     * Also reused by ShopOrderListBean.shopProductBean for order photos.
     */
    public static class ShopProductPhotoListBean implements Serializable {
        private String url;
        private int isMainPic;

        public String getUrl() {
            return url;
        }

        public int getIsMainPic() {
            return isMainPic;
        }
    }
}
