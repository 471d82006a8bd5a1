/*
 * Connects the activity's layout to its code the ButterKnife way. The constructor finds four views
 * and stores them in the activity's fields, then gives seven clickable views debouncing listeners
 * that all forward to onViewClicked. unbind detaches these listeners and clears every reference.
 * It may run only once per binding, because a second call throws.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class XBCenterAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then set to null; that null is how a second unbind is detected.
   */
  private XBCenterAct target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View imgFinishView;

  private View tvXbDetailsListView;

  private View tvXbShopView;

  private View tvSignRulesView;

  private View tvXbRulesView;

  private View tvTaskRulesView;

  private View tvTaskMoreView;

  @UiThread
  public XBCenterAct_ViewBinding(XBCenterAct target) {
    // Looks views up from the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XBCenterAct_ViewBinding(final XBCenterAct target, View source) {
    this.target = target;

    // The description strings only appear in the error that findRequiredViewAsType raises when a
    // view is missing or has the wrong type.
    target.tvXbNum = Utils.findRequiredViewAsType(source, R.id.tv_xb_num, "field 'tvXbNum'", TextView.class);
    target.tvSignDayNums = Utils.findRequiredViewAsType(source, R.id.tv_sign_day_nums, "field 'tvSignDayNums'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    // This one local is reused for each of the seven clickable views before its reference is
    // copied into a field.
    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    imgFinishView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not, for
    // example, start XbTaskAct twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xb_details_list, "method 'onViewClicked'");
    tvXbDetailsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xb_shop, "method 'onViewClicked'");
    tvXbShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_rules, "method 'onViewClicked'");
    tvSignRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xb_rules, "method 'onViewClicked'");
    tvXbRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_rules, "method 'onViewClicked'");
    tvTaskRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_more, "method 'onViewClicked'");
    tvTaskMoreView = view;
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
    XBCenterAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an exception in the later steps still leaves the
    // binding marked as used.
    this.target = null;

    // After these lines the activity's view fields are null, so code in it must not touch them
    // after unbind.
    target.tvXbNum = null;
    target.tvSignDayNums = null;
    target.rvSign = null;
    target.rvTask = null;

    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvXbDetailsListView.setOnClickListener(null);
    tvXbDetailsListView = null;
    tvXbShopView.setOnClickListener(null);
    tvXbShopView = null;
    tvSignRulesView.setOnClickListener(null);
    tvSignRulesView = null;
    tvXbRulesView.setOnClickListener(null);
    tvXbRulesView = null;
    tvTaskRulesView.setOnClickListener(null);
    tvTaskRulesView = null;
    tvTaskMoreView.setOnClickListener(null);
    tvTaskMoreView = null;
  }
}
