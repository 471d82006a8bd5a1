/*
 * Binds a user's job application records. Each row shows the time, job, salary, company, logo, a
 * description and a chat button. The job state picks an active look or a stopped look, in which a
 * shade covers the row and the salary is replaced by a stopped-hiring label.
 */
package com.dalsarex.eduol.ui.activity.work.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.util.DateUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MineDeliverRecordAdapter extends BaseRecycleAdapter<JobPositionInfo> {

    public MineDeliverRecordAdapter(@Nullable List<JobPositionInfo> data) {
        super(R.layout.mine_deliver_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobPositionInfo item) {
        Log.d(TAG, "convert: " + item.getCreateTime());
        // The raw creation time is logged above and formatted here by DateUtils.getNewChatTime.
        helper.setText(R.id.item_position_time, DateUtils.getNewChatTime(item.getCreateTime()));
        helper.setText(R.id.item_position_name, item.getJobsName());

        TextView mTVPositionStartlate = helper.getView(R.id.item_position_salary);
        helper.setText(R.id.item_position_company, item.getCompanyName()); //公司名
        // The logo path gets a fixed host prefix and is loaded as a circle.
        GlideUtils.LoadCircleImage(mContext, "http://static.example/" + item.getCompanyLogo(), (ImageView) helper.getView(R.id.item_position_logo));
        // Joins city, experience, education and recruit text with vertical bars.
        helper.setText(R.id.item_position_desc, item.getCityName() + " | " + item.getExperienceValue() + " | " + item.getEducationValue() + " | " + item.getRecruitStr());
        //  设置掩层可点击
        helper.getView(R.id.view_shade).setOnClickListener(v -> {
        });

        RTextView mRTVPositionChat = helper.getView(R.id.rtv_chat);
        // The chat button calls MyUtils.toServiceWeb in every job state.
        mRTVPositionChat.setOnClickListener(v -> {
            MyUtils.toServiceWeb(mContext);
        });

        //根据岗位的状态（是否招聘中）设置岗位的显示
        if (item.getJobState() == 0) {
            //当岗位的状态为招聘中状态的时候
            helper.getView(R.id.view_shade).setVisibility(View.GONE);//遮罩层不显示
            // Only jobState 0 counts as recruiting, and any other value takes the stopped branch.
            // Both branches set the text and all colors, since recycled rows would otherwise keep
            // the previous item's look.
            mTVPositionStartlate.setText(item.getSalaryValue());
            mTVPositionStartlate.setTextColor(mContext.getResources().getColor(R.color.base_color));
            mRTVPositionChat.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_ffffeaea));
            mRTVPositionChat.setTextColor(mContext.getResources().getColor(R.color.base_color));
        } else {
            //当岗位的状态为停止招聘的时候
            helper.getView(R.id.view_shade).setVisibility(View.VISIBLE);
            mTVPositionStartlate.setText("停止招聘");
            mTVPositionStartlate.setTextColor(mContext.getResources().getColor(R.color.color_7f7f7f));
            mRTVPositionChat.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_f7f7f7));
            mRTVPositionChat.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }
}
