/*
 * One row of a multi-type list, holding either a bare item type or a job.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 岗位列表项：0 岗位，其余为列表中的提示行
 */
public class EmploymentLocalBean implements MultiItemEntity, Serializable {
    private int itemType;
    private JobPositionInfo jobPositionInfo;

    /**
     * Used for non-job rows, so jobPositionInfo stays null.
     */
    public EmploymentLocalBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Leaves itemType at its default of 0, so every job row is type 0.
     */
    public EmploymentLocalBean(JobPositionInfo jobPositionInfo) {
        this.jobPositionInfo = jobPositionInfo;
    }

    public JobPositionInfo getJobPositionInfo() {
        return jobPositionInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
