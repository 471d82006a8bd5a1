/*
 * Links XbTaskAct's rvTask and mainTopTitle fields to their views and wires the main_top_back view
 * to call onViewClicked. unbind clears both fields and removes the click listener, so the view no
 * longer holds the activity.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class XbTaskAct_ViewBinding implements Unbinder {
  private XbTaskAct target;

  private View mainTopBackView;

  public XbTaskAct_ViewBinding(XbTaskAct target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public XbTaskAct_ViewBinding(final XbTaskAct target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onViewClicked'");
    mainTopBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
    // current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    XbTaskAct target = this.target;
    // unbind may run only once; target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.mainTopTitle = null;

    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
