/*
 * Binds CourseLiveMoreActivity's container and title views and routes taps on main_top_back to its
 * onClick through a debounced listener. unbind clears them and throws IllegalStateException if
 * called a second time.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class CourseLiveMoreActivity_ViewBinding implements Unbinder {
  private CourseLiveMoreActivity target;

  private View viewMainTopBack;

  public CourseLiveMoreActivity_ViewBinding(CourseLiveMoreActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CourseLiveMoreActivity_ViewBinding(final CourseLiveMoreActivity target, View source) {
    this.target = target;

    View view;
    target.fl_live = Utils.findRequiredViewAsType(source, R.id.fl_live, "field 'fl_live'", FrameLayout.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
    viewMainTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseLiveMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_live = null;
    target.main_top_title = null;

    viewMainTopBack.setOnClickListener(null);
    // Removing the listener releases its reference to the activity.
    viewMainTopBack = null;
  }
}
