/*
 * Shows the current account's resume and routes each editable block to its editor. initData hides
 * the blocks this screen does not offer and wires the click handlers, which read the last loaded
 * resume from mResumeInfo. onResume requests the resume again each time the screen returns to the
 * front, so changes made in the editor screens show up when the user comes back.
 * onResumeInfoSuccess stores the result, copies it into ConstantData, and fills in the name line,
 * avatar, certificate tags and project names.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.CircleImageView;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalEditResumeView;
import com.dalsarex.eduol.ui.activity.work.ui.EditProjectActivity;
import com.dalsarex.eduol.ui.activity.work.ui.IEditPersonalInfoActivity;
import com.dalsarex.eduol.ui.activity.work.ui.IntenttionListActivity;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeDetailInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeInfoBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeProjectInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeQualificationInfo;
import com.dalsarex.eduol.ui.activity.work.ui.http.ConstantData;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalEditResumePresenter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的简历：个人信息、求职意向、证书、项目经历，各块点进对应的编辑页；每次回到本页重新加载简历。
 * 个人优势、工作 / 教育 / 培训经历在本应用没有编辑页，这几块不显示
 */
public class PersonalResumeActivity extends BaseEmploymentActivity<PersonalEditResumePresenter> implements IPersonalEditResumeView {
    @BindView(R.id.tv_back)
    TextView mBackTv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.personal_resume_tips)
    TextView mTipsTv;
    @BindView(R.id.personal_resume_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.personal_resume_content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.personal_resume_personal_layout)
    RelativeLayout mPersonalLayout;
    @BindView(R.id.personal_resume_intention_layout)
    RelativeLayout mIntentionLayout;
    @BindView(R.id.personal_resume_superiority_layout)
    RelativeLayout mSuperiorityLayout;
    @BindView(R.id.personal_resume_experience_layout)
    RelativeLayout mExperienceLayout;
    @BindView(R.id.personal_resume_education_layout)
    RelativeLayout mEducationLayout;
    @BindView(R.id.personal_resume_training_layout)
    RelativeLayout mTrainingLayout;
    @BindView(R.id.personal_resume_certificate_layout)
    RelativeLayout mCertificateLayout;
    @BindView(R.id.personal_resume_project_layout)
    RelativeLayout mProjectLayout;
    @BindView(R.id.personal_resume_experience_add)
    LinearLayout mExperienceAdd;
    @BindView(R.id.personal_resume_education_add)
    LinearLayout mEducationAdd;
    @BindView(R.id.personal_resume_training_add)
    LinearLayout mTrainingAdd;
    @BindView(R.id.personal_resume_project_add)
    LinearLayout mProjectAdd;
    @BindView(R.id.personal_resume_certificate_tags)
    TagFlowLayout mCertificateTagLayout;
    @BindView(R.id.personal_resume_name)
    TextView mNameTv;
    @BindView(R.id.personal_resume_detail)
    TextView mDetailTv;
    @BindView(R.id.personal_resume_head)
    CircleImageView mHeadImage;
    @BindView(R.id.personal_resume_intention)
    TextView mIntentionTv;
    @BindView(R.id.personal_resume_superiority)
    TextView mSuperiorityTv;
    @BindView(R.id.personal_resume_experience)
    TextView mExperienceTv;
    @BindView(R.id.personal_resume_project)
    TextView mProjectTv;
    @BindView(R.id.personal_resume_education)
    TextView mEducationTv;
    @BindView(R.id.personal_resume_training)
    TextView mTrainingTV;
    @BindView(R.id.personal_resume_training_select)
    TextView mSelectTv;
    @BindView(R.id.personal_resume_certificate)
    TextView mCertificateTv;
    @BindView(R.id.personal_resume_intention_tags)
    TagFlowLayout mIntentionTagLayout;
    @BindView(R.id.personal_resume_send)
    TextView mSendTv;
    @BindView(R.id.personal_resume_save)
    TextView mSaveTv;
    @BindView(R.id.personal_resume_preview)
    TextView mPreviewTv;

    /**
     * Last resume returned by the presenter. It is null until the first load succeeds, so before
     * then the handlers that depend on it do nothing or pass null.
     */
    private ResumeInfoBean mResumeInfo;

    @Override
    protected int getResViewId() {
        return R.layout.personal_resume_activity;
    }

    @Override
    protected PersonalEditResumePresenter initPresenter() {
        return new PersonalEditResumePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("我的简历");
        mBackTv.setOnClickListener(v -> finish());
        // Save only closes the page; nothing is sent from here.
        mSaveTv.setOnClickListener(v -> finish());
        // Hides the advantage, work, education and training blocks and the select, send and
        // preview controls, none of which get a handler here.
        for (View view : new View[]{mSuperiorityLayout, mExperienceLayout, mEducationLayout, mTrainingLayout,
                mExperienceAdd, mEducationAdd, mTrainingAdd, mSelectTv, mSendTv, mPreviewTv}) {
            view.setVisibility(View.GONE);
        }
        // Before the first load, the editor is opened with a null resumeDetail extra.
        mPersonalLayout.setOnClickListener(v -> startActivity(new Intent(mContext, IEditPersonalInfoActivity.class)
                .putExtra("resumeDetail", mResumeInfo == null ? null : mResumeInfo.getResumeDetailInfo())));
        mIntentionLayout.setOnClickListener(v -> startActivity(new Intent(mContext, IntenttionListActivity.class)));
        mCertificateLayout.setOnClickListener(v -> {
            // Ignored until a resume is loaded, since the resume id and the certificate list come
            // from it.
            if (mResumeInfo == null) return;
            // The certificate list is cast to Serializable for the intent, and that cast throws if
            // the list the bean returns is not serializable.
            startActivity(new Intent(mContext, EditCertificateActivity.class).putExtra("resumeID", mResumeInfo.getId())
                    .putExtra("resumeCertificate", (Serializable) mResumeInfo.getCredentialsList()));
        });
        // Adding a project opens the editor with no extras.
        mProjectAdd.setOnClickListener(v -> startActivity(new Intent(mContext, EditProjectActivity.class)));
        mProjectLayout.setOnClickListener(v -> {
            // Only the first project opens for editing. With no projects the tap does nothing, and
            // new projects go through the add button.
            if (mResumeInfo == null || mResumeInfo.getProjectList() == null || mResumeInfo.getProjectList().isEmpty()) return;
            ResumeProjectInfo project = mResumeInfo.getProjectList().get(0);
            startActivity(new Intent(mContext, EditProjectActivity.class).putExtra("projectID", project.getId())
                    .putExtra("resumeProjectInfo", project));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the page after returning from any editor.
        mPresenter.queryResumeInfo(ACacheUtils.getInstance().getAcountId());
    }

    @Override
    public void onResumeInfoSuccess(ResumeInfoBean bean) {
        mResumeInfo = bean;
        // Also stores the resume in the shared ConstantData field, where other code can read it.
        ConstantData.userResumeInfo = bean;
        ResumeDetailInfo detail = bean.getResumeDetailInfo();
        // An isPerfect value of 1 hides the prompt; any other value, or a missing detail, shows
        // it.
        boolean perfect = detail != null && detail.getIsPerfect() == 1;
        mTipsTv.setVisibility(perfect ? View.GONE : View.VISIBLE);
        mTipsTv.setText("简历尚未完善，请补充个人信息");
        if (detail != null) {
            mNameTv.setText(detail.getUserName());
            // Joins sex, city and phone into one line separated by vertical bars.
            mDetailTv.setText(detail.getSexStr() + " | " + detail.getCityName() + " | " + detail.getPhone());
            if (!StringUtils.isEmpty(detail.getUserUrl())) {
                // The stored avatar path is relative, so the upload host is prefixed before it is
                // loaded as a circle.
                GlideUtils.loadCircleImage(mContext, "https://upload.app.example/" + detail.getUserUrl(), mHeadImage);
            }
        }
        List<String> certificates = new ArrayList<>();
        if (bean.getCredentialsList() != null) {
            for (ResumeQualificationInfo info : bean.getCredentialsList()) certificates.add(info.getCredentialsName());
        }
        // The add prompt shows only while there are no certificates; otherwise the tags stand
        // alone.
        mCertificateTv.setText(certificates.isEmpty() ? "添加证书" : "");
        // A new TagAdapter is set on every load, so the tags are rebuilt from the latest list, and
        // each tag inflates the list item layout as a TextView.
        mCertificateTagLayout.setAdapter(new TagAdapter<String>(certificates) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_pop_bottom_list, parent, false);
                tv.setText(name);
                return tv;
            }
        });
        StringBuilder projects = new StringBuilder();
        if (bean.getProjectList() != null) {
            // Puts each project name on its own line, and trim drops the final newline, so
            // projects A and B show as two lines with nothing trailing.
            for (ResumeProjectInfo project : bean.getProjectList()) projects.append(project.getProjectName()).append('\n');
        }
        mProjectTv.setText(projects.toString().trim());
    }

    @Override
    public void onResumeInfoFailure(String msg, int code) {
        // A failed load keeps whatever the page showed before.
        showToast(msg);
    }
}
