/*
 * Binds PersonalShopOrderActivity's five view fields by id from the given root view, throwing if
 * any view is missing or of the wrong type. It attaches no listeners; the activity sets its own in
 * initData. unbind clears the fields once and throws IllegalStateException on a repeated call.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.OrderCenterTabLayout;

public class PersonalShopOrderActivity_ViewBinding implements Unbinder {
  private PersonalShopOrderActivity target;

  /**
   * Searching the decor view requires the activity's content view to be set before binding.
   */
  public PersonalShopOrderActivity_ViewBinding(PersonalShopOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalShopOrderActivity_ViewBinding(PersonalShopOrderActivity target, View source) {
    this.target = target;

    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.shop_order_back, "field 'mBackTv'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.shop_order_search_ed, "field 'mSearchEdit'", EditText.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.shop_order_search_button, "field 'mSearchBtn'", TextView.class);
    target.mOrderTabLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_tabLayout, "field 'mOrderTabLayout'", OrderCenterTabLayout.class);
    target.mOrderViewPager = Utils.findRequiredViewAsType(source, R.id.shop_order_viewPager, "field 'mOrderViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PersonalShopOrderActivity target = this.target;
    // After this guard, asynchronous callbacks such as the one in initUnPaidTitle find the view
    // fields null, which is why that callback checks mOrderTabLayout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mSearchEdit = null;
    target.mSearchBtn = null;
    target.mOrderTabLayout = null;
    target.mOrderViewPager = null;
  }
}
