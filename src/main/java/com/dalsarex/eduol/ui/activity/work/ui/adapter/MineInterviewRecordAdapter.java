/*
 * Binds interview invitations and routes the row buttons back to MineInterviewRecordActivity,
 * which receives refuse, agree and call-phone requests. convert fills the texts and the shade.
 * setInterViewStateInfo then picks the visible buttons from the will state and styles them through
 * setDefaultButtomStyle, greying them when the job is not recruiting. Each button handler is gated
 * by MyUtils.isFastClick, so a quick repeated tap sends no second request.
 */
package com.dalsarex.eduol.ui.activity.work.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.work.MineInterviewRecordActivity;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MineInterviewRecordAdapter extends BaseRecycleAdapter<JobPositionInfo> {

    /**
     * Host activity that runs the state updates and the phone lookup; the adapter only forwards
     * ids to it.
     */
    private MineInterviewRecordActivity mActivity;

    public MineInterviewRecordAdapter(MineInterviewRecordActivity activity, @Nullable List<JobPositionInfo> data) {
        super(R.layout.mine_interview_record_item, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobPositionInfo item) {
        helper.setText(R.id.item_position_name, item.getJobsName());
        helper.setText(R.id.item_position_salary, item.getSalaryValue());
        helper.setText(R.id.item_position_company, item.getCompanyName());
        // The same default drawable is passed for both image fallbacks, and the logo path gets a
        // fixed host prefix.
        GlideUtils.loadCircleImage(mContext, "https://upload.example/" + item.getCompanyLogo(), (ImageView) helper.getView(R.id.item_position_logo),R.drawable.ic_company_default_logo,R.drawable.ic_company_default_logo);
        // Joins city, experience, education and recruit text with slashes.
        helper.setText(R.id.item_position_desc, item.getCityName() + " / " + item.getExperienceValue() + " / " + item.getEducationValue() + " / " + item.getRecruitStr());
        //  设置掩层可点击
        helper.getView(R.id.view_shade).setOnClickListener(v -> {
        });

        //面试时间
        helper.setText(R.id.item_interview_time, "面试时间：" + item.getInterviewTime().trim());
        // jobState 0 means recruiting, so the state label and shade are hidden. Any other value
        // shows both, and the shade's empty click listener then takes taps on the row.
        if (item.getJobState() == 0) {
            //设置面试状态状态
            helper.setVisible(R.id.item_tv_state, false);
            //显示没有掩层
            helper.getView(R.id.view_shade).setVisibility(View.GONE);
        } else {
            //设置面试状态状态
            helper.setVisible(R.id.item_tv_state, true);
            //显示掩层
            helper.getView(R.id.view_shade).setVisibility(View.VISIBLE);
        }

        setInterViewStateInfo(helper.getView(R.id.item_view_line), helper.getView(R.id.item_rtv_refuse_interview),
                helper.getView(R.id.item_rtv_agree_interview), helper.getView(R.id.item_rtv_call_phone), item);

    }


    /**
     * 面试状态的设置
     *
     * @param item
     */
    private void setInterViewStateInfo(View view, RTextView refuseInterViewRTV,
                                       RTextView agreeInterViewRTV,
                                       RTextView callPhoneRTV, JobPositionInfo item) {
        // All three buttons start hidden, so a recycled row never keeps buttons from its previous
        // item.
        refuseInterViewRTV.setVisibility(View.GONE);
        callPhoneRTV.setVisibility(View.GONE);
        agreeInterViewRTV.setVisibility(View.GONE);

        //拒绝面试
        refuseInterViewRTV.setOnClickListener(v -> {
            // Refuse sends state 0 for this item's id, and agree below sends 1.
            if (!MyUtils.isFastClick()) {
                //拒绝面试
                mActivity.updataInterviewState(item.getId(), 0);
            }
        });
        //同意面试
        agreeInterViewRTV.setOnClickListener(v -> {
            if (!MyUtils.isFastClick()) {
                //同意面试
                mActivity.updataInterviewState(item.getId(), 1);
            }
        });
        //拨打电话
        callPhoneRTV.setOnClickListener(v -> {
            // The phone lookup needs the posting user's id and the current account id from the
            // cache.
            if (!MyUtils.isFastClick()) {
                //拨打电话
                mActivity.getCompanyPhone(item.getUserId(), ACacheUtils.getInstance().getAcountId());
            }
        });


        //设置默认样式
        setDefaultButtomStyle(agreeInterViewRTV, callPhoneRTV, 1);
        // Will state 1 or 2 shows refuse and agree, 4 shows only call, and any other value leaves
        // all three hidden. Example: will state 4 on a stopped job shows the call button with a
        // grey outline.
        switch (item.getWillState()) {
            case 1:
            case 2:

                refuseInterViewRTV.setVisibility(View.VISIBLE);
                agreeInterViewRTV.setVisibility(View.VISIBLE);
                break;
            case 4:
                callPhoneRTV.setVisibility(View.VISIBLE);
                break;
        }
        //岗位不在招聘中时使用置灰样式
        if (item.getJobState() != 0) {
            // Restyles agree and call in grey. The refuse button is never styled here, so it keeps
            // its layout look.
            setDefaultButtomStyle(agreeInterViewRTV, callPhoneRTV, 2);
        }
    }

    /**
     * 面试状态的mainButton样式
     *
     * @param mainButton
     * @param stateCode
     */
    private void setDefaultButtomStyle(RTextView mainButton, RTextView outlineButton, int stateCode) {
        // Code 1 gives the main button a filled base-color look and the outline button a
        // base-color border. Any other code gives the main button a white background, and both
        // buttons a 1dp grey border with grey text. Sizes are converted from dp by MyUtils.dip2px.
        if (stateCode == 1) {
            mainButton.setBackgroundColorNormal(mContext.getResources().getColor(R.color.base_color));
            mainButton.setTextColor(mContext.getResources().getColor(R.color.white));
            mainButton.setCornerRadius(MyUtils.dip2px(mContext, 14));
            mainButton.setBorderWidthNormal(0);
            outlineButton.setBorderWidthNormal(MyUtils.dip2px(mContext, 1));
            outlineButton.setBorderColorNormal(mContext.getResources().getColor(R.color.base_color));
            outlineButton.setTextColor(mContext.getResources().getColor(R.color.base_color));
        } else {
            mainButton.setBackgroundColorNormal(mContext.getResources().getColor(R.color.white));
            mainButton.setBorderWidthNormal(MyUtils.dip2px(mContext, 1));
            mainButton.setBorderColorNormal(mContext.getResources().getColor(R.color.color_7b7e8c));
            mainButton.setCornerRadius(MyUtils.dip2px(mContext, 14));
            mainButton.setTextColor(mContext.getResources().getColor(R.color.color_7b7e8c));
            outlineButton.setBorderWidthNormal(MyUtils.dip2px(mContext, 1));
            outlineButton.setBorderColorNormal(mContext.getResources().getColor(R.color.color_7b7e8c));
            outlineButton.setTextColor(mContext.getResources().getColor(R.color.color_7b7e8c));
        }
    }
}
