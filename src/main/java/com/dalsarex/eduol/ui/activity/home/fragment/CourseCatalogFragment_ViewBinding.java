/*
 * Looks up each bound view of the catalogue layout in the source view and stores it on the
 * fragment, and routes stage-switch button clicks to Clicked through a debouncing listener that
 * drops rapid repeat clicks. A required view that is missing makes the constructor throw. unbind
 * clears those fields and removes the click listener.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class CourseCatalogFragment_ViewBinding implements Unbinder {
  private CourseCatalogFragment target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View fgmtCourseQhView;

  public CourseCatalogFragment_ViewBinding(final CourseCatalogFragment target, View source) {
    this.target = target;

    target.fgmt_coursename = Utils.findRequiredViewAsType(source, R.id.fgmt_coursename, "field 'fgmt_coursename'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.fgmt_course_qh, "field 'fgmt_course_qh' and method 'Clicked'");
    target.fgmt_course_qh = Utils.castView(view, R.id.fgmt_course_qh, "field 'fgmt_course_qh'", TextView.class);
    fgmtCourseQhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.fgmt_course_group = Utils.findRequiredViewAsType(source, R.id.fgmt_course_group, "field 'fgmt_course_group'", ExpandableListView.class);
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.kc_fgmt_id = Utils.findRequiredView(source, R.id.kc_fgmt_id, "field 'kc_fgmt_id'");
  }

  @Override
  public void unbind() {
    CourseCatalogFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgmt_coursename = null;
    target.fgmt_course_qh = null;
    target.fgmt_course_group = null;
    target.load_view = null;
    target.kc_fgmt_id = null;

    // Removing the listener drops the listener's reference to the fragment through the captured
    // target.
    fgmtCourseQhView.setOnClickListener(null);
    fgmtCourseQhView = null;
  }
}
