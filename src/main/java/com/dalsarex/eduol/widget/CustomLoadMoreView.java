/*
 * Points the adapter library's LoadMoreView at the view_custom_load_more layout and at the ids of
 * its loading and end views, which must exist in that layout.
 */
package com.dalsarex.eduol.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dalsarex.eduol.R;

/**
 * 列表底部的加载更多：加载中、没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
