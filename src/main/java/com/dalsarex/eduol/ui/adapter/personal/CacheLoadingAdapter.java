/*
 * Binds in-progress download entries to rows of a BaseQuickAdapter, showing each entry's section
 * name, percentage, network speed, current and total size in megabytes, and a progress bar. A flag
 * set through setEdit decides whether each row's checkbox is visible.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.CacheLoadingLocalBean;

import java.util.List;

public class CacheLoadingAdapter extends BaseQuickAdapter<CacheLoadingLocalBean,BaseViewHolder> {

    private boolean isEdit = false;

    public CacheLoadingAdapter(List<CacheLoadingLocalBean> data) {
        super(R.layout.item_rv_cache_loading,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CacheLoadingLocalBean item) {

        // Any exception while binding is printed and swallowed, leaving the row with the views set
        // before the failure, which may still hold values from its previous item.
        try {
            CheckBox checkBox = helper.getView(R.id.cb_item_cache_loading);
            ProgressBar percent = helper.getView(R.id.pb_item_cache_loading);

            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_item_cache_loading_title, item.getVideoCache().getSection_name());
            // With sizes 49.9 and 50.7, the ratio 0.9842 becomes 98.42 and rounds to "98%".
            helper.setText(R.id.tv_item_cache_loading_progress,
                    (int) Math.round((item.getCurrentSize() / item.getTotalSize()) * 100.0) + "%");
            helper.setText(R.id.tv_item_cache_loading_network_speed, item.getNetworkSpeed());
            // Multiplying by 100, rounding and dividing by 100f keeps two decimals: 49.876 becomes
            // 4988, then 49.88, and is shown as "49.88M/".
            helper.setText(R.id.tv_item_cache_loading_current, Math.round(item.getCurrentSize() * 100.0) / 100f + "M/");
            helper.setText(R.id.tv_item_cache_loading_total, Math.round(item.getTotalSize() * 100.0) / 100f + "M");
            // ProgressBar takes ints, so both sizes are kept in hundredths of a megabyte: 49.9 of
            // 50.7 is drawn as 4990 of 5070.
            percent.setMax((int) Math.round(item.getTotalSize() * 100.0));
            percent.setProgress((int) Math.round(item.getCurrentSize() * 100.0));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 编辑模式
     *
     * @param isEdit
     */
    public void setEdit(boolean isEdit) {
        // This only stores the flag; a row's checkbox changes when convert runs for it again,
        // since nothing here requests a redraw.
        this.isEdit = isEdit;
    }
}
