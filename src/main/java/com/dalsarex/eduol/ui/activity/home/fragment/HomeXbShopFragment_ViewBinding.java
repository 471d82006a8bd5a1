/*
 * Binds HomeXbShopFragment's views. The constructor looks up each required view in the inflated
 * layout, stores it in the fragment's field, and routes clicks from six views to onViewClicked.
 * References to the clickable views are kept so that unbind can remove their listeners. unbind
 * then clears both the fragment's fields and these references.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;

public class HomeXbShopFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is cleared in unbind, so a second unbind call throws.
   */
  private HomeXbShopFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View imgShowCoursePopView;

  private View imgFinishView;

  private View tvXbRulesView;

  private View rlActivitysOneView;

  private View rlActivitysTwoView;

  private View rlActivitysThreeView;

  public HomeXbShopFragment_ViewBinding(final HomeXbShopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.tvXbNums = Utils.findRequiredViewAsType(source, R.id.tv_xb_nums, "field 'tvXbNums'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.img_show_course_pop, "field 'imgShowCoursePop' and method 'onViewClicked'");
    target.imgShowCoursePop = Utils.castView(view, R.id.img_show_course_pop, "field 'imgShowCoursePop'", ImageView.class);
    imgShowCoursePopView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap does not toggle the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rlTopTitle'", RelativeLayout.class);
    // img_finish has no field. Only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xb_rules, "method 'onViewClicked'");
    tvXbRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activitys_one, "method 'onViewClicked'");
    rlActivitysOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activitys_two, "method 'onViewClicked'");
    rlActivitysTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activitys_three, "method 'onViewClicked'");
    rlActivitysThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeXbShopFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding on to views after its view has been
    // destroyed.
    target.tvXbNums = null;
    target.viewPager = null;
    target.tablayout = null;
    target.smartRefresh = null;
    target.imgShowCoursePop = null;
    target.rlTopTitle = null;

    // Each listener is detached before its view reference is dropped.
    imgShowCoursePopView.setOnClickListener(null);
    imgShowCoursePopView = null;
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvXbRulesView.setOnClickListener(null);
    tvXbRulesView = null;
    rlActivitysOneView.setOnClickListener(null);
    rlActivitysOneView = null;
    rlActivitysTwoView.setOnClickListener(null);
    rlActivitysTwoView = null;
    rlActivitysThreeView.setOnClickListener(null);
    rlActivitysThreeView = null;
  }
}
