/*
 * Binds the views of ApplyRefundActivity's layout to the activity's fields and wires two of them
 * to its click handler; unbind() undoes both. The constructor finds every view under a root, casts
 * it to its field's type and assigns it straight into the activity, so that layout must already be
 * in place. unbind() may run only once: it nulls each bound field and removes the two click
 * listeners this class installed.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.NiceImageView;
import com.dalsarex.eduol.widget.CustomToolBar;
import com.dalsarex.eduol.widget.group.ShadowLayout;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds it null and throws.
   */
  private ApplyRefundActivity target;

  /**
   * Views that were given click listeners, kept here only so unbind can remove those listeners
   * again.
   */
  private View rlResonView;

  private View rtvPostRefundView;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's window
   * can be found.
   */
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, if the id is absent under source or the
    // view is of the wrong type.
    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CustomToolBar.class);
    target.tvApplyRefund = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund, "field 'tvApplyRefund'", TextView.class);
    target.vRefundLine = Utils.findRequiredView(source, R.id.v_refund_line, "field 'vRefundLine'");
    target.payConfirmDetailIcon = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_icon, "field 'payConfirmDetailIcon'", NiceImageView.class);
    target.payConfirmDetailTitle = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_title, "field 'payConfirmDetailTitle'", TextView.class);
    target.payConfirmDetailHint = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_hint, "field 'payConfirmDetailHint'", TextView.class);
    target.payConfirmDetailPrice = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_price, "field 'payConfirmDetailPrice'", TextView.class);
    target.payConfirmDetailLayout = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_layout, "field 'payConfirmDetailLayout'", RelativeLayout.class);
    target.slRefundBook = Utils.findRequiredViewAsType(source, R.id.sl_refund_book, "field 'slRefundBook'", ShadowLayout.class);
    target.tvRefundInfo = Utils.findRequiredViewAsType(source, R.id.tv_refund_info, "field 'tvRefundInfo'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // A single lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_reson, "field 'rlReson' and method 'onViewClicked'");
    target.rlReson = Utils.castView(view, R.id.rl_reson, "field 'rlReson'", RelativeLayout.class);
    rlResonView = view;
    // The debounced listener drops rapid repeat taps and passes the tapped view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReasonMoney = Utils.findRequiredViewAsType(source, R.id.tv_reason_money, "field 'tvReasonMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.slRefundInfo = Utils.findRequiredViewAsType(source, R.id.sl_refund_info, "field 'slRefundInfo'", ShadowLayout.class);
    target.tvAddInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_info, "field 'tvAddInfo'", TextView.class);
    target.etInstruction = Utils.findRequiredViewAsType(source, R.id.et_instruction, "field 'etInstruction'", EditText.class);
    target.slAddRefund = Utils.findRequiredViewAsType(source, R.id.sl_add_refund, "field 'slAddRefund'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_post_refund, "field 'rtvPostRefund' and method 'onViewClicked'");
    target.rtvPostRefund = Utils.castView(view, R.id.rtv_post_refund, "field 'rtvPostRefund'", RTextView.class);
    rtvPostRefundView = view;
    // This is the same handler as rl_reson, so onViewClicked must tell the two views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    target.tvRefundQuestion = Utils.findRequiredViewAsType(source, R.id.tv_refund_question, "field 'tvRefundQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the activity even though the
    // rest of unbind still uses the local copy.
    this.target = null;

    // Nulling each field releases the views from the activity once its view hierarchy is no longer
    // used.
    target.ctbTitle = null;
    target.tvApplyRefund = null;
    target.vRefundLine = null;
    target.payConfirmDetailIcon = null;
    target.payConfirmDetailTitle = null;
    target.payConfirmDetailHint = null;
    target.payConfirmDetailPrice = null;
    target.payConfirmDetailLayout = null;
    target.slRefundBook = null;
    target.tvRefundInfo = null;
    target.tvReason = null;
    target.rlReson = null;
    target.tvReasonMoney = null;
    target.tvMoney = null;
    target.slRefundInfo = null;
    target.tvAddInfo = null;
    target.etInstruction = null;
    target.slAddRefund = null;
    target.rtvPostRefund = null;
    target.tvMoneyTip = null;
    target.rvPic = null;
    target.tvTextNum = null;
    target.tvRefundQuestion = null;

    // The listeners capture the activity, so they are detached before the view references are
    // dropped.
    rlResonView.setOnClickListener(null);
    rlResonView = null;
    rtvPostRefundView.setOnClickListener(null);
    rtvPostRefundView = null;
  }
}
