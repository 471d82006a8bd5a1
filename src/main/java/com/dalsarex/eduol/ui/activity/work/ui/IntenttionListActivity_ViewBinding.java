/*
 * Binds the job-intention list activity's view fields and click handlers. Three views call the
 * activity's onClick through debouncing listeners. The views that carry listeners are kept in this
 * class so that unbind can detach the listeners as well as null the fields. The back button gets
 * only a listener, with no field on the activity.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class IntenttionListActivity_ViewBinding implements Unbinder {
  private IntenttionListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view; the same applies to the
   * two view fields below.
   */
  private View llAddIntenttionView;

  private View tvUserStateView;

  private View tvBackView;

  @UiThread
  public IntenttionListActivity_ViewBinding(IntenttionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntenttionListActivity_ViewBinding(final IntenttionListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", NestedScrollView.class);
    target.tv_intenttion_num = Utils.findRequiredViewAsType(source, R.id.tv_intenttion_num, "field 'tv_intenttion_num'", TextView.class);
    // One required lookup serves both the field and the listener, so the error description names
    // both of them.
    view = Utils.findRequiredView(source, R.id.ll_add_intenttion, "field 'll_add_intenttion' and method 'onClick'");
    target.ll_add_intenttion = Utils.castView(view, R.id.ll_add_intenttion, "field 'll_add_intenttion'", LinearLayout.class);
    llAddIntenttionView = view;
    // The listener captures the final target, so the activity stays referenced until unbind
    // removes this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_state, "field 'tvUserState' and method 'onClick'");
    target.tvUserState = Utils.castView(view, R.id.tv_user_state, "field 'tvUserState'", TextView.class);
    tvUserStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_back has no matching field, so it is looked up only to attach the onClick listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntenttionListActivity target = this.target;
    // A second unbind call throws here, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.load_layout = null;
    target.tv_intenttion_num = null;
    target.ll_add_intenttion = null;
    target.tvUserState = null;

    // Detaching the listeners releases their captured reference to the activity; fields and
    // listeners are cleared after the target check so that a repeated call fails before touching
    // any of them.
    llAddIntenttionView.setOnClickListener(null);
    llAddIntenttionView = null;
    tvUserStateView.setOnClickListener(null);
    tvUserStateView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
