/*
 * Wires AmendAddGoodsAddressActivity's annotated fields to views found under a root view and
 * routes clicks on the address text, back button, save button and default row to the activity's
 * onClick. The one-argument constructor uses the window's decor view as root, so the layout must
 * already be in place or the required lookups throw. unbind clears every field and listener and
 * may be called only once; a second call throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.distribution.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class AmendAddGoodsAddressActivity_ViewBinding implements Unbinder {
  private AmendAddGoodsAddressActivity target;

  /**
   * Views with click listeners are kept so unbind can detach them; the save button and default row
   * have no field in the activity, only a listener.
   */
  private View addressView;
  private View backView;
  private View saveView;
  private View defaultView;

  public AmendAddGoodsAddressActivity_ViewBinding(AmendAddGoodsAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AmendAddGoodsAddressActivity_ViewBinding(final AmendAddGoodsAddressActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, using the description string to
    // name the field in the message.
    target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    addressView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick, which then
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.ck_defulte = Utils.findRequiredViewAsType(source, R.id.ck_defulte, "field 'ck_defulte'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_custom_tool_bar_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_custom_tool_bar_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_custom_tool_bar_title, "field 'title'", TextView.class);
    target.ll_load = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'll_load'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_defulte, "method 'onClick'");
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AmendAddGoodsAddressActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_address_detail = null;
    target.tv_address = null;
    target.et_account = null;
    target.et_name = null;
    target.ck_defulte = null;
    target.back = null;
    target.title = null;
    target.ll_load = null;

    addressView.setOnClickListener(null);
    addressView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
  }
}
