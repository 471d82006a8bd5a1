/*
 * Binds the views of a HomeMyCourseAct found under a root view into its fields. Clicks on the
 * advisory label, the add-course label and the top back button all go to its Clicked method, which
 * tells them apart by id. unbind nulls the fields, removes the three listeners, and throws if it
 * is called twice.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class HomeMyCourseAct_ViewBinding implements Unbinder {
  private HomeMyCourseAct target;

  /**
   * These three views are kept only so unbind can remove the listeners set on them.
   */
  private View mainTopAdvisoryView;

  private View mycourseAddkcView;

  private View mainTopBackView;

  /**
   * Uses the window decor view as the root, so the activity's layout must already be inflated.
   */
  public HomeMyCourseAct_ViewBinding(HomeMyCourseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeMyCourseAct_ViewBinding(final HomeMyCourseAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // The view is fetched and cast once, then reused both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'Clicked'");
    target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    mainTopAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.mycourse_listview = Utils.findRequiredViewAsType(source, R.id.mycourse_listview, "field 'mycourse_listview'", ListView.class);
    // Taken as a plain View with no cast, because the field is typed View.
    target.mycourse_emptyview = Utils.findRequiredView(source, R.id.mycourse_emptyview, "field 'mycourse_emptyview'");
    view = Utils.findRequiredView(source, R.id.mycourse_addkc, "field 'mycourse_addkc' and method 'Clicked'");
    target.mycourse_addkc = Utils.castView(view, R.id.mycourse_addkc, "field 'mycourse_addkc'", TextView.class);
    mycourseAddkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // The back button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMyCourseAct target = this.target;
    // The first call clears target, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.main_top_advisory = null;
    target.mycourse_listview = null;
    target.mycourse_emptyview = null;
    target.mycourse_addkc = null;

    mainTopAdvisoryView.setOnClickListener(null);
    mainTopAdvisoryView = null;
    mycourseAddkcView.setOnClickListener(null);
    mycourseAddkcView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
