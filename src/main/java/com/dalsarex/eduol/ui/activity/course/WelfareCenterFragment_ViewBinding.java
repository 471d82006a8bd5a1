/*
 * Connects WelfareCenterFragment to its layout. The constructor looks up each view by id, stores
 * the typed views in the fragment's fields and attaches click listeners that forward to the
 * fragment's click methods. unbind undoes all of it. Each clickable view is also kept in a field
 * here so unbind can remove its listener. Construction must come before any use of the fragment's
 * bound fields, and unbind may run only once.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

public class WelfareCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private WelfareCenterFragment target;

  /**
   * Views that received click listeners, kept only so unbind can clear those listeners.
   */
  private View imgShowCoursePopView;
  private View rlAllMajorView;
  private View llAttentionView;
  private View ivXbTaskCourseView;
  private View tvWelfareActivities1View;
  private View tvWelfareActivities2View;
  private View tvWelfareActivities3View;
  private View tvWelfareActivities4View;
  private View tvWelfareActivities5View;
  private View tvWelfareActivities6View;
  private View tvWelfareActivities7View;
  private View ivCloseView;

  public WelfareCenterFragment_ViewBinding(final WelfareCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a mismatched layout fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the field and the listener. The description string is used only in
    // the error message.
    view = Utils.findRequiredView(source, R.id.img_show_course_pop, "field 'imgShowCoursePop', method 'onViewClicked', and method 'onNoLoginViewClicked'");
    target.imgShowCoursePop = Utils.castView(view, R.id.img_show_course_pop, "field 'imgShowCoursePop'", ImageView.class);
    imgShowCoursePopView = view;
    // A click calls onViewClicked first, which returns when the user isn't signed in and has no
    // case for this id. It then calls onNoLoginViewClicked, which toggles the course pop whether
    // or not the user is signed in. The debouncing listener drops repeat clicks that arrive before
    // it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onNoLoginViewClicked(p0);
      }
    });
    target.rlTable = Utils.findRequiredViewAsType(source, R.id.rl_table, "field 'rlTable'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_all_major, "field 'rlAllMajor' and method 'onViewClicked'");
    target.rlAllMajor = Utils.castView(view, R.id.rl_all_major, "field 'rlAllMajor'", RelativeLayout.class);
    rlAllMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onViewClicked'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", Banner.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    // This view and the ones after it get listeners but no fields, because the fragment declares
    // no bound field for them. All their clicks go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_xb_task_course, "method 'onViewClicked'");
    ivXbTaskCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_activities_1, "method 'onViewClicked'");
    tvWelfareActivities1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_activities_2, "method 'onViewClicked'");
    tvWelfareActivities2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_activities_3, "method 'onViewClicked'");
    tvWelfareActivities3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_activities_4, "method 'onViewClicked'");
    tvWelfareActivities4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_activities_5, "method 'onViewClicked'");
    tvWelfareActivities5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_activities_6, "method 'onViewClicked'");
    tvWelfareActivities6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_activities_7, "method 'onViewClicked'");
    tvWelfareActivities7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareCenterFragment target = this.target;
    // Throwing on a second call makes a double unbind visible instead of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches any later call.
    this.target = null;

    // Dropping the view references lets the fragment outlive its view without holding on to the
    // old view hierarchy.
    target.viewPager = null;
    target.tablayout = null;
    target.smartRefresh = null;
    target.imgShowCoursePop = null;
    target.rlTable = null;
    target.rlAllMajor = null;
    target.tvMajor = null;
    target.llAttention = null;
    target.bannerView = null;
    target.llIndicator = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // anonymous listener holds.
    imgShowCoursePopView.setOnClickListener(null);
    imgShowCoursePopView = null;
    rlAllMajorView.setOnClickListener(null);
    rlAllMajorView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    ivXbTaskCourseView.setOnClickListener(null);
    ivXbTaskCourseView = null;
    tvWelfareActivities1View.setOnClickListener(null);
    tvWelfareActivities1View = null;
    tvWelfareActivities2View.setOnClickListener(null);
    tvWelfareActivities2View = null;
    tvWelfareActivities3View.setOnClickListener(null);
    tvWelfareActivities3View = null;
    tvWelfareActivities4View.setOnClickListener(null);
    tvWelfareActivities4View = null;
    tvWelfareActivities5View.setOnClickListener(null);
    tvWelfareActivities5View = null;
    tvWelfareActivities6View.setOnClickListener(null);
    tvWelfareActivities6View = null;
    tvWelfareActivities7View.setOnClickListener(null);
    tvWelfareActivities7View = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
