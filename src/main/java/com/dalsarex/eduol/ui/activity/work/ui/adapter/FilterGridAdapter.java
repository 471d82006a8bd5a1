/*
 * Shows one filter group's SearchFilterTag list as text cells. A click writes the checked flags
 * straight into the shared tag objects and redraws the grid, so the caller's list holds the
 * choice. After any click, exactly one tag is checked.
 */
package com.dalsarex.eduol.ui.activity.work.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterTag;

import java.util.List;

/**
 * 一组筛选项的网格，单选：点一项选中它并取消同组其他项
 */
public class FilterGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<SearchFilterTag> list;

    public FilterGridAdapter(Context context, List<SearchFilterTag> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchFilterTag getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; the cell layout's root must be a TextView,
        // or this cast fails.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_filter_grid, parent, false));
        SearchFilterTag tag = list.get(position);
        textView.setText(tag.getName());
        // Text and background are set in both branches because a reused cell may still carry the
        // previous tag's colors.
        textView.setTextColor(tag.isChecked() ? Color.parseColor("#005BC7") : Color.parseColor("#666666"));
        textView.setBackgroundColor(tag.isChecked() ? Color.parseColor("#E8F3FF") : Color.parseColor("#F5F5F5"));
        textView.setOnClickListener(v -> {
            // Compares by reference, so only the clicked tag is checked even if two tags share an
            // id or name; notifyDataSetChanged then rebinds every cell.
            for (SearchFilterTag t : list) t.setChecked(t == tag);
            notifyDataSetChanged();
        });
        return textView;
    }
}
