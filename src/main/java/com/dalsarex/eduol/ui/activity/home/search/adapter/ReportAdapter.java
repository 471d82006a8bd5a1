/*
 * Shows each report option as a row inflated from item_report, with the option's name in
 * tv_content. The BaseQuickAdapter base class holds the data list and recycles the rows.
 */
package com.dalsarex.eduol.ui.activity.home.search.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.search.data.ReportBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportBean.VBean, BaseViewHolder> {

    private Context mContext;


    public ReportAdapter(Context mContext, List<ReportBean.VBean> data) {
        super(R.layout.item_report, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReportBean.VBean item) {
        // Any exception during binding is printed and dropped, which leaves the row's previous
        // text in place.
        try {
            helper.setText(R.id.tv_content, item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
