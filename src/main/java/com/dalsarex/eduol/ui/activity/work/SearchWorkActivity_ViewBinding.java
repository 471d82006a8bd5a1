/*
 * Binds SearchWorkActivity's five view fields by id and sends clicks on the back and delete views
 * to the activity's onClick, which tells the two apart by view id. The two clicked views are kept
 * so unbind can detach their listeners, and unbind may be called only once.
 */
package com.dalsarex.eduol.ui.activity.work;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class SearchWorkActivity_ViewBinding implements Unbinder {
  private SearchWorkActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View searchBackView;

  private View ivDeleteView;

  @UiThread
  public SearchWorkActivity_ViewBinding(SearchWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWorkActivity_ViewBinding(final SearchWorkActivity target, View source) {
    this.target = target;

    View view;
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.search_history_tags, "field 'historyRv'", RecyclerView.class);
    target.rvHotWorl = Utils.findRequiredViewAsType(source, R.id.rv_hot_work, "field 'rvHotWorl'", RecyclerView.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'etSearchInput'", EditText.class);
    target.tvSearchStart = Utils.findRequiredViewAsType(source, R.id.search_start, "field 'tvSearchStart'", TextView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'rlSearchHistory'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onClick'");
    searchBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its queued
    // re-enable, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw.
    this.target = null;

    target.historyRv = null;
    target.rvHotWorl = null;
    target.etSearchInput = null;
    target.tvSearchStart = null;
    target.rlSearchHistory = null;

    // Removing the listeners breaks the link from the views back to the activity before the view
    // references are dropped.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
