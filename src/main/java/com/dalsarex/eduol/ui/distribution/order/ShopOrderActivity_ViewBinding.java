/*
 * Binds ShopOrderActivity in the same way. The one-argument constructor uses the window's decor
 * view as the search root, so it must run after the content view is set. back gets a debounced
 * listener that calls target.onClick; title, stl and vp are only looked up. unbind may be called
 * once.
 */
package com.dalsarex.eduol.ui.distribution.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

/**
 * Connects ShopOrderActivity's view fields and its onClick method to the views of its layout.
 */
public class ShopOrderActivity_ViewBinding implements Unbinder {
  private ShopOrderActivity target;

  private View viewBack;

  public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopOrderActivity_ViewBinding(final ShopOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, before any field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_custom_tool_bar_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_custom_tool_bar_back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three views are only looked up and stored; unlike back, they get no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_custom_tool_bar_title, "field 'title'", TextView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.stl = null;
    target.vp = null;

    // Removing the listener stops the view from holding a callback into the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
