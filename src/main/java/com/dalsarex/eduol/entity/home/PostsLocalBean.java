/*
 * Post entry for news, notices and short videos, shown through MultiItemEntity in a multi-type
 * list. getItemType derives the row style from urls rather than from a stored field, so setting or
 * replacing urls changes the layout the entry reports. likeState, likeCount and commentCount have
 * setters, so they can be updated on the existing object instead of reloading it.
 */
package com.dalsarex.eduol.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsarex.eduol.entity.LabelLocalBean;
import com.dalsarex.eduol.entity.UrlsLocalBean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子：资讯、公告、短视频
 */
public class PostsLocalBean implements MultiItemEntity, Serializable {
    private Integer id;
    private String title;
    private String content;
    private String converUrl;
    private String typeName;
    private String createTime;
    private int readCount;
    private int state;
    private int userId;
    /**
     * likeState is an int, not a boolean. setLikeState stores whatever value it is given, with no
     * range check.
     */
    private int likeState;
    /**
     * likeCount and commentCount are plain ints with setters and no bounds checks. Nothing here
     * keeps likeCount in step with likeState, so callers must update both together.
     */
    private int likeCount;
    private int commentCount;
    private String userNickName;
    private String photoUrl;
    private String wechat;
    private String remark;
    private String officialUrl;
    private boolean playState;
    private boolean watchOver;
    /**
     * urls drives getItemType. setUrls stores the given list as it is, so later edits to that list
     * also change the reported item type.
     */
    private List<UrlsLocalBean> urls;
    private List<LabelLocalBean> labels;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    public void setPlayState(boolean playState) {
        this.playState = playState;
    }

    public void setWatchOver(boolean watchOver) {
        this.watchOver = watchOver;
    }

    public List<UrlsLocalBean> getUrls() {
        return urls;
    }

    public void setUrls(List<UrlsLocalBean> urls) {
        this.urls = urls;
    }

    public List<LabelLocalBean> getLabels() {
        return labels;
    }

    /**
     * 资讯列表的样式：多图为 2，单图为 1
     */
    @Override
    public int getItemType() {
        // A null list, an empty list and a list of one entry all give 1. Only two or more entries
        // give 2; for example, three URLs report 2.
        return urls != null && urls.size() > 1 ? 2 : 1;
    }
}
