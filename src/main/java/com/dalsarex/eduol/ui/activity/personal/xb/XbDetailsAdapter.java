/*
 * Binds coin history records into rows of title, signed amount and creation time. The sign is
 * fixed per adapter by the type given to the constructor, so one adapter shows only gains or only
 * spendings.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.BaseRecycleNewAdapter;

import java.util.List;

public class XbDetailsAdapter extends BaseRecycleNewAdapter<XBDetailData.RecordsBean> {
    private String mTypeStr = "+";

    public XbDetailsAdapter(int layoutResId, int type, List<XBDetailData.RecordsBean> data) {
        super(layoutResId, data);
        // Type 1 gives "+" and any other value gives "-"; for example, type 2 with credit 10 shows
        // "-10学币".
        mTypeStr = type == 1 ? "+" : "-";
    }

    @Override
    protected void convert(BaseViewHolder helper, XBDetailData.RecordsBean item) {
        TextView item_tv_title = helper.getView(R.id.item_tv_title);
        item_tv_title.setText(item.getName());
        TextView item_tv_xb_num = helper.getView(R.id.item_tv_xb_num);
        item_tv_xb_num.setText(mTypeStr + item.getCredit() + "学币");
        TextView item_tv_time = helper.getView(R.id.item_tv_time);
        item_tv_time.setText(item.getCreateTime());
    }

}
