/*
 * Assigns the rv_my_past_coupons list to MyPastCouponsActivity and routes taps on iv_back to its
 * no-argument onViewClicked. unbind nulls the list field, detaches the back listener, and throws
 * IllegalStateException if run twice.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class MyPastCouponsActivity_ViewBinding implements Unbinder {
  private MyPastCouponsActivity target;

  private View ivBackView;

  public MyPastCouponsActivity_ViewBinding(MyPastCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPastCouponsActivity_ViewBinding(final MyPastCouponsActivity target, View source) {
    this.target = target;

    target.rvMyPastCoupons = Utils.findRequiredViewAsType(source, R.id.rv_my_past_coupons, "field 'rvMyPastCoupons'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Only the listener needs the back view, so it is held here rather than in the activity.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyPastCouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyPastCoupons = null;

    // Removing the listener drops the captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
