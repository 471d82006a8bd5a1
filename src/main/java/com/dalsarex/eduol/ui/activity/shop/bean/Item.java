/*
 * Serializable record of a shop course item, made of plain getters and setters for course, price,
 * class-type, teacher and display fields. Only a few accessors do more than return the field.
 * getItemContent and getDisInfo put text in place of missing values, and getDisInfo also writes
 * its cleaned result back into the field.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import com.dalsarex.eduol.entity.home.Teacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop item.
 */
public class Item implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable; changing it makes them
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1868232922337379600L;
    /**
     * Package-private like several fields below, so code in the same package can read it directly
     * and skip getItemContent's null-to-empty substitution.
     */
    String itemContent;//学习状态

    private int ckItemState;//查看上课详情页状态

    private int commentState;//查看上课评论状态

    private int bxid;
    private boolean isSelect;

    private String state;

    private boolean exchangeState;

    private int creditPrice;

    /**
     * Boxed Integer, like price, disPrice and the other Integer fields, so it can be null, and
     * unboxing it into an int at a call site would throw NullPointerException.
     */
    private Integer number;

    public boolean isExchangeState() {
        return exchangeState;
    }

    public void setExchangeState(boolean exchangeState) {
        this.exchangeState = exchangeState;
    }

    public int getCreditPrice() {
        return creditPrice;
    }

    public void setCreditPrice(int creditPrice) {
        this.creditPrice = creditPrice;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getBxid() {
        return bxid;
    }

    public void setBxid(int bxid) {
        this.bxid = bxid;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    private String courseId;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCourseAttr() {
        return courseAttr;
    }

    public void setCourseAttr(String courseAttr) {
        this.courseAttr = courseAttr;
    }

    public Integer getSubCourseId() {
        return subCourseId;
    }

    public void setSubCourseId(Integer subCourseId) {
        this.subCourseId = subCourseId;
    }

    private String courseAttr;//班型
    private Integer subCourseId;//小班Id
    /**
     * Starts at 0.0 rather than null, so getXkwMoneyPercent returns 0.0 until a setter stores some
     * other value, which may be null.
     */
    Double xkwMoneyPercent = 0.0;
    String bigPicUrl;//产品大图
    /**
     * Starts as an empty list, so getTeachers returns null only after setTeachers(null). The
     * stored list itself is returned, so changes made by a caller affect this item.
     */
    private List<Teacher> teachers = new ArrayList<Teacher>(0);

    public String getItemContent() {
        // Turns null into "" so callers can call string methods on the result, while the field
        // itself stays null.
        return itemContent == null ? "" : itemContent;
    }

    public int getCkItemState() {
        return ckItemState;
    }

    public void setCkItemState(int ckItemState) {
        this.ckItemState = ckItemState;
    }

    public int getCommentState() {
        return commentState;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }
    public Double getXkwMoneyPercent() {
        return xkwMoneyPercent;
    }

    public void setXkwMoneyPercent(Double xkwMoneyPercent) {
        this.xkwMoneyPercent = xkwMoneyPercent;
    }



    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    private String disInfo;
    Integer  banxingType;
    String banxingTypeName;
    String description,picUrl;
    private Integer  id;
    private String  kcname;
    private Integer  keshi;
    private Integer  price;
    private Integer  disPrice;
    private String  config;
    private Integer  kcValid;

    /**
     * For null or "" it stores the placeholder 暂无 in the field and returns it. Otherwise it strips
     * every "<br>" and stores the result, so "a<br>b" becomes "ab". Because the result is written
     * back, later calls return the same text.
     */
    public String getDisInfo() {
        if(disInfo==null||disInfo.equals("")){
            return disInfo="暂无";
        }
          // In the pattern "\<" matches a literal "<", so only the exact sequence <br> is removed.
          disInfo=disInfo.replaceAll("\\<br>", "");
        return   disInfo;
    }

    public void setDisInfo(String disInfo) {
        this.disInfo = disInfo;
    }

    public String getBanxingTypeName() {
        return banxingTypeName;
    }

    public void setBanxingTypeName(String banxingTypeName) {
        this.banxingTypeName = banxingTypeName;
    }

    public Integer getBanxingType() {
        return banxingType;
    }

    public void setBanxingType(Integer banxingType) {
        this.banxingType = banxingType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public Integer getKeshi() {
        return keshi;
    }

    public void setKeshi(Integer keshi) {
        this.keshi = keshi;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(Integer disPrice) {
        this.disPrice = disPrice;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public Integer getKcValid() {
        return kcValid;
    }

    public void setKcValid(Integer kcValid) {
        this.kcValid = kcValid;
    }
}
