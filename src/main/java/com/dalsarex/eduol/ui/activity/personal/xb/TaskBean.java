/*
 * Read-only task entry with id, type, name, description, icon URL, credit, count, requried and
 * state. It is a separate class from the two-field TaskBean nested in XBCenterData. Int fields
 * default to 0 when unset, so a zero state and a missing one look alike.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import java.io.Serializable;

/**
 * 学币任务
 */
public class TaskBean implements Serializable {
    private int id;
    private int type;
    private String name;
    private String descripction;
    private String iconUrl;
    private int credit;
    private int count;
    private int requried;
    private int state;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescripction() {
        return descripction;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCredit() {
        return credit;
    }

    public int getCount() {
        return count;
    }

    public int getRequried() {
        return requried;
    }

    public int getState() {
        return state;
    }
}
