/*
 * Connects DataListActivity's back arrow and material entry to its onClick. It keeps both views in
 * fields so that unbind can detach their listeners. unbind clears the target first, so a second
 * call throws instead of running twice.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class DataListActivity_ViewBinding implements Unbinder {
  private DataListActivity target;

  /**
   * The back arrow, kept only so unbind can remove its listener.
   */
  private View view2131297240;

  /**
   * The material entry, kept for the same reason.
   */
  private View view2131296936;

  public DataListActivity_ViewBinding(DataListActivity target) {
    // Searches from the window's decor view, so both ids must exist somewhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DataListActivity_ViewBinding(final DataListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'onClick'");
    view2131297240 = view;
    // Both views share the single onClick, which tells them apart by id; the debouncing listener
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giv_material, "method 'onClick'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataListActivity target = this.target;
    // A cleared target means the listeners were already detached, so calling unbind again is an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
  }
}
