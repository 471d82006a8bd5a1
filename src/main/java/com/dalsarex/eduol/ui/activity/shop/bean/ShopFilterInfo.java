/*
 * One option for any of the three book filters; id and name are shown, and levelId is carried as
 * sent.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

/**
 * 图书筛选项（分类、层次、科目）
 */
public class ShopFilterInfo {
    private int id;
    private String name;
    private int levelId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevelId() {
        return levelId;
    }
}
