/*
 * Describes one purchased course material with ids, a data type, download links, a title, an
 * xkwMoney amount and a saved watch position. Each String getter turns null into an empty string,
 * so callers that read through getters never see null, while the two int fields default to 0.
 */
package com.dalsarex.eduol.entity.course;

import java.io.Serializable;

public class MyBuyCourseMaterials implements Serializable {

    private String courseId;
    private int dataType;
    // 下载链接
    private String downUrl;
    private String fullDownUrl;
    private String id;
    private String itemIds;
    /**
     * Kept as a String, so comparing two values as text puts "10" before "2".
     */
    private String orderIndex;
    private String title;
    private int xkwMoney;
    // 记录播放视频的进度位置
    public String watchTimeStr;

    public String getCourseId() {
        // Null and an empty courseId look the same through this getter; the field itself still
        // holds whatever setCourseId stored, including null.
        return courseId == null ? "" : courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDownUrl() {
        return downUrl == null ? "" : downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getFullDownUrl() {
        return fullDownUrl == null ? "" : fullDownUrl;
    }

    public void setFullDownUrl(String fullDownUrl) {
        this.fullDownUrl = fullDownUrl;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemIds() {
        return itemIds == null ? "" : itemIds;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }

    public String getOrderIndex() {
        return orderIndex == null ? "" : orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getXkwMoney() {
        return xkwMoney;
    }

    public void setXkwMoney(int xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public String getWatchTimeStr() {
        return watchTimeStr == null ? "" : watchTimeStr;
    }

    public void setWatchTimeStr(String watchTimeStr) {
        this.watchTimeStr = watchTimeStr;
    }
}
