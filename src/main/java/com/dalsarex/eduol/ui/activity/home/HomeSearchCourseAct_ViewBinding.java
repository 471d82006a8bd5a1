/*
 * Butter Knife binding for HomeSearchCourseAct. It assigns each annotated field from the view tree
 * and sends debounced clicks on main_top_back to Clicked. unbind nulls those fields and removes
 * the one listener; calling it twice throws because the first call clears target.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.list.MyListView;

public class HomeSearchCourseAct_ViewBinding implements Unbinder {
  private HomeSearchCourseAct target;

  /**
   * This view is kept only so that unbind can remove its click listener.
   */
  private View mainTopBackView;

  public HomeSearchCourseAct_ViewBinding(HomeSearchCourseAct target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchCourseAct_ViewBinding(final HomeSearchCourseAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "field 'main_top_back' and method 'Clicked'");
    target.main_top_back = Utils.castView(view, R.id.main_top_back, "field 'main_top_back'", TextView.class);
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.home_srcoll = Utils.findRequiredViewAsType(source, R.id.home_srcoll, "field 'home_srcoll'", ScrollView.class);
    target.home_video_list = Utils.findRequiredViewAsType(source, R.id.home_video_list, "field 'home_video_list'", MyListView.class);
    target.home_files_gridview = Utils.findRequiredViewAsType(source, R.id.home_files_gridview, "field 'home_files_gridview'", GridView.class);
    // load_view is bound as a plain View, with no type cast.
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
  }

  @Override
  public void unbind() {
    HomeSearchCourseAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.main_top_title = null;
    target.main_top_back = null;
    target.home_srcoll = null;
    target.home_video_list = null;
    target.home_files_gridview = null;
    target.load_view = null;

    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
