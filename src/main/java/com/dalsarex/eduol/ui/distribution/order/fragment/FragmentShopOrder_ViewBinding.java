/*
 * Fills the fragment's order list and refresh layout fields from its inflated view, then sets them
 * back to null in unbind.
 */
package com.dalsarex.eduol.ui.distribution.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;

/**
 * Looks up the order list and its refresh layout by id.
 */
public class FragmentShopOrder_ViewBinding implements Unbinder {
  private FragmentShopOrder target;

  public FragmentShopOrder_ViewBinding(FragmentShopOrder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentShopOrder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_order = null;
    target.srl = null;
  }
}
