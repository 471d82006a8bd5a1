/*
 * Binds the personal-info editing activity's view fields to views from its layout, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root
 * and hands off to the two-argument one. Each lookup is required and typed, so a missing id or a
 * view of the wrong class fails at bind time rather than later. No click listeners are attached
 * here, so unbind only has to clear the twelve fields.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.CircleImageView;

public class IEditPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set in the constructor and nulled in unbind, so
   * null means the bindings are already cleared.
   */
  private IEditPersonalInfoActivity target;

  @UiThread
  public IEditPersonalInfoActivity_ViewBinding(IEditPersonalInfoActivity target) {
    // Binding against the decor view lets lookups reach every view in the activity's window, so
    // setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IEditPersonalInfoActivity_ViewBinding(IEditPersonalInfoActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws IllegalStateException if the id is absent, and reports
    // the quoted field description; it also checks that the view has the given class.
    target.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.edit_personal_back, "field 'mTopBackTv'", TextView.class);
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_personal_title, "field 'mTopTitleTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.edit_personal_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.edit_personal_head_img, "field 'mHeadImage'", CircleImageView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_personal_name_edit, "field 'mNameEdit'", EditText.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.edit_personal_sex_edit, "field 'mSexTv'", TextView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.edit_personal_birthday_edit, "field 'mBirthdayTv'", TextView.class);
    // This is bound as a TextView even though the field name ends in Edit, so the activity field
    // must accept a TextView.
    target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.edit_personal_address_edit, "field 'mAddressEdit'", TextView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_personal_phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mMailEdit = Utils.findRequiredViewAsType(source, R.id.edit_personal_mail_edit, "field 'mMailEdit'", EditText.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.edit_personal_save, "field 'mSaveBtn'", RTextView.class);
    target.mWxEdit = Utils.findRequiredViewAsType(source, R.id.edit_personal_wx_edit, "field 'mWxEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IEditPersonalInfoActivity target = this.target;
    // A second unbind call fails here, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views; any later use of these
    // fields after unbind will see null.
    target.mTopBackTv = null;
    target.mTopTitleTv = null;
    target.mScrollView = null;
    target.mHeadImage = null;
    target.mNameEdit = null;
    target.mSexTv = null;
    target.mBirthdayTv = null;
    target.mAddressEdit = null;
    target.mPhoneEdit = null;
    target.mMailEdit = null;
    target.mSaveBtn = null;
    target.mWxEdit = null;
  }
}
