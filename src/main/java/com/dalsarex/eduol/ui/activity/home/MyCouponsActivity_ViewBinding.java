/*
 * Finds the "more" bar, the coupon RecyclerView and the SwipeRefreshLayout by id, stores them in
 * MyCouponsActivity's fields, and sends clicks on the "more" bar and the back icon to
 * onViewClicked through debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class MyCouponsActivity_ViewBinding implements Unbinder {
  private MyCouponsActivity target;

  private View llMyCouponsMoreView;

  private View ivMyCouponsBackView;

  public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponsActivity_ViewBinding(final MyCouponsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.ll_my_coupons_more, "field 'llMyCouponsMore' and method 'onViewClicked'");
    target.llMyCouponsMore = Utils.castView(view, R.id.ll_my_coupons_more, "field 'llMyCouponsMore'", LinearLayout.class);
    llMyCouponsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handler, so only their fields are set and no view reference is
    // kept for unbinding.
    target.rvMyCoupons = Utils.findRequiredViewAsType(source, R.id.rv_my_coupons, "field 'rvMyCoupons'", RecyclerView.class);
    target.srlMyCoupons = Utils.findRequiredViewAsType(source, R.id.srl_my_coupons, "field 'srlMyCoupons'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_my_coupons_back, "method 'onViewClicked'");
    ivMyCouponsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponsActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyCouponsMore = null;
    target.rvMyCoupons = null;
    target.srlMyCoupons = null;

    // The clickable views were kept in their own fields so their listeners can be removed after
    // the activity's fields are nulled.
    llMyCouponsMoreView.setOnClickListener(null);
    llMyCouponsMoreView = null;
    ivMyCouponsBackView.setOnClickListener(null);
    ivMyCouponsBackView = null;
  }
}
