/*
 * Wraps a records list of RecordsBean items from this package; the list stays null when never
 * assigned.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import java.io.Serializable;
import java.util.List;

/**
 * 学币商城某类下可兑换的课程
 */
public class CourseItemListData implements Serializable {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }
}
