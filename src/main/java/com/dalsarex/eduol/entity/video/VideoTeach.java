/*
 * Read-only data for one live class: room id and video URL, state, price, subscription flags,
 * course and sub-course ids and names, teacher details, and bTime and eTime. LiveNativeActivity
 * receives it as a Serializable extra and reads its title and videoUrl.
 */
package com.dalsarex.eduol.entity.video;

import java.io.Serializable;

/**
 * 直播课
 */
public class VideoTeach implements Serializable {
    private Integer id;
    private String title;
    private Integer state;
    private String liveType;
    private String roomId;
    private String videoUrl;
    private Integer xkwMoney;
    /**
     * isDingYue is a primitive int but isSubscribe is an Integer. They are separate fields, and
     * nothing here ties their values together.
     */
    private int isDingYue;
    private Integer isSubscribe;
    private Integer courseId;
    private String courseName;
    /**
     * Both subCourseId and subCourseIdStr are kept, and nothing here keeps the number and the
     * string in step.
     */
    private Integer subCourseId;
    private String subCourseIdStr;
    private String subCourseName;
    private String teacherName;
    private String teacherPic;
    /**
     * bTime and eTime are plain strings; nothing here parses or orders them.
     */
    private String bTime;
    private String eTime;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getState() {
        return state;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getXkwMoney() {
        return xkwMoney;
    }

    public int getIsDingYue() {
        return isDingYue;
    }

    public Integer getIsSubscribe() {
        return isSubscribe;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public Integer getSubCourseId() {
        return subCourseId;
    }

    public String getSubCourseIdStr() {
        return subCourseIdStr;
    }

    public String getSubCourseName() {
        return subCourseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public String getbTime() {
        return bTime;
    }

    public String geteTime() {
        return eTime;
    }
}
