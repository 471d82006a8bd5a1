/*
 * Binds each area of a city to one row of a BaseQuickAdapter list, showing its name and colouring
 * it by its selection flag.
 */
package com.dalsarex.eduol.ui.distribution.order.dailog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;

import java.util.List;

/**
 * 地址选择器的区列表，选中项标红
 */
public class AreaAdapter extends BaseQuickAdapter<AddressBean.CityBean.AreaBean, BaseViewHolder> {

    public AreaAdapter(int layoutResId, List<AddressBean.CityBean.AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.CityBean.AreaBean item) {
        helper.setText(R.id.tv_address, item.getName());
        // The colour is read from status each time the row binds, so a changed flag shows only
        // after the adapter is notified.
        helper.setTextColor(R.id.tv_address, mContext.getResources().getColor(item.isStatus() ? R.color.color_FF5354 : R.color.color_000000));
    }
}
