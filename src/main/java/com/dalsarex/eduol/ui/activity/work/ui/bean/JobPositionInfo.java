/*
 * Read-only job record. It has no constructor and no setters apart from the nested welfare name,
 * so its values come in through deserialization. EmploymentCommonAdapter reads the job name,
 * salary, company name, user name and logo path, plus the isNew, isVip and recruitmentState flags,
 * to draw a row. The other fields are exposed through getters only.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 岗位
 */
public class JobPositionInfo implements Serializable {
    /**
     * id and jobsId are separate fields, and nothing in this class relates one to the other.
     */
    private int id;
    private int jobsId;
    private int userId;
    private int companyId;
    private int companyIndustryId;
    private String jobsName;
    private String positionName;
    private String sysUserName;
    private String companyName;
    /**
     * A path only; EmploymentCommonAdapter adds a fixed host prefix before loading it.
     */
    private String companyLogo;
    private String companyUrl;
    private String companyIndustryName;
    private String sizeValue;
    /**
     * Kept as a ready display string and shown as is by the adapter, with no numeric parsing here.
     */
    private String salaryValue;
    private String cityName;
    private String experienceValue;
    private String educationValue;
    private String recruitStr;
    private String describe;
    private String detailedAddress;
    private String addressImg;
    /**
     * The coordinates are strings, so a caller has to parse them and handle null or non-numeric
     * text itself.
     */
    private String lat;
    private String lng;
    /**
     * Times are plain strings, and this class sets no format for them.
     */
    private String createTime;
    private String interviewTime;
    private int adapterDegree;
    /**
     * These flags are ints; the adapter treats only 1 as set, so 0, 2 or any other value reads as
     * unset.
     */
    private int isNew;
    private int isVip;
    /**
     * A value of 1 shows the item_position_isurge badge in EmploymentCommonAdapter.
     */
    private int recruitmentState;
    private int jobState;
    private int willState;
    /**
     * Both lists stay null when the data omits them, because nothing here defaults them to empty.
     */
    private List<WelfareInfo> welfareList;
    private List<JobsMiddleListBean> jobsMiddleList;

    public int getId() {
        return id;
    }

    public int getJobsId() {
        return jobsId;
    }

    public int getUserId() {
        return userId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getCompanyIndustryId() {
        return companyIndustryId;
    }

    public String getJobsName() {
        return jobsName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getSysUserName() {
        return sysUserName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public String getCompanyIndustryName() {
        return companyIndustryName;
    }

    public String getSizeValue() {
        return sizeValue;
    }

    public String getSalaryValue() {
        return salaryValue;
    }

    public String getCityName() {
        return cityName;
    }

    public String getExperienceValue() {
        return experienceValue;
    }

    public String getEducationValue() {
        return educationValue;
    }

    public String getRecruitStr() {
        return recruitStr;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getAddressImg() {
        return addressImg;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public int getAdapterDegree() {
        return adapterDegree;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getRecruitmentState() {
        return recruitmentState;
    }

    public int getJobState() {
        return jobState;
    }

    public int getWillState() {
        return willState;
    }

    public List<WelfareInfo> getWelfareList() {
        return welfareList;
    }

    public List<JobsMiddleListBean> getJobsMiddleList() {
        return jobsMiddleList;
    }

    /**
     * Welfare entry whose name has a setter, the only writable value reachable from a job.
     */
    public static class WelfareInfo implements Serializable {
        private String welfareName;
        private int isHig;

        public String getWelfareName() {
            return welfareName;
        }

        public void setWelfareName(String welfareName) {
            this.welfareName = welfareName;
        }

        public int getIsHig() {
            return isHig;
        }
    }

    /**
     * Read-only entry carrying a position name attached to the job.
     */
    public static class JobsMiddleListBean implements Serializable {
        private String positionName;

        public String getPositionName() {
            return positionName;
        }
    }
}
