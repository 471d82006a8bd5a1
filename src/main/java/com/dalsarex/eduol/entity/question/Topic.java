/*
 * One question with its title, content, record time, location text, the asking User and a list of
 * Reply. All fields are read-only, and askUserReplyList is null when never filled. Serializing a
 * Topic also serializes its User and each Reply, so Reply must be Serializable.
 */
package com.dalsarex.eduol.entity.question;

import com.dalsarex.eduol.entity.home.Reply;
import com.dalsarex.eduol.entity.personal.User;

import java.io.Serializable;
import java.util.List;

/**
 * 问答：提问及其回复
 */
public class Topic implements Serializable {
    private Integer id;
    private String title;
    private String content;
    private String recordTime;
    private String userAddr;
    private User user;
    private List<Reply> askUserReplyList;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getUserAddr() {
        return userAddr;
    }

    public User getUser() {
        return user;
    }

    public List<Reply> getAskUserReplyList() {
        return askUserReplyList;
    }
}
