/*
 * Connects ShopCarActivity's view fields to views found by id under a root view. Clicks on four of
 * those views are routed to the activity's onViewClicked through debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as the root. unbind reverses all
 * of this and may be called only once.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private ShopCarActivity target;

  /**
   * These fields keep references to the four click targets so unbind can detach their listeners,
   * including the two views the activity has no field for.
   */
  private View view7f09086c;

  private View view7f09086d;

  private View view7f09048a;

  private View view7f090560;

  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Looks the views up in the whole window, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail with an exception naming the field or method when no view with
    // the id exists under source.
    target.rvShopCar = Utils.findRequiredViewAsType(source, R.id.rv_shop_car, "field 'rvShopCar'", RecyclerView.class);
    // The choose-course view is both a bound field and a click target, so it is found once, cast
    // for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.rtv_shop_car_choose_course, "field 'rtvShopCarChooseCourse' and method 'onViewClicked'");
    target.rtvShopCarChooseCourse = Utils.castView(view, R.id.rtv_shop_car_choose_course, "field 'rtvShopCarChooseCourse'", RTextView.class);
    view7f09086c = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which tells the targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShopCarWithoutData = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_without_data, "field 'llShopCarWithoutData'", LinearLayout.class);
    target.cbShopCar = Utils.findRequiredViewAsType(source, R.id.cb_shop_car, "field 'cbShopCar'", CheckBox.class);
    target.tvShopCarPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_total_price, "field 'tvShopCarPriceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_shop_car_settlement, "field 'rtvShopCarSettlement' and method 'onViewClicked'");
    target.rtvShopCarSettlement = Utils.castView(view, R.id.rtv_shop_car_settlement, "field 'rtvShopCarSettlement'", RTextView.class);
    view7f09086d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShopCarBottom = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_bottom, "field 'llShopCarBottom'", LinearLayout.class);
    // The back button and the check-all row are click targets only, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_shop_car_back, "method 'onViewClicked'");
    view7f09048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_car_check_all, "method 'onViewClicked'");
    view7f090560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at views after unbinding.
    target.rvShopCar = null;
    target.rtvShopCarChooseCourse = null;
    target.llShopCarWithoutData = null;
    target.cbShopCar = null;
    target.tvShopCarPriceCount = null;
    target.rtvShopCarSettlement = null;
    target.llShopCarBottom = null;

    // Detaching the listeners drops the views' references back to the activity.
    view7f09086c.setOnClickListener(null);
    view7f09086c = null;
    view7f09086d.setOnClickListener(null);
    view7f09086d = null;
    view7f09048a.setOnClickListener(null);
    view7f09048a = null;
    view7f090560.setOnClickListener(null);
    view7f090560 = null;
  }
}
