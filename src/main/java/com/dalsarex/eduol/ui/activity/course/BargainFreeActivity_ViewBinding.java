/*
 * Binds BargainFreeActivity's views by id into its fields and routes taps on the top back button
 * to its onClick through a debouncing listener; unbind() undoes each step.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class BargainFreeActivity_ViewBinding implements Unbinder {
  private BargainFreeActivity target;

  private View viewTopBack;

  /**
   * Activity form: searches the whole window decor view for the ids.
   */
  public BargainFreeActivity_ViewBinding(BargainFreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BargainFreeActivity_ViewBinding(final BargainFreeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // naming the field in the message.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.course_bargain_rv = Utils.findRequiredViewAsType(source, R.id.course_bargain_rv, "field 'course_bargain_rv'", RecyclerView.class);
    target.llLoadLayout = Utils.findRequiredView(source, R.id.load_view, "field 'llLoadLayout'");
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
    // Kept so unbind() can detach the listener, since no target field holds this view.
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BargainFreeActivity target = this.target;
    // A second unbind() fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.rv = null;
    target.course_bargain_rv = null;
    target.llLoadLayout = null;

    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
  }
}
