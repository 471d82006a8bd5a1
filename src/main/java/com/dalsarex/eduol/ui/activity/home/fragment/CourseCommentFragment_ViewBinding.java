/*
 * Binds the fragment's loading view, swipe-refresh layout and RecyclerView to their layout ids
 * through ButterKnife, failing with a named-field message if a view is missing. unbind clears
 * those three fields so the fragment stops referring to the views, and a second call throws.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  public CourseCommentFragment_ViewBinding(CourseCommentFragment target, View source) {
    this.target = target;

    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.srlCourseComment = Utils.findRequiredViewAsType(source, R.id.srl_course_comment, "field 'srlCourseComment'", SwipeRefreshLayout.class);
    target.rvCourseComment = Utils.findRequiredViewAsType(source, R.id.rv_course_comment, "field 'rvCourseComment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseCommentFragment target = this.target;
    // The target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load_view = null;
    target.srlCourseComment = null;
    target.rvCourseComment = null;
  }
}
