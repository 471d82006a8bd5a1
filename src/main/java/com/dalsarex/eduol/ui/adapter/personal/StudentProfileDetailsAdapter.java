/*
 * Binds each payment record of a registration to a row with category, date, amount, payment method
 * and an electronic receipt label. Missing category or method text falls back to 其他, and the
 * record's state decides whether the receipt label shows as an enabled blue link or a disabled
 * grey review badge.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.UserRegistrationPaymentInfo;
import com.dalsarex.eduol.util.StringUtils;

import java.util.List;

public class StudentProfileDetailsAdapter extends BaseQuickAdapter<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean, BaseViewHolder> {


    public StudentProfileDetailsAdapter(int layoutResId, List<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean item) {

        helper.setText(R.id.item_tv_pay_title, "缴费类别：" + (StringUtils.isEmpty(item.getPayType()) ? "其他" : item.getPayType()));

        String time = item.getTime();
        if (!StringUtils.isEmpty(time)) {
            // 只显示日期部分
            int end = time.indexOf(" ");
            helper.setText(R.id.item_tv_pay_time, end < 0 ? time : time.substring(0, end));
        } else {
            helper.setText(R.id.item_tv_pay_time, "");
        }

        helper.setText(R.id.item_tv_pay_num, item.getPayMoney());
        helper.setText(R.id.item_tv_pay_type, !(StringUtils.isEmpty(item.getPayment())) ? item.getPayment() : "其他");

        TextView mTvElectronicReceiptView = helper.getView(R.id.item_tv_electronic_receipt);

//        根据数据判断电子收据状态
        if (item.getState() == 1 || item.getState() == 3) {
            mTvElectronicReceiptView.setText("查看电子收据");
            mTvElectronicReceiptView.setTextColor(mContext.getResources().getColor(R.color.base_color));
            mTvElectronicReceiptView.setBackgroundResource(R.drawable.shape_blue_stoke_round);
            mTvElectronicReceiptView.setEnabled(true);
        } else {
            mTvElectronicReceiptView.setText("费用审核中");
            mTvElectronicReceiptView.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            mTvElectronicReceiptView.setBackgroundResource(R.drawable.shape_grey_stoke_round);
            // Both branches set text, color, background and enabled state so a reused row never
            // keeps the other state's look.
            mTvElectronicReceiptView.setEnabled(false);
        }
    }
}
