/*
 * Links XbShopFragment's rvXbDetails field to the view with id rv_xb_details in the given source
 * view; unbind clears it.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class XbShopFragment_ViewBinding implements Unbinder {
  private XbShopFragment target;

  public XbShopFragment_ViewBinding(XbShopFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not a
    // RecyclerView.
    target.rvXbDetails = Utils.findRequiredViewAsType(source, R.id.rv_xb_details, "field 'rvXbDetails'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    XbShopFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvXbDetails = null;
  }
}
