/*
 * Project experience entry. Name, role, content, result and link are read-only, while the three
 * time fields have setters so an editing screen can change the period in place.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 项目经历；时间如 "2020-05-01 00:00:00"，至今时 endTimeString 为 "至今"
 */
public class ResumeProjectInfo implements Serializable {
    private String projectName;
    private String playRole;
    private String projectContent;
    private String projectResult;
    private String projectUrl;
    private String startTime;
    /**
     * Nothing here keeps endTime and endTimeString in step; each setter changes only its own
     * field, so the caller must update both when the end changes.
     */
    private String endTime;
    private String endTimeString;
    private int id;

    public String getProjectName() {
        return projectName;
    }

    public String getPlayRole() {
        return playRole;
    }

    public String getProjectContent() {
        return projectContent;
    }

    public String getProjectResult() {
        return projectResult;
    }

    public String getProjectUrl() {
        return projectUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTimeString() {
        return endTimeString;
    }

    public void setEndTimeString(String endTimeString) {
        this.endTimeString = endTimeString;
    }

    public int getId() {
        return id;
    }
}
