/*
 * Names the video cache table and its columns, and also serves as a plain record for one cached
 * row with a public field and a getter/setter pair per column. DBHelper builds and upgrades the
 * table from these constants, so each string here is the real column name stored on disk. Changing
 * a string renames the column only for new installs, because existing databases keep the old name.
 * The last six columns are added by the version 2 to 3 upgrade, so rows cached before that upgrade
 * hold NULL there.
 */
package com.dalsarex.eduol.db.table;

/**
 * Description: 视频缓存表
 */
public class VideoCacheT {
    /**
     * 表名
     */
    public static final String TABLE = "VideoCacheT";
    /**
     * id
     */
    public static final String ID = "_id";


    /**
     * 课程 id
     */
    public static final String COURSE_ID = "course_id";
    /**
     * 课程 名字
     */
    public static final String COURSE_NAME = "course_name";
    /**
     * 科目 id
     */
    public static final String SUBJECT_ID = "subject_id";
    /**
     * 科目 名字
     */
    public static final String SUBJECT_NAME = "subject_name";

    /**
     * 具体课件 id
     */
    public static final String SECTION_ID = "section_id";
    /**
     * 具体课件 名字
     */
    public static final String SECTION_NAME = "section_name";
    /**
     * 具体课件 类型
     */
    public static final String SECTION_TYPE = "section_type";
    /**
     * 具体课件 下载地址
     */
    public static final String SECTION_DOWN_URL = "section_down_url";
    /**
     * 具体课件 下载状态
     */
    public static final String SECTION_DOWN_STATUS = "section_down_status";
    /**
     * 具体课件 播放时间
     */
    public static final String SECTION_PLAY_TIME = "section_paly_time";
    /**
     * 具体课件 缓存完成地址
     */
    public static final String SECTION_DOWN_OVER_URL = "section_down_over_url";
    /**
     * Stored as INTEGER with default 0 NOT NULL, and added by the version 1 to 2 upgrade.
     */
    public static final String SECTION_DOWN_FRAME_ID = "section_down_frame_id";


    /**
     * 学习资料类名称id
     */
    public static final String ITEM_ID = "item_id";
    /**
     * 学习资料类名称
     */
    public static final String KC_NAME = "kc_name";
    /**
     * 图片链接
     */
    public static final String PIC_URL = "pic_url";

    /**
     * 时间
     */
    public static final String DURATION = "duration";
    /**
     * 讲义链接
     */
    public static final String COURSEWARE_URL = "courseware_url";
    /**
     * 讲义名称
     */
    public static final String COURSEWARE_URL_NAME = "courseware_url_name";

    /**
     * Each field name equals its column string, including the paly spelling; boxed Integer types
     * let an id be absent before it is set.
     */
    public Integer course_id;
    public String course_name;
    public Integer subject_id;
    public String subject_name;
    public Integer section_id;
    public String section_name;
    public String section_type;
    public String section_down_url;
    public String section_down_status;
    /**
     * Matches the column string section_paly_time exactly, and that column is the only nullable
     * one among the original set.
     */
    public String section_paly_time;
    public String section_down_over_url;
    /**
     * Held as a String although its column is INTEGER, so a caller moving values between the two
     * must convert them, for example 0 to "0".
     */
    public String section_down_frame_id;

    /**
     * These six fields map to nullable columns and may be null for rows from a version-2 database.
     */
    public Integer item_id;
    public String kc_name;
    public String pic_url;
    public String duration;
    public String courseware_url;
    public String courseware_url_name;

    public Integer getItem_id() {
        return item_id;
    }

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    public String getKc_name() {
        return kc_name;
    }

    public void setKc_name(String kc_name) {
        this.kc_name = kc_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCourseware_url() {
        return courseware_url;
    }

    public void setCourseware_url(String courseware_url) {
        this.courseware_url = courseware_url;
    }

    public String getCourseware_url_name() {
        return courseware_url_name;
    }

    public void setCourseware_url_name(String courseware_url_name) {
        this.courseware_url_name = courseware_url_name;
    }

    public Integer getCourse_id() {
        return course_id;
    }

    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public Integer getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(Integer subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public Integer getSection_id() {
        return section_id;
    }

    public void setSection_id(Integer section_id) {
        this.section_id = section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getSection_type() {
        return section_type;
    }

    public void setSection_type(String section_type) {
        this.section_type = section_type;
    }

    public String getSection_down_url() {
        return section_down_url;
    }

    public void setSection_down_url(String section_down_url) {
        this.section_down_url = section_down_url;
    }

    public String getSection_down_status() {
        return section_down_status;
    }

    public void setSection_down_status(String section_down_status) {
        this.section_down_status = section_down_status;
    }

    public String getSection_paly_time() {
        return section_paly_time;
    }

    public void setSection_paly_time(String section_paly_time) {
        this.section_paly_time = section_paly_time;
    }

    public String getSection_down_over_url() {
        return section_down_over_url;
    }

    public void setSection_down_over_url(String section_down_over_url) {
        this.section_down_over_url = section_down_over_url;
    }


    /**
     * Returns the text form of an integer column and does no parsing.
     */
    public String getSection_down_frame_id() {
        return section_down_frame_id;
    }

    public void setSection_down_frame_id(String section_down_frame_id) {
        this.section_down_frame_id = section_down_frame_id;
    }
}
