/*
 * Binds job-posting rows. Each JobPositionInfo fills the name, salary, logo, company, match
 * percentage, a recruiter line and three flag badges, and its welfare entries become tags in a
 * TagFlowLayout. The two constructors pick different row layouts, so every view id read in convert
 * must exist in both. Welfare lists longer than three are cut to three tags plus a trailing "more"
 * tag, and each tag's colors follow its getIsHig flag.
 */
package com.dalsarex.eduol.ui.activity.work.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.CircleImageView;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class JobPositionRvAdapter extends BaseRecycleAdapter<JobPositionInfo> {

    /**
     * Uses the recommend row layout and starts with a null data list.
     */
    public JobPositionRvAdapter() {
        super(R.layout.recommend_job_position_item, null);
    }

    public JobPositionRvAdapter(@Nullable List<JobPositionInfo> data) {
        super(R.layout.job_position_item, data);
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, JobPositionInfo item) {    
        TextView mTVPositionName = (TextView) helper.getView(R.id.item_position_name);
        TextView mTVPositionDesc = (TextView) helper.getView(R.id.item_position_desc);
        TextView mTVPositionSalary = (TextView) helper.getView(R.id.item_position_salary);
        TextView mTVPositionMatching = (TextView) helper.getView(R.id.item_position_matching);
        CircleImageView mCIVPositionLogo = (CircleImageView) helper.getView(R.id.item_position_logo);
        TextView mTVPositionCompany = (TextView) helper.getView(R.id.item_position_company);
        TagFlowLayout mTFTags = (TagFlowLayout) helper.getView(R.id.item_position_tags);
        RTextView mTVIsUrge = (RTextView) helper.getView(R.id.item_position_isurge);
        RTextView mTVIsNew = (RTextView) helper.getView(R.id.item_position_isnew);
        TextView mTvPositionVip = (TextView) helper.getView(R.id.item_position_vip);
       
        // Each flag is compared with exactly 1, and any other value hides the badge. The else
        // branches are needed because rows are recycled and would otherwise keep the previous
        // item's badge.
        if (item.getIsNew() == 1){
            mTVIsNew.setVisibility(View.VISIBLE);
        }else {
            mTVIsNew.setVisibility(View.GONE);
        }

        if (item.getRecruitmentState() == 1){
            mTVIsUrge.setVisibility(View.VISIBLE);
        }else {
            mTVIsUrge.setVisibility(View.GONE);
        }

        if (item.getIsVip() == 1){
            mTvPositionVip.setVisibility(View.VISIBLE);
        }else {
            mTvPositionVip.setVisibility(View.GONE);
        }
        
        mTVPositionName.setText(item.getJobsName());
        mTVPositionSalary.setText(item.getSalaryValue());
        // The logo field is a relative path, appended to a fixed host prefix before loading into
        // the circular image.
        GlideUtils.loadImage(mContext, "http://static.example/" + item.getCompanyLogo(), mCIVPositionLogo);
        MyUtils.setDescInfo(mTVPositionDesc, item);
        mTVPositionCompany.setText(item.getCompanyName());
        // The label is built from the degree number; for example, a degree of 85 shows the prefix
        // followed by 85%.
        mTVPositionMatching.setText("匹配度" + item.getAdapterDegree() + "%");
        
        // With an empty position name, only the user name is shown; otherwise the two are joined
        // by a middle dot, as name·position.
        if (StringUtils.isEmpty(item.getPositionName())) {
            helper.setText(R.id.item_user_name, item.getSysUserName());
        } else {
            helper.setText(R.id.item_user_name, item.getSysUserName() + "·" + item.getPositionName());
        }
        
        List<JobPositionInfo.WelfareInfo> mList = new ArrayList<>();
        // Example: five welfare entries give the first three plus a "more" entry, four tags in
        // all; three or fewer are shown unchanged.
        if (item.getWelfareList().size() > 3) {
            // The sublist is copied because subList is a view of the item's list, and adding the
            // extra entry to that view would insert it into the item's own data.
            mList = new ArrayList<>(item.getWelfareList().subList(0, 3));
            JobPositionInfo.WelfareInfo welfareInfo = new JobPositionInfo.WelfareInfo();
            welfareInfo.setWelfareName("更多");
            mList.add(welfareInfo);
        } else {
            // Here the tag adapter receives the item's own list, not a copy.
            mList = item.getWelfareList();
        }

        mTFTags.setAdapter(new TagAdapter<JobPositionInfo.WelfareInfo>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, JobPositionInfo.WelfareInfo s) {
                LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
                // Each tag is inflated without a parent, and only the RTextView inside is handed
                // to the flow layout.
                View mView = mLayoutInflater.inflate(R.layout.job_position_tag, null);
                RTextView mTagView = mView.findViewById(R.id.job_position_name);
                mTagView.setText(s.getWelfareName());
                // Entries whose getIsHig is 1 get one fixed background and text color pair, and
                // all others get the other pair.
                if (s.getIsHig() == 1) {
                    mTagView.setBackgroundColorNormal(Color.parseColor("#ffe8f3ff"));
                    mTagView.setTextColorNormal(Color.parseColor("#005BC7"));
                } else {
                    mTagView.setBackgroundColorNormal(Color.parseColor("#ECECEC"));
                    mTagView.setTextColorNormal(Color.parseColor("#999999"));
                }
                return mTagView;
            }
        });
    }
}
