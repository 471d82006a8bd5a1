/*
 * Binds the ShopExpressDialog's ten child views by resource ID into the dialog's fields and clears
 * them again in unbind. Utils.findRequiredViewAsType throws if an ID is missing or the view has
 * the wrong type, so the dialog's layout must already be set before either constructor runs.
 * unbind may run only once per binding: a second call throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class ShopExpressDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is active; unbind relies on it being null to detect a repeated
   * call.
   */
  private ShopExpressDialog target;

  public ShopExpressDialog_ViewBinding(ShopExpressDialog target) {
    // Uses the window's decor view as the search root, so the IDs can sit anywhere in the dialog's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ShopExpressDialog_ViewBinding(ShopExpressDialog target, View source) {
    this.target = target;

    target.mExpressTitle = Utils.findRequiredViewAsType(source, R.id.shop_express_title, "field 'mExpressTitle'", TextView.class);
    target.mExpressHead = Utils.findRequiredViewAsType(source, R.id.shop_express_head, "field 'mExpressHead'", ImageView.class);
    target.mExpressName = Utils.findRequiredViewAsType(source, R.id.shop_express_name, "field 'mExpressName'", TextView.class);
    target.mExpressId = Utils.findRequiredViewAsType(source, R.id.shop_express_id, "field 'mExpressId'", TextView.class);
    target.mExpressCopy = Utils.findRequiredViewAsType(source, R.id.shop_express_copy, "field 'mExpressCopy'", TextView.class);
    target.mExpressAddress = Utils.findRequiredViewAsType(source, R.id.shop_express_address, "field 'mExpressAddress'", TextView.class);
    target.mExpressOrderId = Utils.findRequiredViewAsType(source, R.id.shop_express_orderId, "field 'mExpressOrderId'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_express_loading, "field 'loadingView'", CustomLoadingView.class);
    target.mExpressRv = Utils.findRequiredViewAsType(source, R.id.shop_express_rv, "field 'mExpressRv'", RecyclerView.class);
    target.mExpressClose = Utils.findRequiredViewAsType(source, R.id.shop_express_close, "field 'mExpressClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopExpressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // silently clearing again.
    this.target = null;

    target.mExpressTitle = null;
    target.mExpressHead = null;
    target.mExpressName = null;
    target.mExpressId = null;
    target.mExpressCopy = null;
    target.mExpressAddress = null;
    target.mExpressOrderId = null;
    target.loadingView = null;
    target.mExpressRv = null;
    target.mExpressClose = null;
  }
}
