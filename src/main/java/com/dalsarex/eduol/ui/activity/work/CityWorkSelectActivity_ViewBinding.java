/*
 * Binds CityWorkSelectActivity's fields to views by id and wires the back view's clicks to
 * onViewClicked. unbind reverses this and can run only once per binding. It nulls the view fields
 * and removes the click listener.
 */
package com.dalsarex.eduol.ui.activity.work;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;

public class CityWorkSelectActivity_ViewBinding implements Unbinder {
  private CityWorkSelectActivity target;

  private View tradesCategoriesBackView;

  @UiThread
  public CityWorkSelectActivity_ViewBinding(CityWorkSelectActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityWorkSelectActivity_ViewBinding(final CityWorkSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view is of another type, so a layout
    // change surfaces here.
    target.trades_categories_left_recyclerview = Utils.findRequiredViewAsType(source, R.id.trades_categories_left_recyclerview, "field 'trades_categories_left_recyclerview'", RecyclerView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.selet_city_taglayout, "field 'rightLayout'", TagFlowLayout.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LinearLayout.class);
    target.tv_course_details_title = Utils.findRequiredViewAsType(source, R.id.tv_course_details_title, "field 'tv_course_details_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trades_categories_back, "method 'onViewClicked'");
    // Kept so unbind can remove the listener it sets below.
    tradesCategoriesBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives immediately after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityWorkSelectActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trades_categories_left_recyclerview = null;
    target.rightLayout = null;
    target.load_layout = null;
    target.tv_course_details_title = null;

    // Removing the listener drops its reference to the activity.
    tradesCategoriesBackView.setOnClickListener(null);
    tradesCategoriesBackView = null;
  }
}
