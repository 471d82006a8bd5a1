/*
 * One exam sign-up step with a name and content text, both read-only.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

/**
 * 报考流程
 */
public class AppSignFlow implements Serializable {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
