/*
 * Wires ZKMessageActivity's views. It looks up the back and share images, the RecyclerView and the
 * refresh layout under a root view, assigns them to the activity's fields, and routes both image
 * clicks to onViewClicked. unbind reverses this by clearing the fields and the click listeners,
 * and may run only once per binding.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;

public class ZKMessageActivity_ViewBinding implements Unbinder {
  private ZKMessageActivity target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View backButtonView;
  private View shareButtonView;

  @UiThread
  public ZKMessageActivity_ViewBinding(ZKMessageActivity target) {
    // Uses the window's decor view as root, so the views are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKMessageActivity_ViewBinding(final ZKMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and this description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_zkmessage_back, "field 'ivZkmessageBack' and method 'onViewClicked'");
    target.ivZkmessageBack = Utils.castView(view, R.id.iv_zkmessage_back, "field 'ivZkmessageBack'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zkmessage_share, "field 'ivZkmessageShare' and method 'onViewClicked'");
    target.ivZkmessageShare = Utils.castView(view, R.id.iv_zkmessage_share, "field 'ivZkmessageShare'", ImageView.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvZkmessage = Utils.findRequiredViewAsType(source, R.id.rv_zkmessage, "field 'rvZkmessage'", RecyclerView.class);
    target.srlZkmessage = Utils.findRequiredViewAsType(source, R.id.srl_zkmessage, "field 'srlZkmessage'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKMessageActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZkmessageBack = null;
    target.ivZkmessageShare = null;
    target.rvZkmessage = null;
    target.srlZkmessage = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
