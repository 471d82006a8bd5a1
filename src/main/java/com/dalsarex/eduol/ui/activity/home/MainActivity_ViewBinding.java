/*
 * Binds MainActivity's layout views into its fields and routes clicks on two views to its Clicked
 * method. The two-argument constructor looks up each id under the source view, casts it to the
 * field's type and assigns it, then attaches click listeners. unbind reverses this: it nulls every
 * bound field on the activity and detaches both listeners. unbind may run only once per binding; a
 * second call throws.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.cn.pedant.iconbottomtab.HomeViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is what marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View indexallZxView;

  private View rlCourseView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, ids are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method in that
    // error; a wrong view type fails in castView on the next line.
    view = Utils.findRequiredView(source, R.id.indexall_zx, "field 'indexall_zx' and method 'Clicked'");
    target.indexall_zx = Utils.castView(view, R.id.indexall_zx, "field 'indexall_zx'", ImageView.class);
    indexallZxView = view;
    // The debouncing wrapper filters out rapid repeat clicks before Clicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.indexall_cousename = Utils.findRequiredViewAsType(source, R.id.indexall_cousename, "field 'indexall_cousename'", TextView.class);
    target.indexall_topbgview = Utils.findRequiredView(source, R.id.indexall_topbg, "field 'indexall_topbgview'");
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'homeViewPager'", HomeViewPager.class);
    target.tvIndexPersonalUnRead = Utils.findRequiredViewAsType(source, R.id.tv_index_personal_un_read, "field 'tvIndexPersonalUnRead'", TextView.class);
    target.rg_index_bottom = Utils.findRequiredViewAsType(source, R.id.rg_index_bottom, "field 'rg_index_bottom'", RadioGroup.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.rb_course = Utils.findRequiredViewAsType(source, R.id.rb_course, "field 'rb_course'", RadioButton.class);
    target.rb_work = Utils.findRequiredViewAsType(source, R.id.rb_work, "field 'rb_work'", RadioButton.class);
    target.rb_study = Utils.findRequiredViewAsType(source, R.id.rb_study, "field 'rb_study'", RadioButton.class);
    target.rb_mine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
    target.iv_home_fuli = Utils.findRequiredViewAsType(source, R.id.iv_home_fuli, "field 'iv_home_fuli'", ImageView.class);
    // rl_course has no field; it is looked up only so its clicks reach Clicked.
    view = Utils.findRequiredView(source, R.id.rl_course, "method 'Clicked'");
    rlCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.indexall_zx = null;
    target.indexall_cousename = null;
    target.indexall_topbgview = null;
    target.main = null;
    target.homeViewPager = null;
    target.tvIndexPersonalUnRead = null;
    target.rg_index_bottom = null;
    target.rb_home = null;
    target.rb_course = null;
    target.rb_work = null;
    target.rb_study = null;
    target.rb_mine = null;
    target.tv_course = null;
    target.iv_home_fuli = null;

    // Listeners are removed so these views no longer hold the activity through the anonymous click
    // handlers.
    indexallZxView.setOnClickListener(null);
    indexallZxView = null;
    rlCourseView.setOnClickListener(null);
    rlCourseView = null;
  }
}
