/*
 * Reply to a comment, holding the replying User and the reply text, both read-only.
 */
package com.dalsarex.eduol.entity.app;

import com.dalsarex.eduol.entity.personal.User;

import java.io.Serializable;

/**
 * 评论的回复
 */
public class AppComment implements Serializable {
    private User user;
    private String content;

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }
}
