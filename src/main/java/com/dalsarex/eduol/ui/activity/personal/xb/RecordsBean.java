/*
 * Read-only entry for one course in the exchange list: ids, name, cover URL, content text, credit
 * and count. Int fields default to 0, so a zero credit cannot be told apart from a missing one.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import java.io.Serializable;

/**
 * 可用学币兑换的课程
 */
public class RecordsBean implements Serializable {
    private int itemId;
    private int courseId;
    private String name;
    private String coverUrl;
    private String itemContent;
    private int credit;
    private int count;

    public int getItemId() {
        return itemId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getItemContent() {
        return itemContent;
    }

    public int getCredit() {
        return credit;
    }

    public int getCount() {
        return count;
    }
}
