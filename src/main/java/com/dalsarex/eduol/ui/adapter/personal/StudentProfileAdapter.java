/*
 * Binds each school registration of a student to an expandable card showing pay state, school,
 * major, batch, level, province, registration date and one shared address. The arrow toggles the
 * detail section, the payment area opens StudentProfileDetailsActivity with that registration's
 * payment records, and the two teacher areas open the dialer with a staff phone number; each of
 * these checks its data first and shows a toast when it is missing.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.UserRegistrationPaymentInfo;
import com.dalsarex.eduol.ui.activity.personal.StudentProfileDetailsActivity;
import com.dalsarex.eduol.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class StudentProfileAdapter extends BaseQuickAdapter<UserRegistrationPaymentInfo.StudentSchoolListBean, BaseViewHolder> {

    /**
     * One address shown on every card; setAddress does not refresh the list, so only cards bound
     * after the call show the new value.
     */
    private String mAddress = "";

    public StudentProfileAdapter(int layoutResId, List<UserRegistrationPaymentInfo.StudentSchoolListBean> studentSchoolList) {
        super(layoutResId, studentSchoolList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRegistrationPaymentInfo.StudentSchoolListBean item) {
        helper.setText(R.id.item_tv_course_titlle, item.getTitle() + "报名信息");

        LinearLayout mApplyInfoView = helper.getView(R.id.item_ll_apply_info);
        ImageView mArrowImg = helper.getView(R.id.item_img_arrow);

        // The open or closed state is read from the view itself, so each tap flips whatever the
        // card currently shows and swaps the arrow to match.
        mArrowImg.setOnClickListener(v -> {
            if (mApplyInfoView.getVisibility() == View.VISIBLE) {
                mApplyInfoView.setVisibility(View.GONE);
                mArrowImg.setImageResource(R.drawable.ic_student_profile_down_arrow);
            } else {
                mApplyInfoView.setVisibility(View.VISIBLE);
                mArrowImg.setImageResource(R.drawable.ic_student_profile_up_arrow);
            }
        });

        // Only payState 2 counts as paid; any other value shows unpaid.
        helper.setText(R.id.item_tv_info_status, item.getPayState() == 2 ? "已缴费" : "未缴费");

        helper.setText(R.id.item_tv_info_school, item.getSchoolName1());
        helper.setText(R.id.item_tv_info_profession, item.getMajorName1());
        helper.setText(R.id.item_tv_info_batch, item.getPeriodName());
        helper.setText(R.id.item_tv_info_address, mAddress);
        helper.setText(R.id.item_tv_info_level, item.getLevelName1());
        helper.setText(R.id.item_tv_info_province, item.getProvinceName());

        String createTime = item.getCreateTime();
        if (!StringUtils.isEmpty(createTime)) {
            // 只显示日期部分
            int end = createTime.indexOf(" ");
            helper.setText(R.id.item_tv_info_time, end < 0 ? createTime : createTime.substring(0, end));
        } else {
            helper.setText(R.id.item_tv_info_time, "");
        }

        helper.getView(R.id.item_fl_payment_details).setOnClickListener(v -> {
            if (StringUtils.isListEmpty(item.getFinPaymentRecordVOList())) {
                ToastUtils.showShort("暂无缴费信息");
                return;
            }
            // The record list is cast to Serializable for the extra, so the list instance must
            // implement it.
            mContext.startActivity(new Intent(mContext, StudentProfileDetailsActivity.class)
                    .putExtra("INTNET_KEY_OBJECT", (Serializable) item.getFinPaymentRecordVOList()));
        });
        helper.getView(R.id.item_fl_teacher_one).setOnClickListener(v -> {
            if (StringUtils.isEmpty(item.getTeacherUserPhone())) {
                ToastUtils.showShort("暂无教务老师电话");
                return;
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + item.getTeacherUserPhone()));
            v.getContext().startActivity(intent);
        });
        helper.getView(R.id.item_fl_teacher_two).setOnClickListener(v -> {

            if (StringUtils.isEmpty(item.getProtectUserPhone())) {
                ToastUtils.showShort("暂无招生老师电话");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + item.getProtectUserPhone()));
            v.getContext().startActivity(intent);
        });
    }

    public void setAddress(String address) {
        mAddress = address;
    }
}
