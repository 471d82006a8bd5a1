/*
 * Binds a list of study records to RecyclerView rows through BaseQuickAdapter. Each row shows a
 * cover image loaded with Glide under shared request options, the course name, and the record time
 * turned into a relative label. The two time helpers work the same way: they parse the text with
 * the shared df pattern, take the absolute distance from the current clock, and pick a label by
 * day, hour and minute buckets. They differ only in the date pattern used once the distance
 * reaches three days.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.content.Context;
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

public class StudyLearnRecordAdapter extends BaseQuickAdapter<MyStudyRecordRsBean.VBean, BaseViewHolder> {

    /**
     * Built once in the constructor and reused through options for every row. The 4dp radius is
     * converted to pixels for the device density.
     */
    private final RoundedCornersTransform transform;
    private RequestOptions options;
    private Context mContext;
    /**
     * Shared parser for record times. Input must match yyyy-MM-dd HH:mm:ss, or parse throws and
     * the helpers fall back to 刚刚.
     */
    private DateFormat df;

    public StudyLearnRecordAdapter(Context context, List<MyStudyRecordRsBean.VBean> data) {
        super(R.layout.item_rv_my_course_learn_record, data);
        this.mContext = context;
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        transform = new RoundedCornersTransform(context, ConvertUtils.dp2px(4));


        // Only the first two corner flags are enabled, so just those corners of the cover are
        // rounded and the rest stay square.
        transform.setNeedCorner(true, true, false, false);
        // The same background drawable shows while loading and when the load fails, so the cover
        // is never blank.
        options = new RequestOptions()
                .placeholder(R.drawable.app_bg)
                .error(R.drawable.app_bg)
                .transforms(transform);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStudyRecordRsBean.VBean item) {
        // Any exception here, including a null record, is logged, and the row's cover, title and
        // time are reset so a recycled row does not keep the previous entry.
        try {
            ImageView iv = helper.getView(R.id.iv_item_my_course_learn_record_pic);
            // Loaded as a bitmap so that the rounded-corner transform in options applies to the
            // image.
            Glide.with(mContext)
                    .asBitmap()
                    .load( "https://media.example/" + item.getRecord().getPicUrl())
                    .apply(options)
                    .into(iv);

            helper.setText(R.id.tv_item_my_course_learn_record_title , item.getRecord().getKcname());
            helper.setText(R.id.tv_item_my_course_learn_record_time , getDateRecord( item.getRecord().getRecordTime()));
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing first cancels any pending load for this view, so a late result from an
            // earlier row cannot replace the placeholder set next.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_item_my_course_learn_record_pic));
            helper.setImageResource(R.id.iv_item_my_course_learn_record_pic, R.drawable.app_bg);
            helper.setText(R.id.tv_item_my_course_learn_record_title , "");
            helper.setText(R.id.tv_item_my_course_learn_record_time , "");
        }
    }

    private String getDate(String s) {
        Date date = null;
        try {
            date = df.parse(s);
            Date date1 = new Date(System.currentTimeMillis());
            // The absolute value means a future time gets the same label as one equally far in the
            // past.
            long timeInterval = Math.abs(date.getTime() - date1.getTime());
            long days = timeInterval / (1000 * 60 * 60 * 24);

            // Hours and minutes are what remains after whole days and then whole hours are
            // removed, so they stay below 24 and 60.
            long hours = (timeInterval - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
            long minutes = (timeInterval - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
            if (days >= 3) {
                return new SimpleDateFormat("yyyy年MM月dd日").format(date);
            } else if (days >= 2) {
                return days + "天前";
            } else if (days >= 1) {
                return "昨天";
            } else if (hours >= 1) {
                return hours + "小时前";
            } else if (minutes > 5) {
                return minutes + "分钟前";
            } else {
                return "刚刚";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return "刚刚";
        }
    }

    /**
     * Example: 26 hours apart gives days 1 and returns 昨天. 3 h 20 min gives days 0 and hours 3, so
     * it returns 3小时前. 4 minutes returns 刚刚, since a minute count needs more than 5 minutes.
     */
    private String getDateRecord(String s) {
        Date date = null;
        try {
            date = df.parse(s);
            Date date1 = new Date(System.currentTimeMillis());
            long timeInterval = Math.abs(date.getTime() - date1.getTime());
            long days = timeInterval / (1000 * 60 * 60 * 24);

            long hours = (timeInterval - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
            long minutes = (timeInterval - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
            // Buckets are checked from the largest unit down, and three or more days switch to an
            // absolute date.
            if (days >= 3) {
                return new SimpleDateFormat("yyyy.MM.dd").format(date);
            } else if (days >= 2) {
                return days + "天前";
            } else if (days >= 1) {
                return "昨天";
            } else if (hours >= 1) {
                return hours + "小时前";
            } else if (minutes > 5) {
                return minutes + "分钟前";
            } else {
                return "刚刚";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return "刚刚";
        }
    }

}
