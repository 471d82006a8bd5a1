/*
 * Binds ShopPayConfirmActivity's annotated view fields to the views with matching ids and clears
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. unbind nulls each field and the stored target, and a second call
 * throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.NiceImageView;

public class ShopPayConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the binding as cleared.
   */
  private ShopPayConfirmActivity target;

  public ShopPayConfirmActivity_ViewBinding(ShopPayConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopPayConfirmActivity_ViewBinding(ShopPayConfirmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // naming the field in the message. A layout lacking any of these views therefore fails at bind
    // time instead of later.
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.pay_confirm_back, "field 'mBackImage'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_title, "field 'mTitleTv'", TextView.class);
    target.mDetailIcon = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_icon, "field 'mDetailIcon'", NiceImageView.class);
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_title, "field 'mDetailTitle'", TextView.class);
    target.mDetailHint = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_hint, "field 'mDetailHint'", TextView.class);
    target.mDetailPrice = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_price, "field 'mDetailPrice'", TextView.class);
    target.mWechatPayTv = Utils.findRequiredViewAsType(source, R.id.comfigpay_type_wxin, "field 'mWechatPayTv'", CheckBox.class);
    target.mAliPayTv = Utils.findRequiredViewAsType(source, R.id.comfigpay_type_zfb, "field 'mAliPayTv'", CheckBox.class);
    target.mLastPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_last_price, "field 'mLastPriceTv'", TextView.class);
    target.mLastPayingTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_paying, "field 'mLastPayingTv'", TextView.class);
    target.et_consignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'et_consignee'", EditText.class);
    target.et_contact_information = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'et_contact_information'", EditText.class);
    target.et_shipping_address = Utils.findRequiredViewAsType(source, R.id.et_shipping_address, "field 'et_shipping_address'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopPayConfirmActivity target = this.target;
    // Checked first, so a second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed with the layout while the activity object itself
    // stays alive.
    target.mBackImage = null;
    target.mTitleTv = null;
    target.mDetailIcon = null;
    target.mDetailTitle = null;
    target.mDetailHint = null;
    target.mDetailPrice = null;
    target.mWechatPayTv = null;
    target.mAliPayTv = null;
    target.mLastPriceTv = null;
    target.mLastPayingTv = null;
    target.et_consignee = null;
    target.et_contact_information = null;
    target.et_shipping_address = null;
  }
}
