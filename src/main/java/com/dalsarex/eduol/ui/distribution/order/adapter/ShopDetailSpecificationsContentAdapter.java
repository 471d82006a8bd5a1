/*
 * Renders a plain list of strings into item_sputemp_content rows through an RTextView, and keeps
 * an index that change sets; binding does not read that index.
 */
package com.dalsarex.eduol.ui.distribution.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

import java.util.List;

public class ShopDetailSpecificationsContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int index;

    public ShopDetailSpecificationsContentAdapter( List<String> data) {
        super(R.layout.item_sputemp_content, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        RTextView rtvContent = helper.getView(R.id.rtv_content);
        // Adding "" to a null item gives the text "null" rather than passing null.
        rtvContent.setText("" + item);

    }

    public void change(int position) {
        if (position != index) {
            index = position;
        }
    }
}
