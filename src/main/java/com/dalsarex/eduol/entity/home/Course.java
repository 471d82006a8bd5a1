/*
 * Course holds one course's display and pricing data as a serializable bean. The data covers
 * names, picture links, prices, class-type fields, upgrade-course extras, a teacher list and a
 * bargain record. Almost every member is a plain getter and setter pair, but two getters change
 * what callers see. getItemContent turns null into an empty string. getDisInfo strips line-break
 * tags or substitutes a placeholder, and writes the result back into the field. The teacher list
 * and the percentage start non-null, but their setters accept null, so those defaults hold only
 * until something replaces them.
 */
package com.dalsarex.eduol.entity.home;

import com.dalsarex.eduol.entity.course.BargainCourseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */

public class Course implements Serializable {
    /**
     * Raw text as set. The first call to getDisInfo replaces this field with its cleaned or
     * placeholder form.
     */
    private String disInfo;
    private Integer banxingType;
    private String banxingTypeName;
    private Integer id;
    private String description;
    private String picUrl;
    /**
     * 升级课程案例大图
     */
    private String bigPicUrl;
    /**
     * Boxed numbers stay null until set. Nothing in this class relates price, disPrice and
     * newDisPrice to each other.
     */
    private Integer kcValid;
    private Integer keshi;
    private Integer price;
    private Integer disPrice;
    private Integer newDisPrice;
    private String config;
    private String state;
    private String kcname;
    /**
     * Primitive, so it reads 0 when never set, unlike the boxed banxingType.
     */
    private int bxid;
    private String courseAttr;
    private Integer subCourseId;
    /**
     * 升级课程描述 例如：医学入门学习+数字资源
     */
    private String itemContent;

    /**
     * 升级课程 xkw服务 占比，例如 0.8
     */
    private Double xkwMoneyPercent = 0.0;

    /**
     * xkw 老师
     */
    private List<Teacher> teachers = new ArrayList<>(0);
    /**
     * Read through isSelect and written through setSelect.
     */
    private boolean isSelect = false;
    /**
     * Primitive like commentState and number, so an unset value reads as 0.
     */
    private int ckItemState;        //是否可以调整套餐
    private int commentState;      //是否可以评论老师
    private int number;
    private String productDescription;

    private BargainCourseInfo itemExercise;//砍价

    /**
     * Accessor for itemsId. The field is declared further down, which Java allows.
     */
    public String getItemsId() {
        return itemsId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    private String itemsId;
    public BargainCourseInfo getItemExercise() {
        return itemExercise;
    }

    public void setItemExercise(BargainCourseInfo itemExercise) {
        this.itemExercise = itemExercise;
    }


    /**
     * Returns the state string as set; no values are checked or mapped here.
     */
    public String getState() {
        return state;
    }

    private String majorName;

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    /*兑换需要积分*/
    private int creditPrice;

    public int getCreditPrice() {
        return creditPrice;
    }

    public void setCreditPrice(int creditPrice) {
        this.creditPrice = creditPrice;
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

    public Integer getNewDisPrice() {
        return newDisPrice;
    }

    public void setNewDisPrice(Integer newDisPrice) {
        this.newDisPrice = newDisPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }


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

    /**
     * Null becomes "" so callers can concatenate or measure it without a null check. The field
     * itself stays null.
     */
    public String getItemContent() {
        return itemContent == null ? "" : itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    /**
     * Starts at 0.0, but the setter accepts null, so callers that unbox the result can still hit
     * null after a set.
     */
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

    /**
     * Returns the live list, not a copy, so adding to or removing from it changes this course's
     * teachers.
     */
    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    /**
     * A non-empty value has every literal "<br>" removed, stored back and returned. For example,
     * "A<br>B" becomes "AB". Null or "" stores and returns "暂无". Because the field is overwritten,
     * later calls take the first branch and return the same text.
     */
    public String getDisInfo() {
        if (disInfo != null && !disInfo.equals(""))
            return disInfo = disInfo.replaceAll("\\<br>", "");
        else disInfo = "暂无";
        return "暂无";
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

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }
}
