/*
 * Connects PersonalResumeActivity's widget fields to views in its inflated layout, and later
 * disconnects them. The constructor looks up each resume-screen view by id, casts it to the
 * field's type and assigns it straight onto the activity, so those fields must be reachable from
 * this package and every id must exist in the layout. unbind reverses this by nulling each of
 * those fields, and it works only once. The activity has to build the binding after its content
 * view is set and call unbind before it is discarded.
 */
package com.dalsarex.eduol.ui.activity.work;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.CircleImageView;

public class PersonalResumeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null and treats that null as the sign
   * that bindings were already cleared.
   */
  private PersonalResumeActivity target;

  @UiThread
  public PersonalResumeActivity_ViewBinding(PersonalResumeActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found; this only works once the content view has been set, otherwise the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalResumeActivity_ViewBinding(PersonalResumeActivity target, View source) {
    // Kept so that unbind can reach the same activity later.
    this.target = target;

    // Each lookup is required: if the id is absent under source, or the view found is not of the
    // given class, ButterKnife throws an IllegalStateException whose message includes the quoted
    // field description. A renamed id or changed widget type in the layout therefore fails here
    // when the screen opens, not later as a null field.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBackTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_tips, "field 'mTipsTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.personal_resume_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mPersonalLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_personal_layout, "field 'mPersonalLayout'", RelativeLayout.class);
    target.mIntentionLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_intention_layout, "field 'mIntentionLayout'", RelativeLayout.class);
    target.mSuperiorityLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_superiority_layout, "field 'mSuperiorityLayout'", RelativeLayout.class);
    target.mExperienceLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_experience_layout, "field 'mExperienceLayout'", RelativeLayout.class);
    target.mEducationLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_education_layout, "field 'mEducationLayout'", RelativeLayout.class);
    target.mTrainingLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_training_layout, "field 'mTrainingLayout'", RelativeLayout.class);
    target.mCertificateLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_certificate_layout, "field 'mCertificateLayout'", RelativeLayout.class);
    target.mProjectLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_project_layout, "field 'mProjectLayout'", RelativeLayout.class);
    target.mExperienceAdd = Utils.findRequiredViewAsType(source, R.id.personal_resume_experience_add, "field 'mExperienceAdd'", LinearLayout.class);
    target.mEducationAdd = Utils.findRequiredViewAsType(source, R.id.personal_resume_education_add, "field 'mEducationAdd'", LinearLayout.class);
    target.mTrainingAdd = Utils.findRequiredViewAsType(source, R.id.personal_resume_training_add, "field 'mTrainingAdd'", LinearLayout.class);
    target.mProjectAdd = Utils.findRequiredViewAsType(source, R.id.personal_resume_project_add, "field 'mProjectAdd'", LinearLayout.class);
    // The two tag containers are looked up as TagFlowLayout, so the layout must declare that
    // widget type or a subclass for these ids or the cast check fails.
    target.mCertificateTagLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_certificate_tags, "field 'mCertificateTagLayout'", TagFlowLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_name, "field 'mNameTv'", TextView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_detail, "field 'mDetailTv'", TextView.class);
    // The avatar must be the shop package's CircleImageView rather than a plain ImageView, or the
    // type check throws.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.personal_resume_head, "field 'mHeadImage'", CircleImageView.class);
    target.mIntentionTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_intention, "field 'mIntentionTv'", TextView.class);
    target.mSuperiorityTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_superiority, "field 'mSuperiorityTv'", TextView.class);
    target.mExperienceTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_experience, "field 'mExperienceTv'", TextView.class);
    target.mProjectTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_project, "field 'mProjectTv'", TextView.class);
    target.mEducationTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_education, "field 'mEducationTv'", TextView.class);
    target.mTrainingTV = Utils.findRequiredViewAsType(source, R.id.personal_resume_training, "field 'mTrainingTV'", TextView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_training_select, "field 'mSelectTv'", TextView.class);
    target.mCertificateTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_certificate, "field 'mCertificateTv'", TextView.class);
    target.mIntentionTagLayout = Utils.findRequiredViewAsType(source, R.id.personal_resume_intention_tags, "field 'mIntentionTagLayout'", TagFlowLayout.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_send, "field 'mSendTv'", TextView.class);
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_save, "field 'mSaveTv'", TextView.class);
    target.mPreviewTv = Utils.findRequiredViewAsType(source, R.id.personal_resume_preview, "field 'mPreviewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before releasing views makes the method one-shot:
    // a repeated call sees null and throws instead of silently doing nothing.
    PersonalResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be released even if the activity
    // object outlives it; any activity code that reads these fields after unbind gets null.
    target.mBackTv = null;
    target.mTitleTv = null;
    target.mTipsTv = null;
    target.mScrollView = null;
    target.mContentLayout = null;
    target.mPersonalLayout = null;
    target.mIntentionLayout = null;
    target.mSuperiorityLayout = null;
    target.mExperienceLayout = null;
    target.mEducationLayout = null;
    target.mTrainingLayout = null;
    target.mCertificateLayout = null;
    target.mProjectLayout = null;
    target.mExperienceAdd = null;
    target.mEducationAdd = null;
    target.mTrainingAdd = null;
    target.mProjectAdd = null;
    target.mCertificateTagLayout = null;
    target.mNameTv = null;
    target.mDetailTv = null;
    target.mHeadImage = null;
    target.mIntentionTv = null;
    target.mSuperiorityTv = null;
    target.mExperienceTv = null;
    target.mProjectTv = null;
    target.mEducationTv = null;
    target.mTrainingTV = null;
    target.mSelectTv = null;
    target.mCertificateTv = null;
    target.mIntentionTagLayout = null;
    target.mSendTv = null;
    target.mSaveTv = null;
    target.mPreviewTv = null;
  }
}
