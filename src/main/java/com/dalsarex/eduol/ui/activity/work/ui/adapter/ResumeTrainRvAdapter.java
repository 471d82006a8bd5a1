/*
 * Lists a user's training entries, one row each, with the name, the getKcname text and a circle
 * icon that is checked or unchecked according to isChecked. The adapter only shows the flag and
 * never changes it.
 */
package com.dalsarex.eduol.ui.activity.work.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.ui.bean.UserTrainingInfo;

import java.util.List;

public class ResumeTrainRvAdapter extends BaseRecycleAdapter<UserTrainingInfo> {

    public ResumeTrainRvAdapter(List<UserTrainingInfo> data) {
        super(R.layout.resume_train_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTrainingInfo item) {
        TextView mItemTitle = helper.getView(R.id.item_train_check_title);
        TextView mItemDesc = helper.getView(R.id.item_train_check_desc);
        ImageView mResumeTrain = helper.getView(R.id.item_resume_train_check);
        
        mItemTitle.setText(item.getName());
        mItemDesc.setText(item.getKcname());
        // Both icons are set explicitly, so a recycled row does not keep the previous item's check
        // mark.
        if (item.isChecked()) {
            mResumeTrain.setImageResource(R.mipmap.icon_blue_circle_checked);
        }else {
            mResumeTrain.setImageResource(R.mipmap.icon_blue_circle_uncheck);
        }
    }
}
