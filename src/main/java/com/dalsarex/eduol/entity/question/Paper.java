/*
 * Holds one paper's details as nullable fields with plain accessors, plus a two-dimensional
 * Integer array and a reference to another Paper. It implements the adapter library's
 * MultiItemEntity, and getItemType returns 1 for every instance, so a multi-type list adapter
 * gives each Paper the same view type. A few getters apply defaults: getMateriaProper turns null
 * into an empty string and getPassingScore reports 60 when none is set.
 */
package com.dalsarex.eduol.entity.question;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Paper implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 5584168352315710291L;
    private Integer id;
    private Integer subCourseId;
    private String paperName;
    private Integer paperTypeId;
    private String year;
    private Integer passingScore;
    private Integer allScore;
    private Integer answerTime;
    private Integer didUserCount;
    private Integer commentedCount;
    private String provider;
    private String introduction;
    private Integer state;
    private Integer tag;
    private String materiaProper;
    /**
     * Stored and returned as given; the class applies no rule to its shape or row lengths.
     */
    private Integer[][] questionIdTypes;

    public int getIsBuy() {
        return isBuy;
    }

    /**
     * A primitive int, so it reads 0 until set elsewhere; the class has a getter for it but no
     * setter.
     */
    private int isBuy;


    public String getMateriaProper() {
        // A null value is replaced by an empty string and stored, so this getter never returns
        // null.
        if (materiaProper==null){
            materiaProper="";
        }
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    /**
     * Package-private field holding another Paper; getPaper and setPaper only read and write it,
     * and nothing here follows or checks the chain.
     */
    Paper paper;
    /**
     * Public no-arg constructor; every field starts as null, except isBuy, which starts at 0.
     */
    public Paper() {
    }

    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    public void setQuestionIdTypes(Integer[][] questionIdTypes) {
        this.questionIdTypes = questionIdTypes;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSubCourseId() {
        return subCourseId;
    }

    public void setSubCourseId(Integer subCourseId) {
        this.subCourseId = subCourseId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public Integer getPaperTypeId() {
        return paperTypeId;
    }

    public void setPaperTypeId(Integer paperTypeId) {
        this.paperTypeId = paperTypeId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Integer getPassingScore() {
        // default pass mark when none is set
        return passingScore == null ? 60 : passingScore;
    }

    public void setPassingScore(Integer passingScore) {
        this.passingScore = passingScore;
    }

    public Integer getAllScore() {

        return allScore;
    }

    public void setAllScore(Integer allScore) {
        this.allScore = allScore;
    }

    public Integer getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(Integer answerTime) {
        this.answerTime = answerTime;
    }

    public Integer getDidUserCount() {
        return didUserCount;
    }

    public void setDidUserCount(Integer didUserCount) {
        this.didUserCount = didUserCount;
    }

    public Integer getCommentedCount() {
        return commentedCount;
    }

    public void setCommentedCount(Integer commentedCount) {
        this.commentedCount = commentedCount;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }


    /**
     * The type id is fixed at 1, whatever the instance's fields hold.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
