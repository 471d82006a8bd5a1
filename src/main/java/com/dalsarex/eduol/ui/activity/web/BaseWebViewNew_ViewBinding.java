/*
 * Wires BaseWebViewNew's title text, file container and loading container to its fields. Taps on
 * the back control go to its onClick through a debounced listener. unbind clears those fields and
 * detaches the listener, and it may run only once.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class BaseWebViewNew_ViewBinding implements Unbinder {
  private BaseWebViewNew target;

  private View viewMainTopBack;

  public BaseWebViewNew_ViewBinding(BaseWebViewNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebViewNew_ViewBinding(final BaseWebViewNew target, View source) {
    this.target = target;

    View view;
    // Each lookup fails fast with the quoted description if the layout lacks the id.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.mSuperFileViewLay = Utils.findRequiredViewAsType(source, R.id.mSuperFileViewLay, "field 'mSuperFileViewLay'", FrameLayout.class);
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'load_view'", LinearLayout.class);
    // The back control has no field. It is kept only so unbind can remove its listener.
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
    BaseWebViewNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.mSuperFileViewLay = null;
    target.load_view = null;

    viewMainTopBack.setOnClickListener(null);
    viewMainTopBack = null;
  }
}
