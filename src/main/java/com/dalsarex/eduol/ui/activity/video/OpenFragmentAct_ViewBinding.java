/*
 * Finds the title TextView and tv_no_click under a root view for OpenFragmentAct. It also sends
 * debounced clicks on main_top_back to Clicked, and unbind clears the fields and the listener.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class OpenFragmentAct_ViewBinding implements Unbinder {
  private OpenFragmentAct target;

  /**
   * The back view is bound only as a click target, with no field, so this reference is what lets
   * unbind remove its listener.
   */
  private View mainTopBackView;

  public OpenFragmentAct_ViewBinding(OpenFragmentAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenFragmentAct_ViewBinding(final OpenFragmentAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'tvTitle'", TextView.class);
    target.tv_no_click = Utils.findRequiredViewAsType(source, R.id.tv_no_click, "field 'tv_no_click'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the main_top_back view itself, so the id switch in Clicked takes its back branch.
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenFragmentAct target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_no_click = null;

    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
