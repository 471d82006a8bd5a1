/*
 * All binding happens in the constructor, which finds stl, vp and iv_shoping_type_more in source
 * and writes them into the fragment's fields. The last view also gets a debounced click listener
 * that calls target.onClick. unbind reverses this exactly once: it nulls the fields and removes
 * the listener, and a second call throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.distribution.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

/**
 * Connects ZkShoppingMallFragment's tabs, pager and category button (with its onClick) to the views of its layout.
 */
public class ZkShoppingMallFragment_ViewBinding implements Unbinder {
  private ZkShoppingMallFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View viewTypeMore;

  public ZkShoppingMallFragment_ViewBinding(final ZkShoppingMallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must keep these ids and classes.
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // Fetched as a plain View first so that one reference can be cast into the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_shoping_type_more, "field 'ivShopingTypeMore' and method 'onClick'");
    target.ivShopingTypeMore = Utils.castView(view, R.id.iv_shoping_type_more, "field 'ivShopingTypeMore'", ImageView.class);
    viewTypeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZkShoppingMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.stl = null;
    target.vp = null;
    target.ivShopingTypeMore = null;

    viewTypeMore.setOnClickListener(null);
    viewTypeMore = null;
  }
}
