/*
 * Edits one job intention and saves it through the presenter. The form state lives in the params
 * map. An existing intention contributes its id and prefilled labels. The position, city and
 * industry pickers are started for a result and write id and name pairs in onActivityResult, while
 * the salary popup writes the start and end values directly. Save sends the map with the cached
 * account id, and the view callbacks close the screen on success or show the error on failure.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalEditResumeView;
import com.dalsarex.eduol.ui.activity.work.pop.SelectSalaryPopupWindow;
import com.dalsarex.eduol.ui.activity.work.ui.LocationChooseActivity;
import com.dalsarex.eduol.ui.activity.work.ui.PositionTypeActivity;
import com.dalsarex.eduol.ui.activity.work.ui.TradesCategoriesActivity;
import com.dalsarex.eduol.ui.activity.work.ui.bean.PositionListBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeIntentionInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterTag;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalEditResumePresenter;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增或修改一条求职意向（extra "resumeIntention"，为空时新增）：职位、城市、行业、薪资，保存后关闭
 */
public class EditIntentionActivity extends BaseEmploymentActivity<PersonalEditResumePresenter> implements IPersonalEditResumeView {
    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    private static final int REQUEST_CODE_JOB = 1, REQUEST_CODE_LOCATION = 2, REQUEST_CODE_INDUSTRY = 3;
    /**
     * Request body built from the picks; it holds only the keys the user set, plus id when
     * editing.
     */
    private final Map<String, Object> params = new HashMap<>();
    private TextView tvPosition, tvCity, tvIndustry, tvSalary;

    @Override
    protected int getResViewId() {
        return R.layout.act_edit_intention;
    }

    @Override
    protected PersonalEditResumePresenter initPresenter() {
        return new PersonalEditResumePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("求职意向");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        tvPosition = findViewById(R.id.tv_intention_position);
        tvCity = findViewById(R.id.tv_intention_city);
        tvIndustry = findViewById(R.id.tv_intention_industry);
        tvSalary = findViewById(R.id.tv_intention_salary);
        // A null extra means a new intention. Otherwise the id is put into params so it goes out
        // with the save, and the current values are shown.
        ResumeIntentionInfo info = (ResumeIntentionInfo) getIntent().getSerializableExtra("resumeIntention");
        if (info != null) {
            params.put("id", info.getId());
            tvPosition.setText(info.getPositionName());
            tvCity.setText(info.getCityName());
            tvIndustry.setText(info.getIndustryName());
            tvSalary.setText(info.getSalaryRange());
        }
        tvPosition.setOnClickListener(v -> startActivityForResult(new Intent(mContext, PositionTypeActivity.class), REQUEST_CODE_JOB));
        tvCity.setOnClickListener(v -> startActivityForResult(new Intent(mContext, LocationChooseActivity.class), REQUEST_CODE_LOCATION));
        tvIndustry.setOnClickListener(v -> startActivityForResult(new Intent(mContext, TradesCategoriesActivity.class), REQUEST_CODE_INDUSTRY));
        tvSalary.setOnClickListener(v -> {
            SelectSalaryPopupWindow popupWindow = new SelectSalaryPopupWindow(mContext);
            popupWindow.setCurrentText(tvSalary.getText().toString());
            popupWindow.setSelectedListener(bean -> {
                params.put("startSalary", bean.getStartSalary());
                params.put("endSalary", bean.getEndSalary());
                // Shows the range as start-end, so 5000 and 8000 display as 5000-8000.
                tvSalary.setText(bean.getStartSalary() + "-" + bean.getEndSalary());
            });
            new XPopup.Builder(mContext).asCustom(popupWindow).show();
        });
        findViewById(R.id.tv_intention_save).setOnClickListener(v -> {
            // A new intention needs a chosen position before it can be saved. When editing, the
            // stored position is accepted, so saving with no new picks sends only the id.
            if (!params.containsKey("positionId") && info == null) {
                showToast("请选择期望职位");
                return;
            }
            // The result comes back through onUpdateResumeSuccess or onUpdateResumeFailure below.
            mPresenter.updateResumeInfo(2, ACacheUtils.getInstance().getAcountId(), params);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_CODE_JOB) {
            PositionListBean.ListBean.ListBeanX position = (PositionListBean.ListBean.ListBeanX) data.getSerializableExtra("selectPosition");
            params.put("positionId", position.getPositionId());
            params.put("positionName", position.getPositionName());
            tvPosition.setText(position.getPositionName());
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            // A missing cityId extra is stored as 0.
            params.put("cityId", data.getIntExtra("cityId", 0));
            params.put("cityName", data.getStringExtra("cityName"));
            tvCity.setText(data.getStringExtra("cityName"));
        } else if (requestCode == REQUEST_CODE_INDUSTRY) {
            SearchFilterTag industry = (SearchFilterTag) data.getSerializableExtra("selectIndustry");
            params.put("industryId", industry.getId());
            params.put("industryName", industry.getName());
            tvIndustry.setText(industry.getName());
        }
    }

    /**
     * Closes the form only after the save succeeds; on failure the screen stays open so the user
     * can try again.
     */
    @Override
    public void onUpdateResumeSuccess(String msg) {
        showToast("保存成功");
        finish();
    }

    @Override
    public void onUpdateResumeFailure(String msg, int code) {
        showToast(msg);
    }
}
