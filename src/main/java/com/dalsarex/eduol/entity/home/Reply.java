/*
 * Read-only reply with a boxed id, content, recordTime, userAddr and the replying User object,
 * which is null when it is absent.
 */
package com.dalsarex.eduol.entity.home;

import com.dalsarex.eduol.entity.personal.User;

import java.io.Serializable;

/**
 * 问答的回复
 */
public class Reply implements Serializable {
    private Integer id;
    private String content;
    private String recordTime;
    private String userAddr;
    /**
     * user holds a full User object rather than an id, so details of the person replying travel
     * with the reply itself.
     */
    private User user;

    public Integer getId() {
        return id;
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
}
