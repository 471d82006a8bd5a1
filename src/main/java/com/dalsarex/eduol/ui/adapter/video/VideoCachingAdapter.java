/*
 * Binds download-in-progress rows, showing the section name, percent, speed, current and total
 * megabytes and a progress bar. A checkbox appears only in edit mode. The edit flag is read at
 * bind time, so setEdit takes effect only when rows are rebound.
 */
package com.dalsarex.eduol.ui.adapter.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.video.VideoCachingLocalBean;

import java.util.List;

public class VideoCachingAdapter extends BaseQuickAdapter<VideoCachingLocalBean, BaseViewHolder> {
    private boolean isEdit = false;

    public VideoCachingAdapter(List<VideoCachingLocalBean> datas) {
        super(R.layout.item_rv_cache_loading, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoCachingLocalBean item) {

        try {
            CheckBox cb = helper.getView(R.id.cb_item_cache_loading);
            ProgressBar pb = helper.getView(R.id.pb_item_cache_loading);

            // Taps do not toggle the box, and its tick comes only from item.isChecked(). To change
            // the selection, update the item and rebind the row.
            cb.setClickable(false);

            if (isEdit) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
            }
            //设置CheckBox状态
            cb.setChecked(item.isChecked());


            helper.setText(R.id.tv_item_cache_loading_title, item.getVideoCache().getSection_name());
            // Percent is current divided by total times 100, rounded. For example, 1.45 of 2.9 M
            // gives 50%.
            helper.setText(R.id.tv_item_cache_loading_progress, (int) Math.round(item.getCurrentSize() / item.getTotalSize() * 100.0) + "%");
            helper.setText(R.id.tv_item_cache_loading_network_speed, item.getNetworkSpeed());
            // Sizes are rounded to two decimals by scaling by 100, rounding and dividing back, so
            // 1.456 shows as 1.46M/.
            helper.setText(R.id.tv_item_cache_loading_current, (Math.round(item.getCurrentSize() * 100.0) / 100.0f) + "M/");
            helper.setText(R.id.tv_item_cache_loading_total, (Math.round(item.getTotalSize() * 100.0) / 100.0f) + "M");


            // Both values are kept in hundredths of a megabyte, so a total of 2.9 M gives a max of 290.
            pb.setMax((int) Math.round(item.getTotalSize() * 100.0));
            pb.setProgress((int) Math.round(item.getCurrentSize() * 100.0));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
