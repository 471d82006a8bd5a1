/*
 * Groups a list of course entries under one majorId: the outer class holds the id and the list,
 * and the nested CourseListBean carries the fields of one course, including several price and coin
 * amounts and its teachers. All members are plain mutable fields with getters and setters that
 * store and return values as given, with no validation, defaults or derived values, so any field
 * not set reads as null. Neither class implements Serializable.
 */
package com.dalsarex.eduol.entity.course;

import com.dalsarex.eduol.entity.home.Teacher;

import java.util.List;

public class LiveCourseListBean {

    /**
     * Boxed, so it is null when never set; callers that unbox it to int must check for null first.
     */
    private Integer majorId;
    /**
     * Null until set; getCourseList returns this same list object, so edits made by a caller
     * change the bean's contents.
     */
    private List<CourseListBean> courseList;

    public Integer getMajorId() {
        return majorId;
    }

    public void setMajorId(Integer majorId) {
        this.majorId = majorId;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Stores the reference passed in, so later changes to the caller's list show up here too.
     */
    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * Static nested, so instances need no enclosing LiveCourseListBean and can be built on their
     * own.
     */
    public static class CourseListBean {

        /**
         * Kept as a String rather than a number; nothing here parses it.
         */
        private String avg;
        private Integer buyCount;
        /**
         * Boolean rather than boolean, so it has three states; auto-unboxing a null value in a
         * condition or a boolean assignment throws NullPointerException. The same holds for
         * exchangeState.
         */
        private Boolean buyState;
        private Integer bxid;
        private Integer commentCount;
        /**
         * Opaque String; no parsing or structure is applied here.
         */
        private String config;
        /**
         * Integer rather than Boolean; this class gives its values no meaning.
         */
        private Integer containsliveVideo;
        private Integer courseDay;
        private Integer courseId;
        /**
         * The only Double among the amount fields; the other price and coin fields are Integer, so
         * arithmetic that mixes them widens to double.
         */
        private Double coursePrice;
        private Integer courseVirtualCoin;
        private Integer creditPrice;
        private String description;
        /**
         * Nothing here derives price, originalPrice, disPrice, creditPrice or the vip amounts from
         * one another, so each must be set on its own.
         */
        private Integer disPrice;
        private Boolean exchangeState;
        /**
         * Separate from courseId; the bean keeps both and never compares them.
         */
        private Integer id;
        private Integer itemsId;
        private String itemsName;
        private Integer keshi;
        private Integer number;
        /**
         * Boxed like the other counts, so any comparison or sort on it must allow for null.
         */
        private Integer orderIndex;
        private Integer originalPrice;
        private Integer originalVirtualCoinPrice;
        private String picUrl;
        private Integer price;
        private Integer provinceId;
        /**
         * Its accessors are getSVipCoursePrice and setSVipCoursePrice with a capital S, so a
         * mapper that binds by accessor name sees a property name whose case differs from the
         * field sVipCoursePrice; keep both in mind when renaming. The same applies to
         * sVipCourseVirtualCoin.
         */
        private Integer sVipCoursePrice;
        private Integer sVipCourseVirtualCoin;
        /**
         * Stored as given; this class defines no constants for its values.
         */
        private Integer state;
        private Integer validDay;
        private Integer vipCoursePrice;
        private Integer vipCourseVirtualCoin;
        /**
         * Null until set; getTeachers hands back this same list, not a copy, so callers that
         * modify it change the bean.
         */
        private List<Teacher> teachers;

        public String getAvg() {
            return avg;
        }

        public void setAvg(String avg) {
            this.avg = avg;
        }

        public Integer getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(Integer buyCount) {
            this.buyCount = buyCount;
        }

        public Boolean getBuyState() {
            return buyState;
        }

        public void setBuyState(Boolean buyState) {
            this.buyState = buyState;
        }

        public Integer getBxid() {
            return bxid;
        }

        public void setBxid(Integer bxid) {
            this.bxid = bxid;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public Integer getContainsliveVideo() {
            return containsliveVideo;
        }

        public void setContainsliveVideo(Integer containsliveVideo) {
            this.containsliveVideo = containsliveVideo;
        }

        public Integer getCourseDay() {
            return courseDay;
        }

        public void setCourseDay(Integer courseDay) {
            this.courseDay = courseDay;
        }

        public Integer getCourseId() {
            return courseId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public Double getCoursePrice() {
            return coursePrice;
        }

        public void setCoursePrice(Double coursePrice) {
            this.coursePrice = coursePrice;
        }

        public Integer getCourseVirtualCoin() {
            return courseVirtualCoin;
        }

        public void setCourseVirtualCoin(Integer courseVirtualCoin) {
            this.courseVirtualCoin = courseVirtualCoin;
        }

        public Integer getCreditPrice() {
            return creditPrice;
        }

        public void setCreditPrice(Integer creditPrice) {
            this.creditPrice = creditPrice;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getDisPrice() {
            return disPrice;
        }

        public void setDisPrice(Integer disPrice) {
            this.disPrice = disPrice;
        }

        public Boolean getExchangeState() {
            return exchangeState;
        }

        public void setExchangeState(Boolean exchangeState) {
            this.exchangeState = exchangeState;
        }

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

        public Integer getKeshi() {
            return keshi;
        }

        public void setKeshi(Integer keshi) {
            this.keshi = keshi;
        }

        public Integer getNumber() {
            return number;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public Integer getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(Integer orderIndex) {
            this.orderIndex = orderIndex;
        }

        public Integer getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(Integer originalPrice) {
            this.originalPrice = originalPrice;
        }

        public Integer getOriginalVirtualCoinPrice() {
            return originalVirtualCoinPrice;
        }

        public void setOriginalVirtualCoinPrice(Integer originalVirtualCoinPrice) {
            this.originalVirtualCoinPrice = originalVirtualCoinPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        public Integer getSVipCoursePrice() {
            return sVipCoursePrice;
        }

        public void setSVipCoursePrice(Integer sVipCoursePrice) {
            this.sVipCoursePrice = sVipCoursePrice;
        }

        public Integer getSVipCourseVirtualCoin() {
            return sVipCourseVirtualCoin;
        }

        public void setSVipCourseVirtualCoin(Integer sVipCourseVirtualCoin) {
            this.sVipCourseVirtualCoin = sVipCourseVirtualCoin;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public Integer getValidDay() {
            return validDay;
        }

        public void setValidDay(Integer validDay) {
            this.validDay = validDay;
        }

        public Integer getVipCoursePrice() {
            return vipCoursePrice;
        }

        public void setVipCoursePrice(Integer vipCoursePrice) {
            this.vipCoursePrice = vipCoursePrice;
        }

        public Integer getVipCourseVirtualCoin() {
            return vipCourseVirtualCoin;
        }

        public void setVipCourseVirtualCoin(Integer vipCourseVirtualCoin) {
            this.vipCourseVirtualCoin = vipCourseVirtualCoin;
        }

        public List<Teacher> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<Teacher> teachers) {
            this.teachers = teachers;
        }

    }
}
