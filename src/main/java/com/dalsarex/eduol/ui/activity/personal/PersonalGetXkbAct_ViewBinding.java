/*
 * Binds the personal XKB screen's views into the fields of a PersonalGetXkbAct and sends taps on
 * five views to its clicked method. The single-argument constructor uses the window's decor view
 * as the root, so the activity's content must already be set. Each view that gets a listener is
 * also kept here, so unbind can remove it. unbind nulls the target's fields, drops those
 * listeners, and works only once.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.list.MyListView;
import com.dalsarex.eduol.widget.pullable.PullToRefreshLayout;

/**
 * Provides binding and unbinding for {@link PersonalGetXkbAct}
 */
public class PersonalGetXkbAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null here means the bindings were already cleared, which makes a second
   * unbind throw.
   */
  private PersonalGetXkbAct target;

  /**
   * Each of these five views got a click listener and is kept for unbind. Two of them,
   * currency_get_xkb and title_top, have no field in the target, so this is the only reference
   * that can detach them.
   */
  private View currencyBackView;
  private View currencyXkbtaskView;
  private View currencyXkbdetailView;
  private View currencyGetXkbView;
  private View titleTopView;

  public PersonalGetXkbAct_ViewBinding(PersonalGetXkbAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalGetXkbAct_ViewBinding(final PersonalGetXkbAct target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws IllegalStateException if the id is not found under
    // source. The description string only appears in that error message.
    view = Utils.findRequiredView(source, R.id.currency_back, "field 'currency_back' and method 'clicked'");
    target.currency_back = view;
    currencyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.currency_xkbnum = Utils.findRequiredViewAsType(source, R.id.currency_xkbnum, "field 'currency_xkbnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.currency_xkbtask, "field 'currency_xkbtask' and method 'clicked'");
    // castView checks the found view's type and throws if it is not a LinearLayout, rather than
    // failing later at the field.
    target.currency_xkbtask = Utils.castView(view, R.id.currency_xkbtask, "field 'currency_xkbtask'", LinearLayout.class);
    currencyXkbtaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.currency_xkbdetail, "field 'currency_xkbdetail' and method 'clicked'");
    target.currency_xkbdetail = Utils.castView(view, R.id.currency_xkbdetail, "field 'currency_xkbdetail'", LinearLayout.class);
    currencyXkbdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.mylistview = Utils.findRequiredViewAsType(source, R.id.mylistview, "field 'mylistview'", ListView.class);
    target.waterdrop_mylistview_o = Utils.findRequiredViewAsType(source, R.id.waterdrop_mylistview_o, "field 'waterdrop_mylistview_o'", MyListView.class);
    // The field refresh_view is bound to the id waterdrop_refresh_view_o, so the field name and
    // the layout id differ.
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.waterdrop_refresh_view_o, "field 'refresh_view'", PullToRefreshLayout.class);
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", RelativeLayout.class);
    // include_pull is kept as a plain View under the id include_pull_xk, with no type check.
    target.include_pull = Utils.findRequiredView(source, R.id.include_pull_xk, "field 'include_pull'");
    // Only a click listener is attached here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.currency_get_xkb, "method 'clicked'");
    currencyGetXkbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top, "method 'clicked'");
    titleTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalGetXkbAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so if the steps below fail part way, a repeat call still throws
    // instead of running again.
    this.target = null;

    target.currency_back = null;
    target.currency_xkbnum = null;
    target.currency_xkbtask = null;
    target.currency_xkbdetail = null;
    target.mylistview = null;
    target.waterdrop_mylistview_o = null;
    target.refresh_view = null;
    target.head_view = null;
    target.include_pull = null;

    // Removing each listener drops the anonymous listener's captured reference to the target
    // activity.
    currencyBackView.setOnClickListener(null);
    currencyBackView = null;
    currencyXkbtaskView.setOnClickListener(null);
    currencyXkbtaskView = null;
    currencyXkbdetailView.setOnClickListener(null);
    currencyXkbdetailView = null;
    currencyGetXkbView.setOnClickListener(null);
    currencyGetXkbView = null;
    titleTopView.setOnClickListener(null);
    titleTopView = null;
  }
}
