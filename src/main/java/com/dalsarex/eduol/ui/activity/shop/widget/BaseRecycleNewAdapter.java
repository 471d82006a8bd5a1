/*
 * Fixes BaseQuickAdapter's holder type to BaseViewHolder, so subclasses only supply the item type,
 * a layout resource id and the initial data list.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p>基于BaseQuickAdapter库的RecycleView封装工具类，简化Adapter的写法
 */
public abstract class BaseRecycleNewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecycleNewAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

}
