/*
 * Wires a BaseWebActivity's views to its fields once its layout is set. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the target. It also
 * gives the back icon a debounced click listener that forwards to the activity's onClick. unbind
 * reverses this once, clearing the fields and the listener.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  private View viewHomeWebBack;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent. The view is kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_home_web_back, "field 'ivHomeWebBack' and method 'onClick'");
    target.ivHomeWebBack = Utils.castView(view, R.id.iv_home_web_back, "field 'ivHomeWebBack'", ImageView.class);
    viewHomeWebBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHomeWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_web_title, "field 'tvHomeWebTitle'", TextView.class);
    target.ivHomeWebShare = Utils.findRequiredViewAsType(source, R.id.iv_home_web_share, "field 'ivHomeWebShare'", ImageView.class);
    target.load_view_all = Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'load_view_all'", LinearLayout.class);
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeWebBack = null;
    target.tvHomeWebTitle = null;
    target.ivHomeWebShare = null;
    target.load_view_all = null;
    target.load_view = null;

    viewHomeWebBack.setOnClickListener(null);
    viewHomeWebBack = null;
  }
}
