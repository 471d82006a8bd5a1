/*
 * Binds a job list with three row layouts, chosen by each bean's item type. Only type 0 rows get
 * data, filled from the bean's JobPositionInfo. The end-of-list and divider rows show their
 * layouts as inflated.
 */
package com.dalsarex.eduol.ui.activity.work.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.work.ui.bean.EmploymentLocalBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

/**
 * 岗位列表：0 岗位，1 列表到底的提示（其后为推荐岗位），2 分割线
 */
public class EmploymentCommonAdapter extends BaseMultiItemQuickAdapter<EmploymentLocalBean, BaseViewHolder> {

    public EmploymentCommonAdapter(List<EmploymentLocalBean> data) {
        super(data);
        // These type numbers must match EmploymentLocalBean item types; a bean built from a
        // JobPositionInfo has type 0 and so uses the job layout.
        addItemType(0, R.layout.job_position_item);
        addItemType(1, R.layout.item_employment_list_end);
        addItemType(2, R.layout.item_employment_divider);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmploymentLocalBean item) {
        // Non-job rows are built with the int constructor and have a null JobPositionInfo, so
        // returning here keeps the next line from dereferencing null.
        if (item.getItemType() != 0) return;
        JobPositionInfo info = item.getJobPositionInfo();
        helper.setText(R.id.item_position_name, info.getJobsName());
        helper.setText(R.id.item_position_salary, info.getSalaryValue());
        helper.setText(R.id.item_position_company, info.getCompanyName());
        helper.setText(R.id.item_user_name, info.getSysUserName());
        MyUtils.setDescInfo(helper.getView(R.id.item_position_desc), info);
        // The logo field holds only a path, so a fixed host prefix is added before loading; a null
        // path becomes the text "null" in the URL.
        GlideUtils.loadImage(mContext, "http://static.example/" + info.getCompanyLogo(), helper.getView(R.id.item_position_logo));
        // Each badge shows only when its flag equals 1 and is hidden for any other value; both
        // states are set because recycled rows keep the previous row's visibility.
        helper.getView(R.id.item_position_isnew).setVisibility(info.getIsNew() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.item_position_isurge).setVisibility(info.getRecruitmentState() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.item_position_vip).setVisibility(info.getIsVip() == 1 ? View.VISIBLE : View.GONE);
    }
}
