/*
 * Connects WriteOrderAddressActivity to its layout. It finds each view by id, stores it in the
 * matching activity field, and gives the clickable views listeners that forward to the activity's
 * onClick, which switches on the view id. Those clickable views are also kept in this class's View
 * fields so unbind can detach their listeners. unbind also nulls every activity field and may run
 * only once.
 */
package com.dalsarex.eduol.ui.distribution.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class WriteOrderAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private WriteOrderAddressActivity target;

  /**
   * Each View field in this class holds one clicked view so that unbind can remove its listener.
   */
  private View view7f0800ad;

  private View view7f080126;

  private View view7f080133;

  private View view7f0801d8;

  private View view7f0800a7;

  private View view7f0800dd;

  private View view7f0800de;

  /**
   * This single-argument form uses the window's decor view as the root for every lookup, so the
   * activity's layout must already be set.
   */
  public WriteOrderAddressActivity_ViewBinding(WriteOrderAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteOrderAddressActivity_ViewBinding(final WriteOrderAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_custom_tool_bar_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_custom_tool_bar_back, "field 'back'", ImageView.class);
    view7f0800ad = view;
    // DebouncingOnClickListener drops repeat clicks that arrive while a previous click is still
    // being handled, then passes the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast to their field type in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_custom_tool_bar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    view7f080133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_info, "field 'tv_address_info' and method 'onClick'");
    target.tv_address_info = Utils.castView(view, R.id.tv_address_info, "field 'tv_address_info'", TextView.class);
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    target.rtvShowNumber = Utils.findRequiredViewAsType(source, R.id.rtv_show_number, "field 'rtvShowNumber'", RTextView.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    target.tvShowGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvShowGuige'", TextView.class);
    // tv_goshop, rtv_add and rtv_subtract only receive listeners, because the activity keeps no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.tv_goshop, "method 'onClick'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_add, "method 'onClick'");
    view7f0800a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_subtract, "method 'onClick'");
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WriteOrderAddressActivity target = this.target;
    // A second call fails at once instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references views from the released layout.
    target.back = null;
    target.title = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address_info = null;
    target.tvShowPrice = null;
    target.ivPic = null;
    target.tvShopName = null;
    target.tvPrice1 = null;
    target.tvPriceAll = null;
    target.rtvShowNumber = null;
    target.etNotes = null;
    target.tvShowGuige = null;

    // Removes each listener so the views stop referencing the anonymous listeners, which capture
    // target, before the holder fields are cleared.
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
  }
}
