/*
 * One filter option whose id and name stay as loaded, while superId and checked are writable so
 * code can tag the option's group and record the choice.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 筛选项；superId 为所属筛选组的 typeId
 */
public class SearchFilterTag implements Serializable {
    private int id;
    private String superId;
    private boolean checked;
    private String name;

    public int getId() {
        return id;
    }

    public String getSuperId() {
        return superId;
    }

    public void setSuperId(String superId) {
        this.superId = superId;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * FilterGridAdapter sets this on every tag of a group on each click.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }
}
