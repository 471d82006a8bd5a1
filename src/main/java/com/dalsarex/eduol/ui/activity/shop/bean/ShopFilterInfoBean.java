/*
 * Holds three lists of ShopFilterInfo, named filter, level and subject, with plain accessors. Each
 * getter returns null until its setter runs, and it returns the stored list itself rather than a
 * copy.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import java.util.List;

public class ShopFilterInfoBean {
    private List<ShopFilterInfo> filter;
    private List<ShopFilterInfo> level;
    private List<ShopFilterInfo> subject;

    public List<ShopFilterInfo> getFilter() {
        return filter;
    }

    public void setFilter(List<ShopFilterInfo> filter) {
        this.filter = filter;
    }

    public List<ShopFilterInfo> getLevel() {
        return level;
    }

    public void setLevel(List<ShopFilterInfo> level) {
        this.level = level;
    }

    public List<ShopFilterInfo> getSubject() {
        return subject;
    }

    public void setSubject(List<ShopFilterInfo> subject) {
        this.subject = subject;
    }


}
