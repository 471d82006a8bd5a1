/*
 * Profile record for one account: identity and contact strings, avatar URLs, balance and
 * membership fields, sign state, an OrderDetails object and a list of UserColligationScore. Most
 * fields are read-only; the few with setters are the values code can update in place on an
 * instance it holds. Serializing a User also serializes orderDetails and every score object, so
 * those types must be Serializable too.
 */
package com.dalsarex.eduol.entity.personal;

import com.dalsarex.eduol.entity.home.OrderDetails;

import java.io.Serializable;
import java.util.List;

/**
 * 用户
 */
public class User implements Serializable {
    private Integer id;
    private String account;
    private String password;
    private String userSignToken;
    private String nickName;
    private String phone;
    private String email;
    private String fullName;
    private String idCard;
    private String qq;
    private String smalImageUrl;
    private String bigImageUrl;
    private String wxImgUrl;
    private String wxNickName;
    /**
     * xkwMoney, ifVip, ifTikuVip and ranking are Integer, so an unset value reads as null, and
     * unboxing it into an int throws NullPointerException; check for null first.
     */
    private Integer xkwMoney;
    private Integer ifVip;
    private Integer ifTikuVip;
    /**
     * tikuVipEndTime is stored as text; its setter accepts any string, and nothing here parses it
     * or compares it with the current time.
     */
    private String tikuVipEndTime;
    private Integer ranking;
    /**
     * isSign is a primitive int, unlike the Integer fields around it, so it reads 0 when never
     * set.
     */
    private int isSign;
    private Integer zkbUserId;
    private OrderDetails orderDetails;
    private List<UserColligationScore> userColligationScores;

    public Integer getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getUserSignToken() {
        return userSignToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSmalImageUrl() {
        return smalImageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getWxImgUrl() {
        return wxImgUrl;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public Integer getXkwMoney() {
        return xkwMoney;
    }

    public void setXkwMoney(Integer xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public Integer getIfVip() {
        return ifVip;
    }

    public Integer getIfTikuVip() {
        return ifTikuVip;
    }

    public void setIfTikuVip(Integer ifTikuVip) {
        this.ifTikuVip = ifTikuVip;
    }

    public String getTikuVipEndTime() {
        return tikuVipEndTime;
    }

    public void setTikuVipEndTime(String tikuVipEndTime) {
        this.tikuVipEndTime = tikuVipEndTime;
    }

    public Integer getRanking() {
        return ranking;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public Integer getZkbUserId() {
        return zkbUserId;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public List<UserColligationScore> getUserColligationScores() {
        return userColligationScores;
    }

    /**
     * Stores the given list reference rather than a copy, so later changes to the caller's list
     * show through getUserColligationScores.
     */
    public void setUserColligationScores(List<UserColligationScore> userColligationScores) {
        this.userColligationScores = userColligationScores;
    }
}
