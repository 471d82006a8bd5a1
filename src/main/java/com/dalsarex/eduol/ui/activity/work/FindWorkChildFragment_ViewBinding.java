/*
 * Butter Knife binder for FindWorkChildFragment. The constructor finds each view by id in the
 * inflated layout and stores it in the fragment's field. For the six labels it also attaches a
 * debounced click listener that forwards to the fragment's onClick. unbind reverses all of this
 * and may run only once after the constructor.
 */
package com.dalsarex.eduol.ui.activity.work;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class FindWorkChildFragment_ViewBinding implements Unbinder {
  private FindWorkChildFragment target;

  /**
   * These views are kept only so unbind can remove the click listeners it set on them.
   */
  private View tvPositionView;
  private View tvAreaView;
  private View tvFilterView;
  private View tvNewestJobView;
  private View tvNearbyJobView;
  private View tvUrgentJobView;

  @UiThread
  public FindWorkChildFragment_ViewBinding(FindWorkChildFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the layout lacks the id,
    // and castView throws when the view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onClick'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    tvPositionView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newest_job, "field 'tvNewestJob' and method 'onClick'");
    target.tvNewestJob = Utils.castView(view, R.id.tv_newest_job, "field 'tvNewestJob'", TextView.class);
    tvNewestJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby_job, "field 'tvNearbyJob' and method 'onClick'");
    target.tvNearbyJob = Utils.castView(view, R.id.tv_nearby_job, "field 'tvNearbyJob'", TextView.class);
    tvNearbyJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urgent_job, "field 'tvUrgentJob' and method 'onClick'");
    target.tvUrgentJob = Utils.castView(view, R.id.tv_urgent_job, "field 'tvUrgentJob'", TextView.class);
    tvUrgentJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared first. Afterwards the fragment's view fields
   * are null, so fragment code that runs later must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindWorkChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvPosition = null;
    target.tvArea = null;
    target.tvFilter = null;
    target.tvNewestJob = null;
    target.tvNearbyJob = null;
    target.tvUrgentJob = null;

    // Removing the listeners stops the views from calling back into the fragment once the bindings
    // are gone.
    tvPositionView.setOnClickListener(null);
    tvPositionView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    tvNewestJobView.setOnClickListener(null);
    tvNewestJobView = null;
    tvNearbyJobView.setOnClickListener(null);
    tvNearbyJobView = null;
    tvUrgentJobView.setOnClickListener(null);
    tvUrgentJobView = null;
  }
}
