/*
 * Teacher holds a class-type teacher's profile, account data and activity counters as a
 * serializable bean. Every member is a plain getter and setter pair with no defaults, checks or
 * derived values. Each boxed field therefore stays null until set, and each getter returns exactly
 * what was stored.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 班型老师
 */
public class Teacher implements Serializable {
    /**
     * Fixed so that serialized teachers still deserialize after recompiling, as long as fields
     * stay compatible.
     */
    private static final long serialVersionUID = -9157691935047744126L;

    private Integer id;
    /**
     * Like and dislike counts are kept apart. No total or ratio is computed in this class.
     */
    private Integer diggUpNum;//赞
    private Integer diggDownNum;//踩
    private String summary;//课程讲师概要描述
    /**
     * The ad image link and ad words are stored independently. Setting one does not touch the
     * other.
     */
    private String adImageUrl;
    private String adWords;
    private Integer courseHour;//课程课时

    /**
     * A separate field from id; nothing here ties the two together.
     */
    private Integer userId;
    private String account;
    private String nickName;
    private String fullName;
    //老师 大图
    private String bigImageUrl;
    //老师 头像
    private String smalImageUrl;
    /**
     * Stored as the raw Integer code; no mapping to labels happens here.
     */
    private Integer gender;
    private String phone;
    private String email;
    /**
     * Held as Integer, so reading an unset value into an int throws a NullPointerException.
     */
    private Integer qq;
    /**
     * Registration and last-login times are kept as strings, with no parsing or format enforced
     * here.
     */
    private String registTime;
    private String lastLoginTime;
    private Integer completion;
    /**
     * Both money fields are boxed Integers with no arithmetic between them in this class.
     */
    private Integer cardMoney;
    private Integer bagMoney;
    private Integer colligationScore;
    /**
     * Each FAQ, note and comment count sits beside its reply count. Neither is derived from the
     * other.
     */
    private Integer faqCount;
    private Integer faqReplyCount;
    private Integer noteCount;
    private Integer noteReplyCount;
    private Integer commentCount;
    private Integer commentReplyCount;
    private String userIntent;
    /**
     * Links the teacher to a course by id; no Course object is held.
     */
    private Integer courseId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDiggUpNum() {
        return diggUpNum;
    }

    public void setDiggUpNum(Integer diggUpNum) {
        this.diggUpNum = diggUpNum;
    }

    public Integer getDiggDownNum() {
        return diggDownNum;
    }

    public void setDiggDownNum(Integer diggDownNum) {
        this.diggDownNum = diggDownNum;
    }

    /**
     * Returns the summary text as set, possibly null.
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getAdWords() {
        return adWords;
    }

    public void setAdWords(String adWords) {
        this.adWords = adWords;
    }

    public Integer getCourseHour() {
        return courseHour;
    }

    public void setCourseHour(Integer courseHour) {
        this.courseHour = courseHour;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getSmalImageUrl() {
        return smalImageUrl;
    }

    public void setSmalImageUrl(String smalImageUrl) {
        this.smalImageUrl = smalImageUrl;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the stored Integer, null when never set.
     */
    public Integer getQq() {
        return qq;
    }

    public void setQq(Integer qq) {
        this.qq = qq;
    }

    /**
     * Returns the stored string without conversion.
     */
    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * Returns the stored completion value unchanged; no range is checked.
     */
    public Integer getCompletion() {
        return completion;
    }

    public void setCompletion(Integer completion) {
        this.completion = completion;
    }

    public Integer getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(Integer cardMoney) {
        this.cardMoney = cardMoney;
    }

    public Integer getBagMoney() {
        return bagMoney;
    }

    public void setBagMoney(Integer bagMoney) {
        this.bagMoney = bagMoney;
    }

    public Integer getColligationScore() {
        return colligationScore;
    }

    public void setColligationScore(Integer colligationScore) {
        this.colligationScore = colligationScore;
    }

    public Integer getFaqCount() {
        return faqCount;
    }

    public void setFaqCount(Integer faqCount) {
        this.faqCount = faqCount;
    }

    public Integer getFaqReplyCount() {
        return faqReplyCount;
    }

    public void setFaqReplyCount(Integer faqReplyCount) {
        this.faqReplyCount = faqReplyCount;
    }

    public Integer getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(Integer noteCount) {
        this.noteCount = noteCount;
    }

    public Integer getNoteReplyCount() {
        return noteReplyCount;
    }

    public void setNoteReplyCount(Integer noteReplyCount) {
        this.noteReplyCount = noteReplyCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getCommentReplyCount() {
        return commentReplyCount;
    }

    public void setCommentReplyCount(Integer commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    public String getUserIntent() {
        return userIntent;
    }

    public void setUserIntent(String userIntent) {
        this.userIntent = userIntent;
    }

    /**
     * Returns the course id as set, null when unlinked.
     */
    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }
}
