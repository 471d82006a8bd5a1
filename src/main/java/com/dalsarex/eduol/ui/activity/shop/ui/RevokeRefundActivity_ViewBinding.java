/*
 * Connects RevokeRefundActivity's annotated fields and click handler to views in its layout, and
 * later undoes that link. The constructors look up each view by id, failing at once if a required
 * one is missing or has the wrong type. The four clickable views get a debouncing listener that
 * forwards to onViewClicked. Those four views are kept in fields so unbind can detach their
 * listeners; unbind works once, and a second call throws.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.NiceImageView;
import com.dalsarex.eduol.widget.CustomToolBar;
import com.dalsarex.eduol.widget.group.ShadowLayout;

public class RevokeRefundActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it, which is how a repeated unbind is detected.
   */
  private RevokeRefundActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next three fields serve the
   * same purpose.
   */
  private View cancelApplicationView;

  private View applyRefundView;

  private View modifyRefundView;

  private View copyRefundNumView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public RevokeRefundActivity_ViewBinding(RevokeRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws with the quoted field description when the id is absent, so a
   * layout lacking any of these views fails here instead of at first use.
   */
  public RevokeRefundActivity_ViewBinding(final RevokeRefundActivity target, View source) {
    this.target = target;

    View view;
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    // vRedLine is declared as a plain View, so no type cast is checked for it.
    target.vRedLine = Utils.findRequiredView(source, R.id.v_red_line, "field 'vRedLine'");
    target.rlRefundProgress = Utils.findRequiredViewAsType(source, R.id.rl_refund_progress, "field 'rlRefundProgress'", RelativeLayout.class);
    target.slRefundInfo = Utils.findRequiredViewAsType(source, R.id.sl_refund_info, "field 'slRefundInfo'", ShadowLayout.class);
    target.slRefundTip = Utils.findRequiredViewAsType(source, R.id.sl_refund_tip, "field 'slRefundTip'", ShadowLayout.class);
    target.tvRefundInfo = Utils.findRequiredViewAsType(source, R.id.tv_refund_info, "field 'tvRefundInfo'", TextView.class);
    target.imgOrderCourse = Utils.findRequiredViewAsType(source, R.id.img_order_course, "field 'imgOrderCourse'", NiceImageView.class);
    target.imgOrderCommodity = Utils.findRequiredViewAsType(source, R.id.img_order_commodity, "field 'imgOrderCommodity'", NiceImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.llRefundShopInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_shop_info, "field 'llRefundShopInfo'", LinearLayout.class);
    target.slRefundShopBook = Utils.findRequiredViewAsType(source, R.id.sl_refund_shop_book, "field 'slRefundShopBook'", ShadowLayout.class);
    // Clickable views are first found as plain View so the same reference can be cast for the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rtv_cancel_application, "field 'rtvCancelApplication' and method 'onViewClicked'");
    target.rtvCancelApplication = Utils.castView(view, R.id.rtv_cancel_application, "field 'rtvCancelApplication'", RTextView.class);
    cancelApplicationView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the same
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the cancel button: find, cast, store for unbind, attach the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.rtv_apply_refund, "field 'rtvApplyRefund' and method 'onViewClicked'");
    target.rtvApplyRefund = Utils.castView(view, R.id.rtv_apply_refund, "field 'rtvApplyRefund'", RTextView.class);
    applyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_modify_refund, "field 'rtvModifyRefund' and method 'onViewClicked'");
    target.rtvModifyRefund = Utils.castView(view, R.id.rtv_modify_refund, "field 'rtvModifyRefund'", RTextView.class);
    modifyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundQuestion = Utils.findRequiredViewAsType(source, R.id.tv_refund_question, "field 'tvRefundQuestion'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRefundApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_apply_time, "field 'tvRefundApplyTime'", TextView.class);
    target.tvRefundNmb = Utils.findRequiredViewAsType(source, R.id.tv_refund_nmb, "field 'tvRefundNmb'", TextView.class);
    target.tvRefundProgress = Utils.findRequiredViewAsType(source, R.id.tv_refund_progress, "field 'tvRefundProgress'", TextView.class);
    // The copy row is found the same way; its field name must stay llCopyRefundNumb to match the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_copy_refund_num, "field 'llCopyRefundNumb' and method 'onViewClicked'");
    target.llCopyRefundNumb = Utils.castView(view, R.id.ll_copy_refund_num, "field 'llCopyRefundNumb'", LinearLayout.class);
    copyRefundNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRefundView = Utils.findRequiredViewAsType(source, R.id.rl_refund_view, "field 'rlRefundView'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvRefundAgain = Utils.findRequiredViewAsType(source, R.id.tv_refund_again, "field 'tvRefundAgain'", TextView.class);
  }

  /**
   * Nulls each bound field so the activity no longer holds the views, then detaches the four
   * listeners.
   */
  @Override
  public void unbind() {
    RevokeRefundActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.tvRefundTime = null;
    target.vRedLine = null;
    target.rlRefundProgress = null;
    target.slRefundInfo = null;
    target.slRefundTip = null;
    target.tvRefundInfo = null;
    target.imgOrderCourse = null;
    target.imgOrderCommodity = null;
    target.tvOrderTitle = null;
    target.tvOrderAmount = null;
    target.llRefundShopInfo = null;
    target.slRefundShopBook = null;
    target.rtvCancelApplication = null;
    target.rtvApplyRefund = null;
    target.rtvModifyRefund = null;
    target.tvRefundQuestion = null;
    target.tvMoney = null;
    target.tvRefundApplyTime = null;
    target.tvRefundNmb = null;
    target.tvRefundProgress = null;
    target.llCopyRefundNumb = null;
    target.rlRefundView = null;
    target.tvTips = null;
    target.tvRefundAgain = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the
    // reference from the view back to the activity.
    cancelApplicationView.setOnClickListener(null);
    cancelApplicationView = null;
    applyRefundView.setOnClickListener(null);
    applyRefundView = null;
    modifyRefundView.setOnClickListener(null);
    modifyRefundView = null;
    copyRefundNumView.setOnClickListener(null);
    copyRefundNumView = null;
  }
}
