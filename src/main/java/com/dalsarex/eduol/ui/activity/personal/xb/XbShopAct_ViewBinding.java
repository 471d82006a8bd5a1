/*
 * Connects XbShopAct's annotated fields and its six click targets to views found under a root
 * view, and unbind undoes all of it. The one-argument constructor uses the activity window's decor
 * view as the root. Every lookup is required, so a missing id throws during binding with the
 * quoted field or method name in the message. All six targets forward to the same onViewClicked
 * method, which branches on the view id.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;

public class XbShopAct_ViewBinding implements Unbinder {
  private XbShopAct target;

  /**
   * The click views are kept so unbind can remove their listeners; of these, only
   * img_show_course_pop is also a field on the activity.
   */
  private View imgShowCoursePopView;

  private View imgFinishView;

  private View tvXbRulesView;

  private View rlActivitysOneView;

  private View rlActivitysTwoView;

  private View rlActivitysThreeView;

  public XbShopAct_ViewBinding(XbShopAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public XbShopAct_ViewBinding(final XbShopAct target, View source) {
    this.target = target;

    View view;
    target.tvXbNums = Utils.findRequiredViewAsType(source, R.id.tv_xb_nums, "field 'tvXbNums'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // This view is both a bound field and a click target, so it is looked up once, cast to
    // ImageView for the field, and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.img_show_course_pop, "field 'imgShowCoursePop' and method 'onViewClicked'");
    target.imgShowCoursePop = Utils.castView(view, R.id.img_show_course_pop, "field 'imgShowCoursePop'", ImageView.class);
    imgShowCoursePopView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    XbShopAct target = this.target;
    // Unbinding works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.tvXbNums = null;
    target.viewPager = null;
    target.tablayout = null;
    target.smartRefresh = null;
    target.imgShowCoursePop = null;

    // Each listener is removed before its reference is dropped, so none of the views can call back
    // into the activity after unbinding.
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
