/*
 * Binds SearchFilterActivity to its layout by finding each required view by id in a root view and
 * storing it in the activity's matching field. No listeners are attached here; the activity sets
 * its own click handlers in initData. unbind nulls the same six fields and may be called only
 * once.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.GetHeightListView;

public class SearchFilterActivity_ViewBinding implements Unbinder {
  private SearchFilterActivity target;

  @UiThread
  public SearchFilterActivity_ViewBinding(SearchFilterActivity target) {
    // The single-argument form searches the window's decor view, covering the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFilterActivity_ViewBinding(SearchFilterActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws, naming the field
    // in the message.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.search_filter_back, "field 'mBackTv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.search_filter_title, "field 'mTitleTv'", TextView.class);
    target.mFilterListView = Utils.findRequiredViewAsType(source, R.id.search_filter_list, "field 'mFilterListView'", GetHeightListView.class);
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.search_filter_save, "field 'mSaveTv'", RTextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.search_filter_recyclerview = Utils.findRequiredViewAsType(source, R.id.search_filter_recyclerview, "field 'search_filter_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterActivity target = this.target;
    // Nulling target below makes any repeated unbind fail here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mTitleTv = null;
    target.mFilterListView = null;
    target.mSaveTv = null;
    target.mRlLoading = null;
    target.search_filter_recyclerview = null;
  }
}
