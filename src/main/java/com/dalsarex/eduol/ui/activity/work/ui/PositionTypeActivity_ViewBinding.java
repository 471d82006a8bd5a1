/*
 * Binds PositionTypeActivity to its layout: the two-argument constructor looks up each required
 * view by id in a root view and stores it in the activity's fields. It also attaches click
 * listeners to the delete and back views, and both listeners route to onViewClicked. The two click
 * targets are kept in fields so that unbind, which must be called at most once, can detach their
 * listeners and clear every field it set.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class PositionTypeActivity_ViewBinding implements Unbinder {
  private PositionTypeActivity target;

  /**
   * Holds the search_delete view only so unbind can remove its click listener.
   */
  private View view2131298114;

  /**
   * Holds the back view, which has no activity field, so its listener can still be removed in
   * unbind.
   */
  private View view2131298415;

  @UiThread
  public PositionTypeActivity_ViewBinding(PositionTypeActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionTypeActivity_ViewBinding(final PositionTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source; the quoted text names the field
    // in that error.
    target.trades_categories_left_recyclerview = Utils.findRequiredViewAsType(source, R.id.trades_categories_left_recyclerview, "field 'trades_categories_left_recyclerview'", RecyclerView.class);
    target.trades_categories_right_recyclerview = Utils.findRequiredViewAsType(source, R.id.trades_categories_right_recyclerview, "field 'trades_categories_right_recyclerview'", RecyclerView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LinearLayout.class);
    target.search_quick_layout = Utils.findRequiredViewAsType(source, R.id.search_quick_layout, "field 'search_quick_layout'", LinearLayout.class);
    target.search_quick_rv = Utils.findRequiredViewAsType(source, R.id.search_quick_rv, "field 'search_quick_rv'", RecyclerView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'search_input'", EditText.class);
    // The view is fetched untyped first because it serves both as a field and as a click target,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onViewClicked'");
    target.search_delete = Utils.castView(view, R.id.search_delete, "field 'search_delete'", ImageView.class);
    view2131298114 = view;
    // The debouncing listener drops rapid repeated clicks, so onViewClicked runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_course_details_title = Utils.findRequiredViewAsType(source, R.id.tv_course_details_title, "field 'tv_course_details_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trades_categories_back, "method 'onViewClicked'");
    view2131298415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionTypeActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trades_categories_left_recyclerview = null;
    target.trades_categories_right_recyclerview = null;
    target.load_layout = null;
    target.search_quick_layout = null;
    target.search_quick_rv = null;
    target.search_input = null;
    target.search_delete = null;
    target.tv_course_details_title = null;

    // Detaching listeners stops the retained views from keeping the activity reachable through the
    // anonymous listeners.
    view2131298114.setOnClickListener(null);
    view2131298114 = null;
    view2131298415.setOnClickListener(null);
    view2131298415 = null;
  }
}
