/*
 * Connects the fragment to its inflated layout. The constructor looks up each required view in the
 * source view and assigns it to the fragment's fields. It also attaches debounced click listeners
 * that forward to the fragment's two click handlers. Each clicked view is kept so that unbind can
 * detach its listener. unbind nulls the fields, and it may run only once per binding.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.list.MyListView;

public class HomeCourseChildFgmt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as cleared.
   */
  private HomeCourseChildFgmt target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View llCourseMoreGuideView;

  private View tvCourseMoreTestView;

  private View tvCourseMoreMessageView;

  private View tvCourseMoreSchoolView;

  private View tvCourseMoreReportView;

  private View ivCourseMoreClassView;

  private View ivCourseMoreGetResourceView;

  private View ivCourseMoreGetCourseView;

  /**
   * findRequiredView throws when an id is missing from the layout, so every view listed here has
   * to exist in it.
   */
  public HomeCourseChildFgmt_ViewBinding(final HomeCourseChildFgmt target, View source) {
    this.target = target;

    target.home_srcoll = Utils.findRequiredViewAsType(source, R.id.home_srcoll, "field 'home_srcoll'", NestedScrollView.class);
    target.home_video_list = Utils.findRequiredViewAsType(source, R.id.home_video_list, "field 'home_video_list'", MyListView.class);
    target.home_files_gridview = Utils.findRequiredViewAsType(source, R.id.home_files_gridview, "field 'home_files_gridview'", MyListView.class);
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    // Reused for each clickable view: it is looked up, cast into its field, stored, and then given
    // a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_course_more_guide, "field 'llCourseMoreGuide' and method 'onNewViewClicked'");
    target.llCourseMoreGuide = Utils.castView(view, R.id.ll_course_more_guide, "field 'llCourseMoreGuide'", LinearLayout.class);
    llCourseMoreGuideView = view;
    // A debounced listener keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_more_report, "field 'tvCourseMoreReport' and method 'onNewViewClicked'");
    target.tvCourseMoreReport = Utils.castView(view, R.id.tv_course_more_report, "field 'tvCourseMoreReport'", TextView.class);
    tvCourseMoreReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_more_test, "field 'tvCourseMoreTest' and method 'onNewViewClicked'");
    target.tvCourseMoreTest = Utils.castView(view, R.id.tv_course_more_test, "field 'tvCourseMoreTest'", TextView.class);
    tvCourseMoreTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_more_message, "field 'tvCourseMoreMessage' and method 'onNewViewClicked'");
    target.tvCourseMoreMessage = Utils.castView(view, R.id.tv_course_more_message, "field 'tvCourseMoreMessage'", TextView.class);
    tvCourseMoreMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_more_school, "field 'tvCourseMoreSchool' and method 'onNewViewClicked'");
    target.tvCourseMoreSchool = Utils.castView(view, R.id.tv_course_more_school, "field 'tvCourseMoreSchool'", TextView.class);
    tvCourseMoreSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_more_class, "field 'ivCourseMoreClass' and method 'onNewViewClicked'");
    target.ivCourseMoreClass = Utils.castView(view, R.id.iv_course_more_class, "field 'ivCourseMoreClass'", ImageView.class);
    ivCourseMoreClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewViewClicked(p0);
      }
    });
    // The guide image has a field but no listener, because clicks go through its enclosing layout.
    target.ivCourseMoreGuide = Utils.findRequiredViewAsType(source, R.id.iv_course_more_guide, "field 'ivCourseMoreGuide'", ImageView.class);
    // This view and the next have no fragment field. They exist only to forward clicks to
    // onViewClicked, so the binding's own fields are the only references used to detach them
    // later.
    view = Utils.findRequiredView(source, R.id.iv_course_more_get_resource, "method 'onViewClicked'");
    ivCourseMoreGetResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_more_get_course, "method 'onViewClicked'");
    ivCourseMoreGetCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared first so that a second unbind call fails with IllegalStateException instead
   * of clearing the fields twice.
   */
  @Override
  public void unbind() {
    HomeCourseChildFgmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbind. The fragment's posted
    // scroll task checks for this null.
    target.home_srcoll = null;
    target.home_video_list = null;
    target.home_files_gridview = null;
    target.load_view = null;
    target.llCourseMoreGuide = null;
    target.tvCourseMoreReport = null;
    target.tvCourseMoreTest = null;
    target.tvCourseMoreMessage = null;
    target.tvCourseMoreSchool = null;
    target.ivCourseMoreClass = null;
    target.ivCourseMoreGuide = null;

    // Removing each listener drops that listener's reference to the fragment held by the view.
    llCourseMoreGuideView.setOnClickListener(null);
    llCourseMoreGuideView = null;
    tvCourseMoreReportView.setOnClickListener(null);
    tvCourseMoreReportView = null;
    tvCourseMoreTestView.setOnClickListener(null);
    tvCourseMoreTestView = null;
    tvCourseMoreMessageView.setOnClickListener(null);
    tvCourseMoreMessageView = null;
    tvCourseMoreSchoolView.setOnClickListener(null);
    tvCourseMoreSchoolView = null;
    ivCourseMoreClassView.setOnClickListener(null);
    ivCourseMoreClassView = null;
    ivCourseMoreGetResourceView.setOnClickListener(null);
    ivCourseMoreGetResourceView = null;
    ivCourseMoreGetCourseView.setOnClickListener(null);
    ivCourseMoreGetCourseView = null;
  }
}
