/*
 * One page of book records plus the total page count, which callers compare with their page index
 * to stop loading more.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图书分页列表
 */
public class ShopBooksInfoBean implements Serializable {
    private int pages;
    private List<BookShopBean> records;

    public int getPages() {
        return pages;
    }

    public List<BookShopBean> getRecords() {
        return records;
    }
}
