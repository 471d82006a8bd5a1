/*
 * Binds VipActivity's frame container and custom toolbar, found by id in the decor view or a given
 * root, and nulls them on the single allowed unbind().
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.CustomToolBar;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // The toolbar's id is ctb and must resolve to a CustomToolBar, or binding throws.
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'customToolBar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.customToolBar = null;
  }
}
