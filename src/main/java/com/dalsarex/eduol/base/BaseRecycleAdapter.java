/*
 * Adapter base with no behaviour of its own: the constructor passes the item layout id and data
 * list straight to BaseRecycleNewAdapter.
 */
package com.dalsarex.eduol.base;

import com.dalsarex.eduol.ui.activity.shop.widget.BaseRecycleNewAdapter;

import java.util.List;

/**
 * 与BaseRecycleNewAdapter相同
 */
public abstract class BaseRecycleAdapter<T> extends BaseRecycleNewAdapter<T> {

    public BaseRecycleAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
