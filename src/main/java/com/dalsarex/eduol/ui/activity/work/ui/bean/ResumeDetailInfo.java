/*
 * Basic resume details that screens read and edit in place. Name, birthday, region and photo path
 * have setters, while id, phone, email, the other contact account and isPerfect are read-only. Sex
 * is the only nullable field, and three getters each map its null case to a different default.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 简历基本信息；sex 0 男 1 女，未选为空；isPerfect 为 1 时简历已完善
 */
public class ResumeDetailInfo implements Serializable {
    private int id;
    private String userName;
    /**
     * Boxed so an unset value can stay null instead of reading as 0.
     */
    private Integer sex;
    private String birthday;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private String phone;
    private String email;
    private String wxAccount;
    private String userUrl;
    private int isPerfect;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public int getIsPerfect() {
        return isPerfect;
    }

    /**
     * Null reads as 0 here, so this getter cannot tell an unset value from 0; getRealSexNumber
     * keeps the two apart.
     */
    public int getSex() {
        return sex == null ? 0 : sex;
    }

    /**
     * Takes an int, so once the field is set it cannot be made null again through this class.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * 未选性别时为 -1
     */
    public int getRealSexNumber() {
        return sex == null ? -1 : sex;
    }

    /**
     * Null gives an empty string and 0 gives the first label; every other value, 1 or even 5,
     * gives the second label.
     */
    public String getSexStr() {
        return sex == null ? "" : sex == 0 ? "男" : "女";
    }
}
