/*
 * Binds MoreHotPiontActivity's annotated fields and back-button click to views found under a root
 * view, and clears them in unbind. The one-argument constructor uses the activity's decor view as
 * that root, and the findRequired calls throw if a view id is missing. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.group.VerticalSwipeRefreshLayout;

public class MoreHotPiontActivity_ViewBinding implements Unbinder {
  private MoreHotPiontActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view2131297315;

  public MoreHotPiontActivity_ViewBinding(MoreHotPiontActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreHotPiontActivity_ViewBinding(final MoreHotPiontActivity target, View source) {
    this.target = target;

    View view;
    target.verticalSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vsr_refreshlayout_hotpoint, "field 'verticalSwipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.recyclerView_hotpot = Utils.findRequiredViewAsType(source, R.id.rv_hotpoint_more, "field 'recyclerView_hotpot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_hot_more_back, "method 'onViewClicked'");
    view2131297315 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it just handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreHotPiontActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalSwipeRefreshLayout = null;
    target.recyclerView_hotpot = null;

    view2131297315.setOnClickListener(null);
    view2131297315 = null;
  }
}
