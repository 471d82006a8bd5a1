/*
 * Binds the activity's nested scroll view and service text view by id, from the decor view by
 * default or from a supplied root, and nulls both fields on unbind().
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class HomePostListActivity_ViewBinding implements Unbinder {
  private HomePostListActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set.
   */
  public HomePostListActivity_ViewBinding(HomePostListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePostListActivity_ViewBinding(HomePostListActivity target, View source) {
    this.target = target;

    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePostListActivity target = this.target;
    // Calling unbind() twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.tvService = null;
  }
}
