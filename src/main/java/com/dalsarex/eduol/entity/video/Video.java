/*
 * Serializable video record with ids, title, description, thumbnail and playback addresses,
 * counters, courseware details, access state and watch progress. Most members are plain accessors,
 * with two exceptions. getId turns a missing id into -1 and stores it, and getVideoUrl chooses
 * between two addresses and logs both on each call. Code that reads the stored fields directly,
 * such as serialization or reflection, can therefore see values that differ from what the getters
 * report.
 */
package com.dalsarex.eduol.entity.video;

import android.util.Log;

import com.dalsarex.eduol.util.StringUtils;

import java.io.Serializable;

/**
 * 数据库视频表
 *
 */
public class Video implements Serializable {

    private static final long serialVersionUID = -1631091153989176992L;

    /**
     * 视频ID
     */
    private Integer id;
    /**
     * 二级科目id
     */
    private Integer subcourseId;
    /**
     * 章节id
     */
    private Integer chapterId;

    /**
     * paperId
     */
    private Integer paperId;
    /**
     * 题库id
     */
    private Integer questionLibId;
    /**
     * 视频标题
     */
    private String videoTitle;
    /**
     * 视频描述
     */
    private String introduction;
    /**
     * 视频缩略图地址
     */
    private String thumbUrl;
    /**
     * 视频url
     */
    private String videoUrl;
    /**
     * 播放次数
     */
    private Integer playedCount;
    /**
     * 视频评分
     */
    private Integer rating;
    /**
     * 踩的次数
     */
    private Integer diggDown;
    /**
     * 顶的次数
     */
    private Integer diggUp;
    /**
     * 视频类型（1.系统维护  2.题库维护）
     */
    private Integer videoType;
    /**
     * 是否启用
     */
    private Integer upShow;

    /**
     * These four strings are kept apart from videoUrl; only occ_video_url is read by getVideoUrl,
     * and the others have plain accessors.
     */
    private String occ_video_id;
    private String occ_video_state;
    private String occ_video_url_state;
    private String occ_video_url;

    /**
     * 上传时间
     */
    private String upLoadTime;

    /**
     * Duration is free text, separate from the numeric totalVideoTime; the class does not keep the
     * two in step.
     */
    private String duration;

    /**
     * 刷课
     */
    private String coursewareUrl;//课件地址
    private String coursewareUrlName;//课件名称

    /**
     * 0试听*，1收费*，2分析+
     */
    private Integer state;

    /**
     * 科目名称
     */
    private String materiaProper;
    /**
     * A primitive int, so unlike the boxed ids it reads 0 rather than null when never set.
     */
    private int courseId;

    /**
     * Selection flag defaulting to false, accessed through isSelect and setSelect.
     */
    private boolean isSelect;
    /**
     * watchTime and totalVideoTime are independent boxed values; nothing keeps watchTime at or
     * below totalVideoTime, and either one may be null.
     */
    private Integer watchTime;
    /**
     * 视频时长
     */
    private Integer totalVideoTime;

    public Integer getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(Integer watchTime) {
        this.watchTime = watchTime;
    }

    public Integer getTotalVideoTime() {
        return totalVideoTime;
    }

    public void setTotalVideoTime(Integer totalVideoTime) {
        this.totalVideoTime = totalVideoTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCoursewareUrlName() {
        return coursewareUrlName;
    }

    public void setCoursewareUrlName(String coursewareUrlName) {
        this.coursewareUrlName = coursewareUrlName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCoursewareUrl() {
        return coursewareUrl;
    }

    public void setCoursewareUrl(String coursewareUrl) {
        this.coursewareUrl = coursewareUrl;
    }

    public String getUpLoadTime() {
        return upLoadTime;
    }

    public void setUpLoadTime(String upLoadTime) {
        this.upLoadTime = upLoadTime;
    }

    /**
     * state is a boxed code; the class does not check it against the values listed on the field.
     */
    public Integer getState() {
        return state;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public Integer getId() {
        // A null id is replaced by -1 and written back, so the first call changes the object, and
        // later calls and serialization see -1 instead of null.
        if (id == null) {
            id = -1;
        }
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public Integer getQuestionLibId() {
        return questionLibId;
    }

    public void setQuestionLibId(Integer questionLibId) {
        this.questionLibId = questionLibId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getVideoUrl() {
        // Logs videoUrl and occ_video_url at debug level on every call; a null field appears in
        // the message as the text null.
        Log.d("TAG", videoUrl+"getVideoUrl: "+ occ_video_url);
        // Prefers occ_video_url whenever StringUtils.isEmpty reports it as non-empty. For example,
        // videoUrl "a" with occ_video_url "b" gives "b", while an occ_video_url reported empty
        // gives "a".
        if (!StringUtils.isEmpty(occ_video_url)) {
            return occ_video_url;
        } else {
            return videoUrl;
        }
    }

    /**
     * Sets only videoUrl, so it does not change what getVideoUrl returns while occ_video_url is
     * non-empty.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getPlayedCount() {
        return playedCount;
    }

    public void setPlayedCount(Integer playedCount) {
        this.playedCount = playedCount;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getDiggUp() {
        return diggUp;
    }

    public void setDiggUp(Integer diggUp) {
        this.diggUp = diggUp;
    }

    public Integer getDiggDown() {
        return diggDown;
    }

    public void setDiggDown(Integer diggDown) {
        this.diggDown = diggDown;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public Integer getUpShow() {
        return upShow;
    }

    public void setUpShow(Integer upShow) {
        this.upShow = upShow;
    }

    /**
     * Static accessor for the serialization version constant; it does not depend on any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getOcc_video_id() {
        return occ_video_id;
    }

    public void setOcc_video_id(String occ_video_id) {
        this.occ_video_id = occ_video_id;
    }

    public String getOcc_video_state() {
        return occ_video_state;
    }

    public void setOcc_video_state(String occ_video_state) {
        this.occ_video_state = occ_video_state;
    }

    /**
     * Returns the raw field, without the videoUrl fallback that getVideoUrl applies.
     */
    public String getOcc_video_url() {
        return occ_video_url;
    }

    public void setOcc_video_url(String occ_video_url) {
        this.occ_video_url = occ_video_url;
    }

    public String getOcc_video_url_state() {
        return occ_video_url_state;
    }

    public void setOcc_video_url_state(String occ_video_url_state) {
        this.occ_video_url_state = occ_video_url_state;
    }


}
