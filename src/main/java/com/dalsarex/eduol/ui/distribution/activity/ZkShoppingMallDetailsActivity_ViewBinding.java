/*
 * Connects the details activity to its layout. The constructor looks up each bound view by id
 * under a root view, assigns it to the activity's field and attaches click listeners that forward
 * to the activity's onClick. Seven views get listeners: two of them are also fields, and the other
 * five are held only here so unbind can detach them. unbind clears every field and listener and
 * throws if it runs a second time.
 */
package com.dalsarex.eduol.ui.distribution.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class ZkShoppingMallDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private ZkShoppingMallDetailsActivity target;

  /**
   * Views that carry a click listener, kept so unbind can remove each listener; five of these have
   * no field on the activity.
   */
  private View tvOnlineConsultationView;
  private View rlSpecificationsModelView;
  private View ivBackView;
  private View tvNobuyOnlineConsultationView;
  private View tvNobuyCallPhoneView;
  private View tvCallPhoneView;
  private View rtvBuyNowView;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set
   * before this runs.
   */
  public ZkShoppingMallDetailsActivity_ViewBinding(ZkShoppingMallDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZkShoppingMallDetailsActivity_ViewBinding(final ZkShoppingMallDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so the layout and the fields must agree.
    target.tvOriginalCost = Utils.findRequiredViewAsType(source, R.id.tv_original_cost, "field 'tvOriginalCost'", TextView.class);
    target.cdailt_wv = Utils.findRequiredViewAsType(source, R.id.cdailt_wv, "field 'cdailt_wv'", WebView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_shopping_tag, "field 'rvTag'", RecyclerView.class);
    // Found as a plain View first, so the same object can receive both the field, via castView,
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_online_consultation, "field 'tvOnlineConsulTation' and method 'onClick'");
    target.tvOnlineConsulTation = Utils.castView(view, R.id.tv_online_consultation, "field 'tvOnlineConsulTation'", TextView.class);
    tvOnlineConsultationView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has reset, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.tvMoenyPrice = Utils.findRequiredViewAsType(source, R.id.tv_money_price, "field 'tvMoenyPrice'", TextView.class);
    target.tvDatailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDatailsTitle'", TextView.class);
    target.tvSpecificationsModel = Utils.findRequiredViewAsType(source, R.id.tv_specifications_model, "field 'tvSpecificationsModel'", TextView.class);
    target.rtvSalesVolume = Utils.findRequiredViewAsType(source, R.id.rtv_sales_volume, "field 'rtvSalesVolume'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_specifications_model, "field 'rlSpecificationsModel' and method 'onClick'");
    target.rlSpecificationsModel = Utils.castView(view, R.id.rl_specifications_model, "field 'rlSpecificationsModel'", RelativeLayout.class);
    rlSpecificationsModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCallPhoneNoBuy = Utils.findRequiredViewAsType(source, R.id.ll_call_phone_no_buy, "field 'llCallPhoneNoBuy'", LinearLayout.class);
    target.llBuyNow = Utils.findRequiredViewAsType(source, R.id.ll_buy_now, "field 'llBuyNow'", LinearLayout.class);
    // Click-only view: the activity has no field for it, and the listener is its only binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nobuy_online_consultation, "method 'onClick'");
    tvNobuyOnlineConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nobuy_call_phone, "method 'onClick'");
    tvNobuyCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onClick'");
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_buy_now, "method 'onClick'");
    rtvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZkShoppingMallDetailsActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which imgReset checks for cdailt_wv.
    target.tvOriginalCost = null;
    target.cdailt_wv = null;
    target.rvTag = null;
    target.tvOnlineConsulTation = null;
    target.vpBanner = null;
    target.tvMoenyPrice = null;
    target.tvDatailsTitle = null;
    target.tvSpecificationsModel = null;
    target.rtvSalesVolume = null;
    target.rlSpecificationsModel = null;
    target.llCallPhoneNoBuy = null;
    target.llBuyNow = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    tvOnlineConsultationView.setOnClickListener(null);
    tvOnlineConsultationView = null;
    rlSpecificationsModelView.setOnClickListener(null);
    rlSpecificationsModelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNobuyOnlineConsultationView.setOnClickListener(null);
    tvNobuyOnlineConsultationView = null;
    tvNobuyCallPhoneView.setOnClickListener(null);
    tvNobuyCallPhoneView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    rtvBuyNowView.setOnClickListener(null);
    rtvBuyNowView = null;
  }
}
