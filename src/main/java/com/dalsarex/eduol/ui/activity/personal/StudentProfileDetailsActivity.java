/*
 * Shows a student's payment records in a vertical RecyclerView and offers a close button and a
 * customer-service link. The records arrive as a serializable list in the launching Intent, and
 * initData hands them directly to the adapter together with the item layout. No presenter is used,
 * so getPresenter returns null.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.UserRegistrationPaymentInfo;
import com.dalsarex.eduol.ui.activity.web.CommonWebViewActivity;
import com.dalsarex.eduol.ui.adapter.personal.StudentProfileDetailsAdapter;

import java.util.List;

/**
 * 明细
 */
public class StudentProfileDetailsActivity extends BaseActivity {

    private List<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean> mRecordVOListBeans;
    private StudentProfileDetailsAdapter mProfileAdapter;

    @BindView(R.id.rv_money_details)
    RecyclerView rv_money_details;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_profile_details;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The key must match the one the launching screen uses, spelled as it stands here; the
        // unchecked cast is needed because the extra comes back typed as Serializable.
        mRecordVOListBeans =
                (List<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean>) getIntent().getSerializableExtra("INTNET_KEY_OBJECT");
        mProfileAdapter = new StudentProfileDetailsAdapter(R.layout.item_student_profile_details, mRecordVOListBeans);
        rv_money_details.setLayoutManager(new LinearLayoutManager(mContext));
        rv_money_details.setAdapter(mProfileAdapter);
    }

    @OnClick({R.id.img_finish, R.id.img_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_service:
                // Opens the shared web view screen and passes the customer-service URL and title
                // from string resources under the Url and Title keys.
                Intent service = new Intent(this, CommonWebViewActivity.class);
                service.putExtra("Url", getString(R.string.customer_service))
                        .putExtra("Title", getString(R.string.home_content_video_advisory_service));
                startActivity(service);
                break;
        }
    }
}
