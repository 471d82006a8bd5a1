/*
 * ButterKnife binding class that finds the views by id and stores them in the fragment's @BindView
 * fields. It also sends clicks on four of them to the fragment's Clicked method through debouncing
 * listeners. The clickable views are kept here as well, so unbind can detach their listeners after
 * clearing the fragment's fields.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.list.MyListView;
import com.dalsarex.eduol.widget.pullable.PullToRefreshLayout;
import com.dalsarex.eduol.widget.pullable.PullableScrollView;

public class VideoCourseLiveChildFgmt_ViewBinding implements Unbinder {
  private VideoCourseLiveChildFgmt target;

  /**
   * The four clickable views are held here, so unbind can remove their listeners even after the
   * fragment's fields are null.
   */
  private View zbviewClickedView;

  private View mycourseClickedView;

  private View hguClickedView;

  private View loadingMoreVideoClickedView;

  public VideoCourseLiveChildFgmt_ViewBinding(final VideoCourseLiveChildFgmt target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.coures_live_zbview, "field 'coures_live_zbview' and method 'Clicked'");
    target.coures_live_zbview = view;
    zbviewClickedView = view;
    // A DebouncingOnClickListener drops clicks that come right after another, so rapid taps reach
    // Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coures_live_mycourse, "field 'coures_live_mycourse' and method 'Clicked'");
    target.coures_live_mycourse = view;
    mycourseClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coures_live_hgu, "field 'coures_live_hgu' and method 'Clicked'");
    target.coures_live_hgu = view;
    hguClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.live_list = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'live_list'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.loading_more_video, "field 'loading_more_video' and method 'Clicked'");
    // The view is found once, then cast to LinearLayout with a checked cast, because it needs both
    // a typed field and a click listener.
    target.loading_more_video = Utils.castView(view, R.id.loading_more_video, "field 'loading_more_video'", LinearLayout.class);
    loadingMoreVideoClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.loading_more_live_list = Utils.findRequiredViewAsType(source, R.id.loading_more_live_list, "field 'loading_more_live_list'", LinearLayout.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.index_srcoll = Utils.findRequiredViewAsType(source, R.id.index_srcoll, "field 'index_srcoll'", PullableScrollView.class);
    target.load_view_all = Utils.findRequiredView(source, R.id.load_view_all, "field 'load_view_all'");
  }

  @Override
  public void unbind() {
    VideoCourseLiveChildFgmt target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coures_live_zbview = null;
    target.coures_live_mycourse = null;
    target.coures_live_hgu = null;
    target.live_list = null;
    target.loading_more_video = null;
    target.loading_more_live_list = null;
    target.refresh_view = null;
    target.index_srcoll = null;
    target.load_view_all = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listeners
    // capture.
    zbviewClickedView.setOnClickListener(null);
    zbviewClickedView = null;
    mycourseClickedView.setOnClickListener(null);
    mycourseClickedView = null;
    hguClickedView.setOnClickListener(null);
    hguClickedView = null;
    loadingMoreVideoClickedView.setOnClickListener(null);
    loadingMoreVideoClickedView = null;
  }
}
