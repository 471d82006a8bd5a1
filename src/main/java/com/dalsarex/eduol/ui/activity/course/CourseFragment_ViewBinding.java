/*
 * Connects CourseFragment to its inflated layout. Each required view is looked up in source, cast
 * to its field type and stored on the fragment. Six clickable views get debounced listeners that
 * all forward to the fragment's single onClick, which switches on the view id. The clickable views
 * are also kept here so that unbind can detach their listeners. unbind nulls the fragment's view
 * fields and listeners and may run only once; a second call throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * These view references are held so unbind can detach the listeners, including those on
   * iv_search and iv_change_course, which have no field in the fragment.
   */
  private View viewFilterCourse;

  private View viewWechat;

  private View viewGetData;

  private View viewCityName;

  private View viewSearch;

  private View viewChangeCourse;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is absent from source, so a
    // layout missing any of these views stops binding at once.
    view = Utils.findRequiredView(source, R.id.tv_filter_course, "field 'tvFilterCourse' and method 'onClick'");
    target.tvFilterCourse = Utils.castView(view, R.id.tv_filter_course, "field 'tvFilterCourse'", TextView.class);
    viewFilterCourse = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has finished
    // being handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onClick'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_get_data, "field 'ivGetData' and method 'onClick'");
    target.ivGetData = Utils.castView(view, R.id.iv_get_data, "field 'ivGetData'", ImageView.class);
    viewGetData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName' and method 'onClick'");
    target.tvCityName = Utils.castView(view, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    viewCityName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_course, "method 'onClick'");
    viewChangeCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // target is cleared first, so a second unbind fails at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilterCourse = null;
    target.ivWechat = null;
    target.stl = null;
    target.ivGetData = null;
    target.vp = null;
    target.tvCityName = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so views
    // that outlive the binding do not keep it reachable.
    viewFilterCourse.setOnClickListener(null);
    viewFilterCourse = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewGetData.setOnClickListener(null);
    viewGetData = null;
    viewCityName.setOnClickListener(null);
    viewCityName = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewChangeCourse.setOnClickListener(null);
    viewChangeCourse = null;
  }
}
