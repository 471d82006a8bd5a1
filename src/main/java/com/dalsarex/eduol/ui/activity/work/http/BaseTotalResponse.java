/*
 * Holds one page of a paged list reply; only its rows are exposed.
 */
package com.dalsarex.eduol.ui.activity.work.http;

import java.util.List;

/**
 * 分页列表: 当前页的 rows.
 */
public class BaseTotalResponse<T> {
    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
