/*
 * Shows a city picker as a grid of three columns. Each City entry is a section title, a letter tag
 * or a selectable city, chosen by its type field. Titles and tags span the whole row and cities
 * take one column each, through a span lookup installed when the adapter is attached. The
 * highlighted city is the position stored in preferences under "position", read again on each city
 * bind. Clicks go to the listener passed to the constructor, and scrollToSection needs
 * setLayoutManager to have been called.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.City;

import java.util.List;

public class ChooseLocationAdapter extends RecyclerView.Adapter<ChooseLocationAdapter.ViewHolder> {
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_TAG = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    /**
     * Titles and tags take this many spans, so it has to equal the grid's span count for them to
     * fill exactly one row.
     */
    private static final int columnNum = 3;

    private List<City> cityList;
    /**
     * Overwritten from preferences on every city bind, so setting it from outside does not change
     * which city is highlighted.
     */
    public int selectPosition;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private GridLayoutManager gridLayoutManager;

    public void setLayoutManager(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    public ChooseLocationAdapter(Context context, List<City> cityList, OnItemClickListener onItemClickListener) {
        this.cityList = cityList;
        mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                return new HolderTitle(mInflater.inflate(R.layout.item_rv_choose_location_title, parent, false));
            case VIEW_TYPE_TAG:
                return new HolderTag(mInflater.inflate(R.layout.item_rv_choose_location_tag, parent, false));
            case VIEW_TYPE_ITEM:
                return new HolderContent(mInflater.inflate(R.layout.item_rv_choose_location_content, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // This switches on the raw type field, so those values must equal the VIEW_TYPE constants
        // that onCreateViewHolder used to build the holder.
        switch (cityList.get(position).getType()) {
            case VIEW_TYPE_TITLE:
                holder.mTitle.setText(cityList.get(position).getPinyin());
                break;
            case VIEW_TYPE_TAG:
                holder.mTag.setText(cityList.get(position).getPinyin());
                break;
            case VIEW_TYPE_ITEM:
                // Defaults to 1 when nothing is stored. If 12 is stored, the entry at adapter
                // position 12 is highlighted, and that position counts titles and tags as well as
                // cities.
                selectPosition = SPUtils.getInstance().getInt("position", 1);
                if (position == selectPosition) {
                    holder.mItem.setBackgroundColorNormal(mContext.getResources().getColor(R.color.personal_report_analysis_translucence));//设置 起始部分 底色 非触摸 或 按下都是
                    holder.mItem.setTextColor(mContext.getResources().getColor(R.color.personal_report_analysis));
                    holder.mItem.setBorderColorNormal(mContext.getResources().getColor(R.color.personal_report_analysis));
                } else {
                    holder.mItem.setBackgroundColorNormal(mContext.getResources().getColor(R.color.white));
                    holder.mItem.setTextColor(mContext.getResources().getColor(R.color.location_gray));
                    holder.mItem.setBorderColorNormal(mContext.getResources().getColor(R.color.location_border));
                }
                holder.mItem.setText(cityList.get(position).getName());
                // A label of 1 shows the badge; any other value removes it from the layout with
                // GONE.
                holder.tv_type_name.setVisibility(cityList.get(position).getLabel() == 1  ? View.VISIBLE: View.GONE);
                //设置Item点击事件
                holder.mItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the position captured at bind time, and it must be
                        // non-null or the click throws.
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types 0 and 1 map to title and tag; every other value is treated as a city.
        int viewType = cityList.get(position).getType();
        if (viewType == 0) {
            return VIEW_TYPE_TITLE;
        } else if (viewType == 1) {
            return VIEW_TYPE_TAG;
        } else {
            return VIEW_TYPE_ITEM;
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The RecyclerView must already have a GridLayoutManager when the adapter is attached, or
        // this cast or the call below fails.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        // 城市项占一列，标题和标签占满一行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // cityList is read on each call, so the lookup follows later changes to the list
                // without being installed again.
                if (ChooseLocationAdapter.this.cityList.get(position).getType() == ChooseLocationAdapter.VIEW_TYPE_ITEM) {
                    return 1;
                } else {
                    return columnNum;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return cityList == null ? 0 : cityList.size();
    }

    /**
     * Holds all four view slots, but each subclass fills only its own, so the others stay null and
     * binding must touch only the slot matching the view type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public RTextView mTag;
        public RTextView mItem;
        public RTextView tv_type_name;

        public ViewHolder(View v) {
            super(v);
        }
    }

    public class HolderTitle extends ViewHolder {
        public HolderTitle(View v) {
            super(v);
            mTitle = (TextView) v.findViewById(R.id.tv_item_rv_choose_location_title);
        }
    }

    public class HolderTag extends ViewHolder {
        public HolderTag(View v) {
            super(v);
            mTag = (RTextView) v.findViewById(R.id.rtv_item_rv_choose_location_tag);
        }
    }

    public class HolderContent extends ViewHolder {
        public HolderContent(View v) {
            super(v);
            mItem = (RTextView) v.findViewById(R.id.rtv_item_rv_choose_location_content);
            tv_type_name = (RTextView) v.findViewById(R.id.tv_type_name);
        }
    }

    /**
     * Only the first character of firstChar is compared, exactly, with each entry's pinyin. The
     * first match is scrolled to the top with no offset, and no match leaves the scroll position
     * unchanged.
     */
    public void scrollToSection(String firstChar) {
        if (TextUtils.isEmpty(firstChar)) {
            return;
        }
        if (cityList == null || cityList.isEmpty()) {
            return;
        }
        // The search starts at index 9, so entries 0 to 8 are never matched.
        for (int i = 9, n = cityList.size(); i < n; i++) {
            if (TextUtils.equals(firstChar.substring(0, 1), cityList.get(i).getPinyin())) {
                // Without setLayoutManager, a match is found but nothing scrolls.
                if (gridLayoutManager != null) {
                    gridLayoutManager.scrollToPositionWithOffset(i, 0);
                }

                break;
            }
        }
    }
}
