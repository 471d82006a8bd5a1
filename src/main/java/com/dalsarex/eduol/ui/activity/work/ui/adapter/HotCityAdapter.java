/*
 * Fills each cell of a city grid with the city name. The layout id comes from the caller and must
 * contain a tv_hot_city view.
 */
package com.dalsarex.eduol.ui.activity.work.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.CityInfo;

import java.util.List;

/**
 * 城市网格的一格：城市名
 */
public class HotCityAdapter extends BaseRecycleAdapter<CityInfo> {

    public HotCityAdapter(int layoutResId, List<CityInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityInfo item) {
        helper.setText(R.id.tv_hot_city, item.getCityName());
    }
}
