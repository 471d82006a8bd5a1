/*
 * Lets the user add or edit one project experience on a resume, then save or delete it through
 * PersonalEditResumePresenter. initData reads the intent first: a non-zero projectID together with
 * a ResumeProjectInfo puts the screen in edit mode and fills the fields. Otherwise an empty info
 * object is created for adding. Text fields are read directly at save time, while the start and
 * end dates live only in mProjectInfo, written by the two year/month pickers in onClick. Save and
 * delete results come back through the IPersonalEditResumeView callbacks, which post a
 * REFRESH_RESUME event and close the screen on success.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.MessageEvent;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalEditResumeView;
import com.dalsarex.eduol.ui.activity.work.pop.CommonCenterPopup;
import com.dalsarex.eduol.ui.activity.work.pop.SelectTwoPopupWindow;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeProjectInfo;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalEditResumePresenter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.DateUtils;
import com.dalsarex.eduol.util.EventBusUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts both as the screen and as the view interface its presenter reports back to; initPresenter
 * hands this activity to the presenter.
 */
public class EditProjectActivity extends BaseEmploymentActivity<PersonalEditResumePresenter> implements IPersonalEditResumeView {
    @BindView(R.id.tv_project_title)
    TextView tvProjectTitle;
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    @BindView(R.id.tv_project_name_num)
    TextView tvProjectNameNum;
    @BindView(R.id.et_project_role)
    EditText etProjectRole;
    @BindView(R.id.tv_project_role_num)
    TextView tvProjectRoleNum;
    @BindView(R.id.tv_project_time_start)
    TextView tvProjectTimeStart;
    @BindView(R.id.tv_project_time_end)
    TextView tvProjectTimeEnd;
    @BindView(R.id.et_project_describe)
    EditText etProjectDescribe;
    @BindView(R.id.tv_project_describe_number)
    TextView tvProjectDescribeNumber;
    @BindView(R.id.et_project_performance)
    EditText etProjectPerformance;
    @BindView(R.id.tv_project_performance_number)
    TextView tvProjectPerformanceNumber;
    @BindView(R.id.et_project_url)
    EditText etProjectUrl;
    @BindView(R.id.tv_project_url_number)
    TextView tvProjectUrlNumber;
    @BindView(R.id.rtv_delete)
    RTextView rtvDelete;

    //  项目经历ID
    private int projectID;
    /**
     * Working copy of the project; the chosen start and end times are stored here in the form
     * year-month-01 00:00:00, or as "至今" for an open end, and in add mode it starts as a fresh,
     * empty ResumeProjectInfo.
     */
    private ResumeProjectInfo mProjectInfo;

    @Override
    protected PersonalEditResumePresenter initPresenter() {
        return new PersonalEditResumePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Intent data is applied before the text watchers are attached, so the setText calls in
        // setProjectInfo fire no watcher and the counters there must be set by hand.
        initIntentData();
        initListener();
    }

    private void initIntentData() {
        // projectID defaults to 0 when the extra is absent; 0 means add mode and is also what
        // updateData sends as the id.
        projectID = getIntent().getIntExtra("projectID", 0);
        mProjectInfo = (ResumeProjectInfo) getIntent().getSerializableExtra("resumeProjectInfo");
        // Edit mode needs both the id and the info object; if either is missing the screen falls
        // back to add mode with the delete button hidden.
        if (projectID != 0 && mProjectInfo != null) {
            rtvDelete.setVisibility(View.VISIBLE);
            tvProjectTitle.setText("修改项目经历");
            setProjectInfo();
        } else {
            rtvDelete.setVisibility(View.GONE);
            tvProjectTitle.setText("添加项目经历");
            // A fresh object lets the date pickers and updateData read and write times without a
            // null check on mProjectInfo itself.
            mProjectInfo = new ResumeProjectInfo();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initListener() {
        //监听项目名称
        etProjectName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the limit, e.g. 7 characters give "7/25"; only
                // the counter changes, the text itself is untouched here.
                tvProjectNameNum.setText(s.length() + "/" + 25);
            }
        });
        //监听担任角色
        etProjectRole.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvProjectRoleNum.setText(s.length() + "/" + 25);
            }
        });
        //监听项目描述
        etProjectDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter pattern with a 1500 limit for the description; the performance and
                // URL watchers below use 500.
                tvProjectDescribeNumber.setText(s.length() + "/1500");
            }
        });
        //监听项目业绩
        etProjectPerformance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvProjectPerformanceNumber.setText(s.length() + "/500");
            }
        });
        //监听 项目地址
        etProjectUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvProjectUrlNumber.setText(s.length() + "/500");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setProjectInfo() {
        // Each counter is computed from the text just set, e.g. a 12-character role shows "12/25",
        // because no watcher is attached yet.
        etProjectName.setText(mProjectInfo.getProjectName());
        tvProjectNameNum.setText(mProjectInfo.getProjectName().length() + "/25");

        etProjectRole.setText(mProjectInfo.getPlayRole());
        tvProjectRoleNum.setText(etProjectRole.getText().length() + "/25");

        etProjectDescribe.setText(mProjectInfo.getProjectContent());
        tvProjectDescribeNumber.setText(etProjectDescribe.getText().length() + "/1500");
        etProjectPerformance.setText(mProjectInfo.getProjectResult());
        tvProjectPerformanceNumber.setText(etProjectPerformance.getText().length() + "/500");
        etProjectUrl.setText(mProjectInfo.getProjectUrl());
        tvProjectUrlNumber.setText(etProjectUrl.getText().length() + "/500");


        // Dates are shown as year/month via DateUtils.getFormatYearMonth; any exception from
        // formatting is printed and leaves the date labels unchanged.
        try {
            tvProjectTimeStart.setText(DateUtils.getFormatYearMonth(mProjectInfo.getStartTime()));
            // An open-ended project is marked by endTimeString "至今"; endTime is set to the same
            // marker so the save map and the end picker see it too.
            if (mProjectInfo.getEndTimeString() != null && mProjectInfo.getEndTimeString().equals("至今")) {
                tvProjectTimeEnd.setText("至今");
                mProjectInfo.setEndTime("至今");
            } else {
                tvProjectTimeEnd.setText(DateUtils.getFormatYearMonth(mProjectInfo.getEndTime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存数据
     */
    private void updateData() {
        //项目名称
        if (StringUtils.isEmpty(etProjectName.getText().toString())) {
            showToast("请填写项目名称");
            return;
        }

        if (StringUtils.isEmpty(etProjectRole.getText().toString())) {
            showToast("请填写担任角色");
            return;
        }

        // Passes only when a start time exists and at least one of endTime or endTimeString is
        // non-empty.
        if (StringUtils.isEmpty(mProjectInfo.getStartTime()) || (StringUtils.isEmpty(mProjectInfo.getEndTime()) && StringUtils.isEmpty(mProjectInfo.getEndTimeString()))) {
            showToast("请选择开始和结束时间");
            return;
        }

        if (StringUtils.isEmpty(etProjectDescribe.getText().toString())) {
            ToastUtils.showShort("请填写项目描述");
            return;
        }

        // startTime and endTime come from mProjectInfo rather than from the labels, so an open end
        // is sent as "至今" and a picked end as year-month-01 00:00:00.
        Map<String, Object> map = new HashMap<>();

        map.put("projectName", etProjectName.getText().toString());
        map.put("projectContent", etProjectDescribe.getText().toString());
        map.put("playRole", etProjectRole.getText().toString());
        map.put("startTime", mProjectInfo.getStartTime());
        map.put("endTime", mProjectInfo.getEndTime());
        // URL and performance are optional: each is put, trimmed, only when StringUtils.isEmpty
        // rejects it, otherwise the key is left out of the map.
        if (!StringUtils.isEmpty(etProjectUrl.getText().toString())) {
            map.put("projectUrl", etProjectUrl.getText().toString().trim());
        }
        if (!StringUtils.isEmpty(etProjectPerformance.getText().toString())) {
            map.put("projectResult", etProjectPerformance.getText().toString().trim());
        }
        // id is 0 in add mode and the existing projectID in edit mode; the same first argument 7
        // is passed to deleteExperience below.
        map.put("id", projectID);
        map.put("source", 9);
        // The outcome arrives through onUpdateResumeSuccess or onUpdateResumeFailure.
        mPresenter.updateResumeInfo(7, ACacheUtils.getInstance().getAcountId(), map);

    }

    @Override
    public void onUpdateResumeSuccess(String msg) {
        ToastUtils.showShort("保存成功");
        // Posts REFRESH_RESUME over EventBus before closing, so other screens subscribed to it can
        // reload the resume.
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    @Override
    public void onUpdateResumeFailure(String msg, int res) {
        // The screen stays open with its input intact so the user can try again; the presenter's
        // message is appended.
        ToastUtils.showShort("保存失败:" + msg);
    }


    @Override
    public void onDeleteExperienceSuccess(String s) {
        ToastUtils.showShort("删除成功");
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    @Override
    public void onDeleteExperienceFailure(String s, int msgcode) {
        // The screen stays open, so the delete button can be pressed again.
        showToast("删除失败,请重试...");
    }

    @Override
    protected int getResViewId() {
        return R.layout.edit_project_activity;
    }


    /**
     * One handler serves five views, dispatched by view id.
     */
    @OnClick({R.id.tv_back, R.id.rtv_delete, R.id.rtv_save, R.id.tv_project_time_start, R.id.tv_project_time_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rtv_delete:
                // Deletion needs confirmation: only the right button dismisses and calls
                // deleteExperience; the button is visible only in edit mode, so projectID is
                // non-zero here.
                CommonCenterPopup popup = new CommonCenterPopup(mContext);
                popup.setTitle("是否删除该信息");
                popup.setLeftText("取消");
                popup.setRightText("确认 ");
                popup.setRightButtomClick(() -> {
                    popup.dismiss();
                    mPresenter.deleteExperience(7, projectID, ACacheUtils.getInstance().getAcountId());
                });
                popup.setLeftButtomClick(() -> popup.dismiss());
                new XPopup.Builder(mContext)
                        .asCustom(popup)
                        .show();
                break;
            case R.id.rtv_save:
                updateData();
                break;
            case R.id.tv_project_time_start:
                // The keyboard is hidden so it does not cover the picker.
                hideSoftKeyboard();
                SelectTwoPopupWindow startPopuwindow = new SelectTwoPopupWindow(mContext, "开始时间", DateUtils.createYears(0),DateUtils.createMonths());
                // With no start yet the picker opens on 1993/01; otherwise the stored value is
                // split on "-", e.g. "2020-05-01 00:00:00" gives 2020 and 05.
                if (StringUtils.isEmpty(mProjectInfo.getStartTime())) {
                    startPopuwindow.setCurrentText("1993", "01");
                } else {
                    String[] startTimeSplit = mProjectInfo.getStartTime().split("-");
                    startPopuwindow.setCurrentText(startTimeSplit[0], startTimeSplit[1]);
                }
                startPopuwindow.setOnSelectedListener(new SelectTwoPopupWindow.onSelectedListener() {
                    @Override
                    public void onSelected(String leftStr, int leftIndex, String rightStr, int rightIndex) {
                        // If an end already exists and DateUtils.isTimeLarger reports the new
                        // start as later, the end is cleared and the start is left unchanged; a
                        // comparison exception is printed and the start is then stored anyway.
                        if (!StringUtils.isEmpty(mProjectInfo.getEndTime())) {
                            try {
                                if (DateUtils.isTimeLarger(leftStr + "-" + rightStr + "-01 00:00:00", mProjectInfo.getEndTime())) {
                                    ToastUtils.showShort("结束时间不能小于开始时间");
                                    mProjectInfo.setEndTime("");
                                    tvProjectTimeEnd.setText("结束时间");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Stores the first day of the chosen month, e.g. 2020 and 05 become
                        // "2020-05-01 00:00:00", displayed as "2020/05".
                        mProjectInfo.setStartTime(leftStr + "-" + rightStr + "-01 00:00:00");
                        tvProjectTimeStart.setText(leftStr + "/" + rightStr);
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(startPopuwindow)
                        .show();
                break;
            case R.id.tv_project_time_end:
                hideSoftKeyboard();
                SelectTwoPopupWindow endPopuwindow = new SelectTwoPopupWindow(mContext, "结束时间", DateUtils.createYears(0),DateUtils.createMonths());
                if (StringUtils.isEmpty(mProjectInfo.getEndTime())) {
                    endPopuwindow.setCurrentText("1993", "01");
                } else if (mProjectInfo.getEndTimeString() != null && mProjectInfo.getEndTimeString().equals("至今")) {
                    // An open end preselects the "至今" entry with month 01.
                    endPopuwindow.setCurrentText("至今", "01");
                } else {
                    String[] endTimeSplit = mProjectInfo.getEndTime().split("-");
                    endPopuwindow.setCurrentText(endTimeSplit[0], endTimeSplit[1]);
                }
                endPopuwindow.addUntilNowData();
                endPopuwindow.setOnSelectedListener(new SelectTwoPopupWindow.onSelectedListener() {
                    @Override
                    public void onSelected(String leftStr, int leftIndex, String rightStr, int rightIndex) {
                        // Choosing "至今" writes the marker to both endTime and endTimeString, which
                        // updateData and setProjectInfo check.
                        if (leftStr.equals("至今")) {
                            mProjectInfo.setEndTime("至今");
                            mProjectInfo.setEndTimeString("至今");
                            tvProjectTimeEnd.setText(leftStr);
                        } else {
                            try {
                                // An end before the start is rejected: both end fields are cleared
                                // and the label reset, so updateData will refuse to save until a
                                // valid end is picked.
                                if (DateUtils.isTimeLarger(mProjectInfo.getStartTime(), leftStr + "-" + rightStr + "-01 00:00:00")) {
                                    ToastUtils.showShort("结束时间不能小于开始时间");
                                    mProjectInfo.setEndTime("");
                                    mProjectInfo.setEndTimeString("");
                                    tvProjectTimeEnd.setText("结束时间");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // endTimeString is cleared so an earlier "至今" no longer overrides the
                            // concrete end date.
                            mProjectInfo.setEndTimeString("");
                            mProjectInfo.setEndTime(leftStr + "-" + rightStr + "-01 00:00:00");
                            tvProjectTimeEnd.setText(leftStr + "/" + rightStr);
                        }
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(endPopuwindow)
                        .show();
                break;
        }
    }
}
