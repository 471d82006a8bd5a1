/*
 * Connects FindWorkListActivity's view fields and click handler to the views inside a given root
 * view. The constructor finds each required view by id, casts it to the field's type and stores it
 * on the target. For the nine clickable views it installs a debouncing listener that forwards to
 * target.onClick and keeps the view in a private field. unbind later uses those fields to detach
 * each listener and clear every reference, and it throws if called again.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class FindWorkListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as already cleared.
   */
  private FindWorkListActivity target;

  /**
   * The nine private view fields keep each clickable view so unbind can remove its listener and
   * drop the reference.
   */
  private View view2131297312;

  private View view2131297374;

  private View view2131298450;

  private View view2131297348;

  private View view2131296860;

  private View view2131298720;

  private View view2131298526;

  private View view2131298723;

  private View view2131297180;

  @UiThread
  public FindWorkListActivity_ViewBinding(final FindWorkListActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up and cast in two steps because the same view also receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onClick'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    view2131296860 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the click on to the
    // target's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only fill a field, with no click handler, are found and cast in one call.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_money, "field 'tvAddMoeny' and method 'onClick'");
    target.tvAddMoeny = Utils.castView(view, R.id.tv_add_money, "field 'tvAddMoeny'", TextView.class);
    view2131298450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_my_refresh_item, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_position, "method 'onClick'");
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    view2131297348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mapping, "method 'onClick'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_interview, "method 'onClick'");
    view2131298720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_record, "method 'onClick'");
    view2131298526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_resume, "method 'onClick'");
    view2131298723 = view;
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
    FindWorkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.rv = null;
    target.tvPosition = null;
    target.tvArea = null;
    target.tvFilter = null;
    target.tvAddMoeny = null;
    target.srl = null;

    // Each anonymous listener holds the target, so removing it stops the views from keeping the
    // target reachable.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131298450.setOnClickListener(null);
    view2131298450 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131298720.setOnClickListener(null);
    view2131298720 = null;
    view2131298526.setOnClickListener(null);
    view2131298526 = null;
    view2131298723.setOnClickListener(null);
    view2131298723 = null;
  }
}
