/*
 * Holds one video-viewing record as a plain data object that greenDAO persists through
 * ReadVideoRecordDao, with a getter and setter per field and no logic. ReadVideoRecordUtils writes
 * these rows and reads them back by user, item and video, ordering by recordTime. Apart from
 * recordTime, which insert overwrites, every field keeps whatever the caller set. Boxed fields
 * start as null after the no-argument constructor, while upLoadState is an int and starts at 0.
 */
package com.dalsarex.eduol.greendao.entity;

public class ReadVideoRecord {

    /**
     * Long key, which is null on a record that has not been given one.
     */
    private Long videoReadId;
    private Integer userId;
    /**
     * Capitalised name. Its accessors are getItemId/setItemId, and the query in
     * ReadVideoRecordUtils filters on the matching ItemId property.
     */
    private Integer ItemId;
    private Integer subcourseId;
    private Integer videoId;
    private Integer materiaProperId;
    private String videoName;
    private Integer readTime;
    private Integer readAllTime;
    private Integer allTime;
    private int upLoadState;
    /**
     * Text timestamp. ReadVideoRecordUtils.insert replaces it with the current time as yyyy-MM-dd
     * HH:mm:ss, and the lookups pick the newest row by sorting this text in descending order.
     */
    private String recordTime; // 录入时间

    /**
     * Arguments map to fields in declared order. A recordTime passed here is lost if the record
     * later goes through ReadVideoRecordUtils.insert.
     */
    public ReadVideoRecord(Long videoReadId, Integer userId, Integer ItemId,
            Integer subcourseId, Integer videoId, Integer materiaProperId,
            String videoName, Integer readTime, Integer readAllTime,
            Integer allTime, int upLoadState, String recordTime) {
        this.videoReadId = videoReadId;
        this.userId = userId;
        this.ItemId = ItemId;
        this.subcourseId = subcourseId;
        this.videoId = videoId;
        this.materiaProperId = materiaProperId;
        this.videoName = videoName;
        this.readTime = readTime;
        this.readAllTime = readAllTime;
        this.allTime = allTime;
        this.upLoadState = upLoadState;
        this.recordTime = recordTime;
    }

    public ReadVideoRecord() {
    }

    public Long getVideoReadId() {
        return this.videoReadId;
    }

    public void setVideoReadId(Long videoReadId) {
        this.videoReadId = videoReadId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getSubcourseId() {
        return this.subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer getVideoId() {
        return this.videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public Integer getMateriaProperId() {
        return this.materiaProperId;
    }

    public void setMateriaProperId(Integer materiaProperId) {
        this.materiaProperId = materiaProperId;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public Integer getReadTime() {
        return this.readTime;
    }

    public void setReadTime(Integer readTime) {
        this.readTime = readTime;
    }

    public Integer getReadAllTime() {
        return this.readAllTime;
    }

    public void setReadAllTime(Integer readAllTime) {
        this.readAllTime = readAllTime;
    }

    public Integer getAllTime() {
        return this.allTime;
    }

    public void setAllTime(Integer allTime) {
        this.allTime = allTime;
    }

    public int getUpLoadState() {
        return this.upLoadState;
    }

    public void setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
    }

    public String getRecordTime() {
        return this.recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public Integer getItemId() {
        return this.ItemId;
    }

    public void setItemId(Integer ItemId) {
        this.ItemId = ItemId;
    }

}
