/*
 * Connects OpenVipActivity to its layout. The constructor assigns sixteen view fields on the
 * target and gives twelve views a click listener that forwards to target.clicked. unbind reverses
 * this: it nulls the fields, detaches every listener and may run only once. The binding holds the
 * listener views in its own fields, because six of them have no field on the target and unbind
 * must still reach them.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalsarex.eduol.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private OpenVipActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can detach it
   * later.
   */
  private View rtvPayView;

  private View tvTab1View;

  private View tvTab2View;

  private View payConfirmBackView;

  private View tvVipAgreementView;

  private View ivShareView;

  private View llVipYtView;

  private View llVipZtView;

  private View llVipMnView;

  private View llVipAiView;

  private View llVipXxbgView;

  private View llVipBmView;

  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The
    // description string names the field in that error.
    target.rv_vip_list = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'rv_vip_list'", RecyclerView.class);
    target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
    target.mWechatPayTv = Utils.findRequiredViewAsType(source, R.id.comfigpay_type_wxin, "field 'mWechatPayTv'", CheckBox.class);
    target.mAliPayTv = Utils.findRequiredViewAsType(source, R.id.comfigpay_type_zfb, "field 'mAliPayTv'", CheckBox.class);
    // Reused as scratch for every view that needs both a lookup and a listener.
    View view;
    // Found first and then cast, so the same View instance is stored in the target field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rtv_pay, "field 'rtv_pay' and method 'clicked'");
    target.rtv_pay = Utils.castView(view, R.id.rtv_pay, "field 'rtv_pay'", TextView.class);
    rtvPayView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the reset posted by
    // the previous click has run. A fast double tap therefore reaches clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve sources share clicked(View). The clicked view is passed on so the target can
        // tell them apart.
        target.clicked(p0);
      }
    });
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tv_tab1' and method 'clicked'");
    target.tv_tab1 = Utils.castView(view, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tv_tab2' and method 'clicked'");
    target.tv_tab2 = Utils.castView(view, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.ll_vip_layout = Utils.findRequiredViewAsType(source, R.id.ll_vip_layout, "field 'll_vip_layout'", LinearLayout.class);
    // These three are bound as plain View with no type check.
    target.content_fragment = Utils.findRequiredView(source, R.id.content_fragment, "field 'content_fragment'");
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.iv_isvip = Utils.findRequiredView(source, R.id.iv_isvip, "field 'iv_isvip'");
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // pay_confirm_back and the views below have no target field; only their listener is bound.
    view = Utils.findRequiredView(source, R.id.pay_confirm_back, "method 'clicked'");
    payConfirmBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_agreement, "method 'clicked'");
    tvVipAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'clicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_yt, "method 'clicked'");
    llVipYtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_zt, "method 'clicked'");
    llVipZtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_mn, "method 'clicked'");
    llVipMnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_ai, "method 'clicked'");
    llVipAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_xxbg, "method 'clicked'");
    llVipXxbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_bm, "method 'clicked'");
    llVipBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipActivity target = this.target;
    // Reading and clearing target first makes any later unbind throw here, before touching the
    // other fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.rv_vip_list = null;
    target.iv_user_pic = null;
    target.tv_user_name = null;
    target.tv_vip_time = null;
    target.mWechatPayTv = null;
    target.mAliPayTv = null;
    target.rtv_pay = null;
    target.ll_tab = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.ll_vip_layout = null;
    target.content_fragment = null;
    target.ll_bottom = null;
    target.iv_isvip = null;
    target.appbar = null;
    target.scrollView = null;

    // Detaches each listener so the views no longer call into the target, then drops the
    // reference.
    rtvPayView.setOnClickListener(null);
    rtvPayView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    payConfirmBackView.setOnClickListener(null);
    payConfirmBackView = null;
    tvVipAgreementView.setOnClickListener(null);
    tvVipAgreementView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llVipYtView.setOnClickListener(null);
    llVipYtView = null;
    llVipZtView.setOnClickListener(null);
    llVipZtView = null;
    llVipMnView.setOnClickListener(null);
    llVipMnView = null;
    llVipAiView.setOnClickListener(null);
    llVipAiView = null;
    llVipXxbgView.setOnClickListener(null);
    llVipXxbgView = null;
    llVipBmView.setOnClickListener(null);
    llVipBmView = null;
  }
}
