/*
 * Finds MyCourseItemActivity's expandable list, title, loading view, last-watched label and
 * SwipeRefreshLayout by id and stores them in its fields. Clicks on the last-watched label and the
 * back icon go to Clicked through debouncing listeners, and unbind reverses every assignment and
 * listener.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class MyCourseItemActivity_ViewBinding implements Unbinder {
  private MyCourseItemActivity target;

  private View tvMyCourseItemVideoNameView;

  private View mainTopBackView;

  public MyCourseItemActivity_ViewBinding(MyCourseItemActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseItemActivity_ViewBinding(final MyCourseItemActivity target, View source) {
    this.target = target;

    View view;
    target.elvMyCourseItem = Utils.findRequiredViewAsType(source, R.id.mycourseitem_listview, "field 'elvMyCourseItem'", ExpandableListView.class);
    target.tvMyCourseTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'tvMyCourseTitle'", TextView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    // The label is both a field and a click target, so findRequiredView is followed by castView
    // rather than a single typed lookup.
    view = Utils.findRequiredView(source, R.id.course_item_learn_record_video_name, "field 'tvMyCourseItemVideoName' and method 'Clicked'");
    target.tvMyCourseItemVideoName = Utils.castView(view, R.id.course_item_learn_record_video_name, "field 'tvMyCourseItemVideoName'", TextView.class);
    tvMyCourseItemVideoNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.srlMyCourseitem = Utils.findRequiredViewAsType(source, R.id.srl_my_course_item, "field 'srlMyCourseitem'", SwipeRefreshLayout.class);
    // The back icon has no field in the activity; only its view is kept here so unbind can remove
    // the listener.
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
    MyCourseItemActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvMyCourseItem = null;
    target.tvMyCourseTitle = null;
    target.loadView = null;
    target.tvMyCourseItemVideoName = null;
    target.srlMyCourseitem = null;

    // The listeners are removed through the saved views, since the activity's field for the label
    // is already null by now.
    tvMyCourseItemVideoNameView.setOnClickListener(null);
    tvMyCourseItemVideoNameView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
