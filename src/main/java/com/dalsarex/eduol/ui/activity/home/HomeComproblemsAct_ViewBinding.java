/*
 * Binds HomeComproblemsAct's view fields and its click handler to views found under a root view,
 * and later detaches them. The constructor looks views up by id, assigns them to the activity's
 * fields, and routes clicks on the advisory and back views to target.clicked. unbind clears those
 * fields and listeners, and it may run only once per binding.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class HomeComproblemsAct_ViewBinding implements Unbinder {
  private HomeComproblemsAct target;

  private View mainTopAdvisoryView;

  private View mainTopBackView;

  /**
   * The one-argument form searches from the activity's window decor view, so the content layout
   * must already be set when this runs.
   */
  public HomeComproblemsAct_ViewBinding(HomeComproblemsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeComproblemsAct_ViewBinding(final HomeComproblemsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming this description, so a layout without
    // main_top_advisory fails at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'comproblems_coumts' and method 'clicked'");
    target.comproblems_coumts = Utils.castView(view, R.id.main_top_advisory, "field 'comproblems_coumts'", TextView.class);
    // The view is kept only so unbind can remove its listener.
    mainTopAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.every_listview = Utils.findRequiredViewAsType(source, R.id.every_listview, "field 'every_listview'", ListView.class);
    // The back view is a click target only, with no activity field.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeComproblemsAct target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comproblems_coumts = null;
    target.main_top_title = null;
    target.every_listview = null;

    mainTopAdvisoryView.setOnClickListener(null);
    mainTopAdvisoryView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
