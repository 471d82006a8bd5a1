/*
 * Binds study-record rows with a cover whose top corners are rounded, the course title and a
 * relative time for the last study. getDateRecord turns the record's timestamp into that text by
 * splitting the gap to now into days, hours and minutes. The Glide options built in the
 * constructor are shared by every row.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MyStudyRecordRsBean;
import com.dalsarex.eduol.util.glide.RoundedCornersTransform;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 学习记录分组列表
 */
public class LearnRecordChildAdapter extends BaseQuickAdapter<MyStudyRecordRsBean.VBean, BaseViewHolder> {
    /**
     * Record times are parsed in this exact pattern. A string in any other form makes
     * getDateRecord fall back to its default text.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final RoundedCornersTransform transform;
    private RequestOptions options;

    public LearnRecordChildAdapter(List<MyStudyRecordRsBean.VBean> data) {
        super(R.layout.item_learn_record_child, data);
        transform = new RoundedCornersTransform(mContext, ConvertUtils.dp2px(4f));
        // Only the two top corners get the 4 dp radius.
        transform.setNeedCorner(true, true, false, false);

        options = new RequestOptions();
        // The same drawable serves as both placeholder and error image, so a failed load looks
        // like one that has not yet loaded.
        options.placeholder(R.drawable.app_bg)
                .error(R.drawable.app_bg)
                .transforms(transform);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyStudyRecordRsBean.VBean item) {

        // A missing record or picture field is logged, and the row's cover, title and date are
        // reset so a recycled row does not keep the previous entry.
        try {
            ImageView iv_cover = helper.getView(R.id.iv_cover);
            Glide.with(mContext).asBitmap().load("https://img.example/" + item.getRecord().getPicUrl()).apply(options).into(iv_cover);
            helper.setText(R.id.tv_title, item.getRecord().getKcname());
            helper.setText(R.id.tv_date, getDateRecord(item.getRecord().getRecordTime()));
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_cover));
            helper.setImageResource(R.id.iv_cover, R.drawable.app_bg);
            helper.setText(R.id.tv_title, "");
            helper.setText(R.id.tv_date, "");
        }

    }

    private String getDateRecord(String strTime) {

        try {
            Date strDate = df.parse(strTime);
            Date ordersDate = new Date(System.currentTimeMillis());
            // A time in the future is treated by its distance, so a time 2 hours ahead reads as 2
            // hours ago.
            long diff = ordersDate.getTime() - strDate.getTime();
            if (diff < 0) {
                diff = Math.abs(diff);
            }
            // Each unit is subtracted before the next is taken. A gap of 50 hours 7 minutes gives
            // days 2, hours 2 and minutes 7, so it reads as two days ago.
            long days = diff / (1000 * 60 * 60 * 24);
            diff = diff - days * (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60);
            diff = diff - hours * (1000 * 60 * 60);
            long minutes = diff / (1000 * 60);
            // 超过三天输出具体日期，超过两天输出几天前，超过一天表示昨天，一天以内且小时数不小于1输出几小时前，
            // 一小时以内且分钟数大于5输出几分钟前，其余表示刚刚
            if (days >= 3) {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM.dd");
                return fmt.format(strDate);
            } else if (days >= 2 && days < 3) {
                return days + "天前";
            } else if (days >= 1 && days < 2) {
                return "昨天";
            } else if (hours >= 1 && days < 1) {
                return hours + "小时前";
            } else if (minutes > 5 && hours < 1) {
                return minutes + "分钟前";
            } else {
                return "刚刚";
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "刚刚";
        }
    }
}
