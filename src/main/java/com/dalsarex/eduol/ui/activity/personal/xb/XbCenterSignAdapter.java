/*
 * Draws the sign-in day cells. Each cell compares the item's id with dayNum, which the activity
 * sets through getSignInDayCount before giving the adapter new data. Cells with ids up to dayNum
 * get the signed colours, and the cells at positions 3 and 6 also show a multiplier label. The
 * view fields belong to the row currently in convert, and isSelect works on them, so it is only
 * valid during that call.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.BaseRecycleNewAdapter;

import java.util.List;

public class XbCenterSignAdapter extends BaseRecycleNewAdapter<XBCenterData.TaskBean> {
    /**
     * These fields are overwritten on every convert call and always point at the row being bound.
     */
    private TextView tv_xb_nums;
    private TextView tv_sign_days;
    private TextView tv_multiple;
    /**
     * Starts at 0, so no cell looks signed until getSignInDayCount is called.
     */
    private int dayNum;
    private CardView cv_xb_nums;

    public XbCenterSignAdapter(int layoutResId, @Nullable List<XBCenterData.TaskBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, XBCenterData.TaskBean item) {
        cv_xb_nums = helper.getView(R.id.item_cv_sign);
        tv_xb_nums = helper.getView(R.id.item_tv_xb_num);
        tv_sign_days = helper.getView(R.id.item_sing_days);
        tv_multiple = helper.getView(R.id.item_tv_multiple);
        // The label is hidden first because rows are recycled; without this, a reused row from
        // position 3 or 6 would keep its label.
        tv_multiple.setVisibility(View.GONE);
        tv_xb_nums.setText(item.getCredit() + "学币");

        // The check uses the item id, not the position; with dayNum 3, ids 1 to 3 are signed and
        // id 4 and above are not.
        if (item.getId() <= dayNum) {
            isSelect(true);
        } else {
            isSelect(false);
        }

        // Layout positions start at 0, so 3 is the fourth cell and 6 the seventh.
        if (helper.getLayoutPosition() == 3) {
            tv_multiple.setVisibility(View.VISIBLE);
            tv_multiple.setText("4倍");
        }

        if (helper.getLayoutPosition() == 6) {
            tv_multiple.setVisibility(View.VISIBLE);
            tv_multiple.setText("16倍");
        }

        tv_sign_days.setText(item.getId() + "天");
    }

    private void isSelect(boolean isSigned) {
        if (isSigned) {
            tv_xb_nums.setTextColor(mContext.getResources().getColor(R.color.white));
            cv_xb_nums.setCardBackgroundColor(mContext.getResources().getColor(R.color.text_FF5027));
            tv_sign_days.setTextColor(mContext.getResources().getColor(R.color.color_000000));
        } else {
            cv_xb_nums.setCardBackgroundColor(mContext.getResources().getColor(R.color.filter_course_light_gray));
            tv_xb_nums.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            tv_sign_days.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        }
    }

    /**
     * Only stores the count and does not redraw, so new cell colours appear on the next bind, such
     * as the one triggered by setNewData.
     */
    public void getSignInDayCount(int dayNum) {
        this.dayNum = dayNum;
    }
}
