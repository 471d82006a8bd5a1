/*
 * Binds recommended rows with a rounded cover, a title and an update date into
 * item_home_recommend_book. stampToDate turns the row's update_time, a string of seconds since the
 * epoch, into a month-and-day label.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.ZKMessageRsBean;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeRecommendBookAdapter extends BaseQuickAdapter<ZKMessageRsBean.RowsBean, BaseViewHolder> {
    public HomeRecommendBookAdapter(List<ZKMessageRsBean.RowsBean> data) {
        super(R.layout.item_home_recommend_book, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ZKMessageRsBean.RowsBean item) {
        // Any exception while binding, such as a non-numeric update_time, leaves the date text
        // empty; a cover or title set before the failure stays.
        try {
            ImageView imageView = helper.getView(R.id.iv_cover);
            StaticUtils.setRoundImage(mContext, imageView, item.getThumb_url());
            helper.setText(R.id.tv_title, "" + item.getTitle());
            helper.setText(R.id.tv_date, stampToDate(item.getUpdate_time()));
        } catch (Exception e) {
            helper.setText(R.id.tv_date, "");
        }

    }

    /**
     * Parses s as seconds, multiplies by 1000 for the milliseconds Date expects, and formats in
     * the device's default time zone; for example, "86400" is one day after the epoch. A null or
     * non-numeric s throws NumberFormatException.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd号");
        long lt = new Long(s);
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }

}
