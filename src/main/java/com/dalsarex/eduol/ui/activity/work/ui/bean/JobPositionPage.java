/*
 * Page wrapper whose rows are the jobs; rows is null if the data omits it, since nothing
 * initializes it.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 岗位分页
 */
public class JobPositionPage implements Serializable {
    private List<JobPositionInfo> rows;

    public List<JobPositionInfo> getRows() {
        return rows;
    }
}
