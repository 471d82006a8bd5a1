/*
 * Read-only pair of a state id and a display name, with no constructor or setter, so
 * deserialization fills it.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 求职状态
 */
public class JobStatePopBean implements Serializable {
    private int id;
    private String stateName;

    public int getId() {
        return id;
    }

    public String getStateName() {
        return stateName;
    }
}
