/*
 * One book comment. Only diggUp and isLike have setters, so a page can update the like count and
 * like state of a shown row in place after a like request.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

/**
 * 图书评论
 */
public class ShopCommentInfo {
    private int id;
    /**
     * Kept as a raw long; formatting is left to the caller.
     */
    private long recordTime;
    private String wxImgUrl;
    private String nickName;
    private String content;
    private int diggUp;
    private int score;
    private int isLike;

    public int getId() {
        return id;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public String getWxImgUrl() {
        return wxImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public int getDiggUp() {
        return diggUp;
    }

    public void setDiggUp(int diggUp) {
        this.diggUp = diggUp;
    }

    public int getScore() {
        return score;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
