/*
 * Plain mutable row: every field has a getter and a setter, nothing is computed, and every id is
 * an Integer, so any of them can be null. It is not Serializable, unlike most beans here, so it
 * cannot be passed as a Serializable extra.
 */
package com.dalsarex.eduol.entity.question;

/**
 * 练习记录、错题、收藏列表的一行（由 Report / Credential 转换而来）
 */
public class QuestionsRecordLocalBean {
    private String title;
    private String content;
    private Integer id;
    private Integer didRecordId;
    private Integer pId;
    private Integer level;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDidRecordId() {
        return didRecordId;
    }

    public void setDidRecordId(Integer didRecordId) {
        this.didRecordId = didRecordId;
    }

    public Integer getpId() {
        return pId;
    }

    public void setpId(Integer pId) {
        this.pId = pId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
