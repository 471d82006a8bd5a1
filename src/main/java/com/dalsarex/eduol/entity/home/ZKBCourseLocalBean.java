/*
 * Mutable course record with a getter and a setter for every field, so code can build it field by
 * field before passing it on as a Serializable extra. Integer id and itemsId can be null, while
 * the other numbers are primitives that start at 0 or false. No setter checks its input or changes
 * any other field.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 课程（搜索结果、专业科目下的课程），作为 "DATA" 传给课程详情
 */
public class ZKBCourseLocalBean implements Serializable {
    private Integer id;
    private Integer itemsId;
    private String itemsName;
    /**
     * avg is the only fractional field; setAvg stores whatever it is given, with no range check.
     */
    private double avg;
    private int creditPrice;
    private boolean exchangeState;
    private String picUrl;
    private String description;
    /**
     * validDay, keshi, commentCount and number are plain ints with no bounds, so a zero or
     * negative value passed to a setter is stored as is.
     */
    private int validDay;
    private int keshi;
    private int commentCount;
    private int number;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getItemsId() {
        return itemsId;
    }

    public void setItemsId(Integer itemsId) {
        this.itemsId = itemsId;
    }

    public String getItemsName() {
        return itemsName;
    }

    public void setItemsName(String itemsName) {
        this.itemsName = itemsName;
    }

    public double getAvg() {
        return avg;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public int getCreditPrice() {
        return creditPrice;
    }

    public void setCreditPrice(int creditPrice) {
        this.creditPrice = creditPrice;
    }

    public boolean isExchangeState() {
        return exchangeState;
    }

    public void setExchangeState(boolean exchangeState) {
        this.exchangeState = exchangeState;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public int getKeshi() {
        return keshi;
    }

    public void setKeshi(int keshi) {
        this.keshi = keshi;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
