/*
 * Binds ForgetActivity's annotated views: the constructor looks up each required view in the
 * source view and assigns it to the activity's field. The six clickable views also get a
 * debouncing listener that forwards to onViewClicked. The binding keeps its own references to
 * those six views so unbind can detach their listeners after nulling the activity's fields. unbind
 * may run only once per binding.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View ivForgetBackView;

  private View rtvForgetGetCodeView;

  private View tvForgetResetView;

  private View tvForgetToLoginView;

  private View tvForgetAgreementView;

  private View tvForgetPrivacyView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_forget_back, "field 'ivForgetBack' and method 'onViewClicked'");
    target.ivForgetBack = Utils.castView(view, R.id.iv_forget_back, "field 'ivForgetBack'", ImageView.class);
    ivForgetBackView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on a button
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields are bound by type without a listener; their text is read on demand in the
    // activity.
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.etForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'etForgetCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_forget_get_code, "field 'rtvForgetGetCode' and method 'onViewClicked'");
    target.rtvForgetGetCode = Utils.castView(view, R.id.rtv_forget_get_code, "field 'rtvForgetGetCode'", RTextView.class);
    rtvForgetGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etforGetpwd = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd, "field 'etforGetpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_reset, "field 'tvForgetReset' and method 'onViewClicked'");
    target.tvForgetReset = Utils.castView(view, R.id.tv_forget_reset, "field 'tvForgetReset'", TextView.class);
    tvForgetResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_to_login, "field 'tvForgetToLogin' and method 'onViewClicked'");
    target.tvForgetToLogin = Utils.castView(view, R.id.tv_forget_to_login, "field 'tvForgetToLogin'", TextView.class);
    tvForgetToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_agreement, "field 'tvForgetAgreement' and method 'onViewClicked'");
    target.tvForgetAgreement = Utils.castView(view, R.id.tv_forget_agreement, "field 'tvForgetAgreement'", TextView.class);
    tvForgetAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener here; forGetpwd reads its checked state at submit time.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ck_private, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_privacy, "field 'tvForgetPrivacy' and method 'onViewClicked'");
    target.tvForgetPrivacy = Utils.castView(view, R.id.tv_forget_privacy, "field 'tvForgetPrivacy'", TextView.class);
    tvForgetPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call finds null and
    // throws IllegalStateException.
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivForgetBack = null;
    target.etForgetPhone = null;
    target.etForgetCode = null;
    target.rtvForgetGetCode = null;
    target.etforGetpwd = null;
    target.tvForgetReset = null;
    target.tvForgetToLogin = null;
    target.tvForgetAgreement = null;
    target.checkBox = null;
    target.tvForgetPrivacy = null;

    // Listeners are removed through the saved view references because the activity's fields are
    // already null at this point.
    ivForgetBackView.setOnClickListener(null);
    ivForgetBackView = null;
    rtvForgetGetCodeView.setOnClickListener(null);
    rtvForgetGetCodeView = null;
    tvForgetResetView.setOnClickListener(null);
    tvForgetResetView = null;
    tvForgetToLoginView.setOnClickListener(null);
    tvForgetToLoginView = null;
    tvForgetAgreementView.setOnClickListener(null);
    tvForgetAgreementView = null;
    tvForgetPrivacyView.setOnClickListener(null);
    tvForgetPrivacyView = null;
  }
}
