/*
 * Lays out a city picker as a vertical list of groups: an optional hot-city block first, then one
 * group per inner list of infoList, each titled by its first city's first character. Each group's
 * cities sit in a nested three-column grid that is rebuilt on every bind, and a tap on any city
 * goes to the single OnCityClickListener. getItemCount and onBindViewHolder share one rule: when
 * hotInfoList is non-null, every letter group moves down one adapter position.
 */
package com.dalsarex.eduol.ui.activity.work.ui.adapter;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.ui.bean.CityInfo;

import java.util.List;

public class LocationChooseRvAdapter extends RecyclerView.Adapter<LocationChooseRvAdapter.ViewHolder> {

    private Context mContext;
    private List<CityInfo> hotInfoList;
    /**
     * Groups of cities. Every inner list must be non-empty, because the titles and getKeyPosition
     * read its element 0.
     */
    private List<List<CityInfo>> infoList;
    /**
     * Must be set through setCityClickListener before any city is tapped, because the click
     * callbacks call it without a null check.
     */
    private OnCityClickListener cityClickListener;
    

    public LocationChooseRvAdapter(Context context, List<CityInfo> hotInfoList, List<List<CityInfo>> cityInfos) {
        this.mContext = context;
        this.hotInfoList = hotInfoList;
        this.infoList = cityInfos;
    }

    @NonNull
    @Override
    public LocationChooseRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationChooseRvAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.location_choose_view_item, parent, false));
    }

    /**
     * Context.getColor(int), used below, needs API level 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull LocationChooseRvAdapter.ViewHolder holder, int position) {
        View mView;
        // Position 0 is the hot block only when a hot list was given; with a null hot list,
        // position 0 is the first letter group.
        if (position == 0 && hotInfoList != null) {
            holder.mTitleTv.setText("热门城市");
            holder.mCityLayout.setPadding(20, 0, 45, 60);
            // Old contents are removed first, because a recycled holder would otherwise keep its
            // previous grid and gain a second one.
            holder.mCityLayout.removeAllViews();
            mView = LayoutInflater.from(mContext).inflate(R.layout.rv_item, null);
            RecyclerView mRecyclerView = mView.findViewById(R.id.rv_hot_list);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            HotCityAdapter hotCityAdapter = new HotCityAdapter(R.layout.hot_city_item, hotInfoList);
            mRecyclerView.setAdapter(hotCityAdapter);
            hotCityAdapter.setOnItemClickListener((adapter, view, position1) -> {
                //回调点击的城市
                cityClickListener.onCityClick(hotCityAdapter.getItem(position1));
            });
            holder.mCityLayout.addView(mView);
        } else {

            // Example: with a hot list, adapter position 3 maps to infoList index 2; without one,
            // it maps to index 3.
            int index = position;
            if (hotInfoList != null) {
                index -= 1;
            }

            holder.mTitleTv.setText(infoList.get(index).get(0).getFirstChar());

            // Only adapter position 1 gets rounded top corners. The else branch resets them
            // because holders move between positions.
            if (position == 1) {
                holder.mTitleTv.setCornerRadiusTopLeft(40);
                holder.mTitleTv.setCornerRadiusTopRight(40);
            } else {
                holder.mTitleTv.setCornerRadiusTopLeft(0);
                holder.mTitleTv.setCornerRadiusTopRight(0);
            }

            holder.mCityLayout.setBackgroundColor(mContext.getColor(R.color.white));
            holder.mCityLayout.removeAllViews();
            mView = LayoutInflater.from(mContext).inflate(R.layout.rv_item, null);
            RecyclerView mRecyclerView = mView.findViewById(R.id.rv_hot_list);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            HotCityAdapter hotCityAdapter = new HotCityAdapter(R.layout.hot_city_item, infoList.get(index));
            mRecyclerView.setAdapter(hotCityAdapter);
            hotCityAdapter.setOnItemClickListener((adapter, view, position1) -> {
                //回调点击的城市
                cityClickListener.onCityClick(hotCityAdapter.getItem(position1));
            });
            holder.mCityLayout.addView(mView);
        }
    }

    public void setCityClickListener(OnCityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    public interface OnCityClickListener {

        void onCityClick(CityInfo cityInfo);
    }

    /**
     * Returns -2 for the hot tag, the infoList index of the first group whose first character
     * equals keyTag, or -1 when none matches. The result indexes infoList, so when a hot list is
     * present the matching adapter position is one higher.
     */
    public int getKeyPosition(String keyTag) {
        if (keyTag.equals("热")) {
            return -2;
        } else {
            for (int i = 0; i < infoList.size(); i++){
                if (infoList.get(i).get(0).getFirstChar().equals(keyTag)){
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the hot-city block.
        if (hotInfoList != null) {
            return infoList.size() + 1;
        } else {
            return infoList.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RTextView mTitleTv;
        private LinearLayout  mCityLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.item_location_choose_title);
            mCityLayout = itemView.findViewById(R.id.item_location_choose_layout);
        }
    }
}
