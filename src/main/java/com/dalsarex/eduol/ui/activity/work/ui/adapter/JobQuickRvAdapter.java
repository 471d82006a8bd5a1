/*
 * Shows each SearchQuickInfo as one row of the quick job search list, writing only its name. All
 * list handling comes from BaseRecycleAdapter.
 */
package com.dalsarex.eduol.ui.activity.work.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchQuickInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class JobQuickRvAdapter extends BaseRecycleAdapter<SearchQuickInfo> {

    public JobQuickRvAdapter(@Nullable List<SearchQuickInfo> data) {
        super(R.layout.quick_job_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchQuickInfo item) {
        // The text is overwritten on every bind, so recycled rows never show a stale name.
        TextView mItemSearchTag = helper.getView(R.id.item_quick_search_name);
        mItemSearchTag.setText(item.getName());
    }
}
