/*
 * Binds the user's bargain records. Type 0 rows show the course cover and title, a countdown to
 * the bargain deadline, the amount already cut and a status button. Type 1 uses a footer layout
 * and gets no binding. The deadline and state come from each BargainInfoRsBean's creation time,
 * its exercise validity and its status code.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.BargainInfoRsBean;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.widget.countdown.CountdownView;

import java.util.List;

/**
 * 课程砍价适配器
 */
public class CourseBargainAdapter extends BaseMultiItemQuickAdapter<BargainInfoRsBean, BaseViewHolder> {

    public CourseBargainAdapter(List<BargainInfoRsBean> data) {
        super(data);
        addItemType(0, R.layout.item_course_bargain);
        addItemType(1, R.layout.layout_foot_course_bargain);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainInfoRsBean item) {
        // Failures such as a missing item or a non-numeric creation time are swallowed, so the row
        // stays partly bound.
        try {
            switch (helper.getItemViewType()) {
                case 0:
                    onNormal(helper, item);
                    break;
            }
        } catch (Exception e) {

        }
    }

    private void onNormal(BaseViewHolder helper, BargainInfoRsBean item) {
        ImageView pic = helper.getView(R.id.iv_cover);
        MyUtils.setRoundImage(mContext, pic, "https://img.example/" + item.getItem().getPicUrl(), 4);
        helper.setText(R.id.tv_title, item.getItem().getKcname());
        CountdownView cv = helper.getView(R.id.cv);
        // Validity is counted in days and create_time in epoch milliseconds. The cast makes the
        // product long, so 30 days gives 2,592,000,000 ms, which is beyond int range. For example,
        // one day of validity after a start of 1,000,000 ends at 87,400,000.
        long countTime = (long) item.getItemExercise().getBargainValid() * 24 * 60 * 60 * 1000 + Long.parseLong(item.getCreate_time());
        // The countdown starts only while the deadline is still ahead. An expired entry hides the
        // view.
        boolean running = countTime > System.currentTimeMillis();
        helper.setVisible(R.id.cv, running);
        if (running) {
            cv.start(countTime - System.currentTimeMillis());
        }
        // The cut amount is total minus current price with two decimals; for example, 99.00 and
        // 79.50 show 19.50.
        helper.setText(R.id.tv_price, Html.fromHtml("已砍<font color='#FC5A34'>" + String.format("%.2f", item.getTotal_price() - item.getCurrent_price()) + "</font>元"));
        RTextView rtv_state = helper.getView(R.id.rtv_state);
        switch (item.getStatus()) {
            case 0://未完成
                rtv_state.setBackgroundColorNormal(mContext.getResources().getColor(R.color.themeColor));
                rtv_state.setText("继续砍价");
                break;
            case 1://未领取
                rtv_state.setBackgroundColorNormal(mContext.getResources().getColor(R.color.themeColor));
                rtv_state.setText("立即领取");
                break;
            case 2://已过期
                rtv_state.setBackgroundColorNormal(mContext.getResources().getColor(R.color.gray));
                rtv_state.setText("已结束");
                break;
        }

    }
}
