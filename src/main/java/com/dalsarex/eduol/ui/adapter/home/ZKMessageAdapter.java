/*
 * Binds message rows with a title, a thumbnail loaded by Glide with shared rounded-corner options,
 * and an update time. The time is converted from a seconds timestamp by stampToDate. Only the row
 * at position 0 shows the tag view.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.ZKMessageRsBean;
import com.dalsarex.eduol.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZKMessageAdapter extends BaseQuickAdapter<ZKMessageRsBean.RowsBean, BaseViewHolder> {

    private RequestOptions options;

    public ZKMessageAdapter(List<ZKMessageRsBean.RowsBean> data) {
        super(R.layout.item_rv_zkmessage, data);
        options = new RequestOptions();
        // The placeholder and the error image are both the app background, and images are
        // center-cropped with a corner radius of 10 pixels.
        options.placeholder(R.drawable.app_bg)
                .error(R.drawable.app_bg)
                .transforms(new CenterCrop(), new RoundedCorners(10));
    }

    @Override
    protected void convert(BaseViewHolder helper, ZKMessageRsBean.RowsBean item) {
        // The tag is set both ways because rows are recycled, so it shows only on the row at
        // position 0.
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.rtv_item_rv_message_tag, true);
        } else {
            helper.setVisible(R.id.rtv_item_rv_message_tag, false);
        }

        helper.setText(R.id.tv_item_rv_message_title, item.getTitle());

        ImageView ivPic = (ImageView) helper.getView(R.id.iv_item_rv_zkmessage);
        Glide.with(mContext)
                .load(item.getThumb_url())
                .apply(options)
                .into(ivPic);
        // update_time is taken as a string of seconds and formatted below.
        helper.setText(R.id.tv_item_rv_message_time, stampToDate(item.getUpdate_time()));
    }

    /**
     * Turns a Unix time in seconds, given as text, into yyyy-MM-dd HH:mm in the device's default
     * time zone. Input that StringUtils.isEmpty reports as empty falls back to "1000", so it
     * formats as a moment just after the epoch instead of failing. Non-numeric text throws
     * NumberFormatException.
     */
    public static String stampToDate(String s) {
        s = StringUtils.isEmpty(s) ? "1000" : s;
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lt = new Long(s);
        // Seconds are scaled to milliseconds for Date, so "90" becomes 90000 ms, one and a half
        // minutes after the epoch.
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }
}
