/*
 * Finds each view of BoundPhoneActivity by id and stores it in the matching field. Both the
 * get-code and next views are wired through debouncing listeners to onViewClicked. unbind clears
 * those fields and listeners and may run only once.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class BoundPhoneActivity_ViewBinding implements Unbinder {
  private BoundPhoneActivity target;

  private View rtvBoundPhoneGetCodeView;

  private View tvBoundPhoneNextView;

  public BoundPhoneActivity_ViewBinding(BoundPhoneActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BoundPhoneActivity_ViewBinding(final BoundPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etBoundPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_bound_phone_number, "field 'etBoundPhoneNumber'", EditText.class);
    target.tvBoundPhoneMessage = Utils.findRequiredViewAsType(source, R.id.tv_bound_phone_message, "field 'tvBoundPhoneMessage'", TextView.class);
    // A required lookup fails with an error naming the field if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rtv_bound_phone_get_code, "field 'rtvBoundPhoneGetCode' and method 'onViewClicked'");
    target.rtvBoundPhoneGetCode = Utils.castView(view, R.id.rtv_bound_phone_get_code, "field 'rtvBoundPhoneGetCode'", RTextView.class);
    // Kept so unbind can remove this view's listener.
    rtvBoundPhoneGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bound_phone_next, "field 'tvBoundPhoneNext' and method 'onViewClicked'");
    target.tvBoundPhoneNext = Utils.castView(view, R.id.tv_bound_phone_next, "field 'tvBoundPhoneNext'", TextView.class);
    tvBoundPhoneNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBoundPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_bound_phone_icon, "field 'ivBoundPhoneIcon'", ImageView.class);
    target.tvBoundPhoneTag = Utils.findRequiredViewAsType(source, R.id.tv_bound_phone_tag, "field 'tvBoundPhoneTag'", TextView.class);
  }

  @Override
  public void unbind() {
    BoundPhoneActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBoundPhoneNumber = null;
    target.tvBoundPhoneMessage = null;
    target.rtvBoundPhoneGetCode = null;
    target.tvBoundPhoneNext = null;
    target.ivBoundPhoneIcon = null;
    target.tvBoundPhoneTag = null;

    // Listeners are detached so the views no longer call back into the released activity.
    rtvBoundPhoneGetCodeView.setOnClickListener(null);
    rtvBoundPhoneGetCodeView = null;
    tvBoundPhoneNextView.setOnClickListener(null);
    tvBoundPhoneNextView = null;
  }
}
