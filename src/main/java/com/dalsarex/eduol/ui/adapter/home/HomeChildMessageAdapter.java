/*
 * Binds up to eight message entries into a list, each with a rounded thumbnail, a title and a
 * month-day date. The date comes from `stampToDate`, which reads a seconds-since-epoch string.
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

public class HomeChildMessageAdapter extends BaseQuickAdapter<ZKMessageRsBean.RowsBean, BaseViewHolder> {

    public HomeChildMessageAdapter(List<ZKMessageRsBean.RowsBean> datas) {
        super(R.layout.item_rv_home_child_message, datas);

    }

    @Override
    public int getItemCount() {
        // The cap keeps the list to the first eight entries. With three entries the count is 3,
        // and with twenty it is 8.
        return getData().size() <= 8 ? getData().size() : 8;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ZKMessageRsBean.RowsBean item) {
        try {
            ImageView imageView = helper.getView(R.id.iv_item_home_child_message_pic);
            StaticUtils.setRoundImage(mContext, imageView, item.getThumb_url());
            helper.setText(R.id.tv_item_home_child_message_title, "" + item.getTitle());
            // If the timestamp can't be parsed, the exception is caught below and the date is
            // blanked. The thumbnail and title set above stay as they are.
            helper.setText(R.id.tv_item_home_child_message_date, stampToDate(item.getUpdate_time()));
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_item_home_child_message_date, "");
        }

    }

    /**
     * Reads a string of whole seconds since the epoch and formats it as month and day only, in the
     * device's default time zone. Non-numeric or null input throws NumberFormatException, and
     * callers must handle it.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd号");
        Long lt = new Long(s);
        // The server value is in seconds, while `Date` takes milliseconds. An input of "60"
        // becomes 60000 ms.
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }


}
