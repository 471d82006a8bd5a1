/*
 * Binds the fragment's mAfterServiceTv field to its view in the given root and releases it on
 * unbind. The lookup throws if the id is missing or is not a TextView, and a second unbind throws.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class ShopAfterSalesFragment_ViewBinding implements Unbinder {
  private ShopAfterSalesFragment target;

  public ShopAfterSalesFragment_ViewBinding(ShopAfterSalesFragment target, View source) {
    this.target = target;

    target.mAfterServiceTv = Utils.findRequiredViewAsType(source, R.id.shop_after_sale_service, "field 'mAfterServiceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopAfterSalesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mAfterServiceTv = null;
  }
}
