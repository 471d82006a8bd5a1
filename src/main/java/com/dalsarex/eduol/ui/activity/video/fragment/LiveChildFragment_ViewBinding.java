/*
 * Binds LiveChildFragment's fields to views in the inflated layout and routes taps on clickable
 * views to the fragment's onViewClicked or onViewNoLoginClicked through debouncing listeners. The
 * constructor does all lookups at once and fails if a required id is missing from source. The
 * private View fields keep each clickable view so unbind can detach its listener. unbind then
 * nulls the fragment's view fields and can run only once per binding.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;

public class LiveChildFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a second unbind is detected.
   */
  private LiveChildFragment target;

  /**
   * Clickable views held only so unbind can remove their listeners, including views the fragment
   * has no field for.
   */
  private View ivLiveChildReviewView;
  private View ivLiveChildCustomView;
  private View ivLiveChildWithoutDataView;
  private View tvFilterCourseView;
  private View tvCityNameView;
  private View ivCloseView;
  private View rtvOneSubscriptionView;
  private View ivWechatView;

  public LiveChildFragment_ViewBinding(final LiveChildFragment target, View source) {
    this.target = target;

    // Each findRequiredView call fails with the quoted description if the id is absent, so a
    // layout without one of these views cannot be bound.
    target.srlLiveChild = Utils.findRequiredViewAsType(source, R.id.srl_live_child, "field 'srlLiveChild'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_live_child_review, "field 'ivLiveChildReview' and method 'onViewClicked'");
    target.ivLiveChildReview = Utils.castView(view, R.id.iv_live_child_review, "field 'ivLiveChildReview'", RelativeLayout.class);
    ivLiveChildReviewView = view;
    // Debouncing listeners ignore a tap that comes just after another, so a double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_child_custom, "field 'ivLiveChildCustom' and method 'onViewClicked'");
    target.ivLiveChildCustom = Utils.castView(view, R.id.iv_live_child_custom, "field 'ivLiveChildCustom'", RelativeLayout.class);
    ivLiveChildCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_child_without_data, "field 'ivLiveChildWithoutData' and method 'onViewClicked'");
    target.ivLiveChildWithoutData = Utils.castView(view, R.id.iv_live_child_without_data, "field 'ivLiveChildWithoutData'", ImageView.class);
    ivLiveChildWithoutDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_course, "field 'tvFilterCourse' and method 'onViewClicked'");
    target.tvFilterCourse = Utils.castView(view, R.id.tv_filter_course, "field 'tvFilterCourse'", TextView.class);
    tvFilterCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLiveChild = Utils.findRequiredViewAsType(source, R.id.rv_live_child, "field 'rvLiveChild'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName' and method 'onViewNoLoginClicked'");
    target.tvCityName = Utils.castView(view, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    tvCityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewNoLoginClicked(p0);
      }
    });
    target.rl_one_subscription = Utils.findRequiredViewAsType(source, R.id.rl_one_subscription, "field 'rl_one_subscription'", RelativeLayout.class);
    // iv_close and rtv_one_subscription have no fragment field; only their listeners are kept.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_one_subscription, "method 'onViewClicked'");
    rtvOneSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_wechat is routed to both handlers in order: onViewClicked runs its login check first,
    // then onViewNoLoginClicked shows the WeChat prompt.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked' and method 'onViewNoLoginClicked'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewNoLoginClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlLiveChild = null;
    target.ivLiveChildReview = null;
    target.ivLiveChildCustom = null;
    target.ivLiveChildWithoutData = null;
    target.tvFilterCourse = null;
    target.rvLiveChild = null;
    target.tvCityName = null;
    target.rl_one_subscription = null;

    ivLiveChildReviewView.setOnClickListener(null);
    ivLiveChildReviewView = null;
    ivLiveChildCustomView.setOnClickListener(null);
    ivLiveChildCustomView = null;
    ivLiveChildWithoutDataView.setOnClickListener(null);
    ivLiveChildWithoutDataView = null;
    tvFilterCourseView.setOnClickListener(null);
    tvFilterCourseView = null;
    tvCityNameView.setOnClickListener(null);
    tvCityNameView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rtvOneSubscriptionView.setOnClickListener(null);
    rtvOneSubscriptionView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
  }
}
