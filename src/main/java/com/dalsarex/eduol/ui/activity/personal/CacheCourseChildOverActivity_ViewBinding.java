/*
 * Assigns the elv_cache_course_child_over expandable list to its activity field and makes a tap on
 * iv_down_back call onViewClicked with no arguments. unbind nulls the field, removes that
 * listener, and throws if called twice.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class CacheCourseChildOverActivity_ViewBinding implements Unbinder {
  private CacheCourseChildOverActivity target;

  private View ivDownBackView;

  public CacheCourseChildOverActivity_ViewBinding(CacheCourseChildOverActivity target) {
    // Binds under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CacheCourseChildOverActivity_ViewBinding(final CacheCourseChildOverActivity target, View source) {
    this.target = target;

    target.elvCacheCourseChildOver = Utils.findRequiredViewAsType(source, R.id.elv_cache_course_child_over, "field 'elvCacheCourseChildOver'", ExpandableListView.class);
    View view;
    // The back view has no activity field; it is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_down_back, "method 'onViewClicked'");
    ivDownBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CacheCourseChildOverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvCacheCourseChildOver = null;

    ivDownBackView.setOnClickListener(null);
    ivDownBackView = null;
  }
}
