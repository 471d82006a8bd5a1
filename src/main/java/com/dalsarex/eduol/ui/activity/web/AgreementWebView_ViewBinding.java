/*
 * Binds the activity's views and click handlers by resource id and clears them again on unbind.
 * The constructor finds each required view under the source view and assigns it to the target's
 * field. Four of those views also get a debounced listener that forwards to Clicked, and they are
 * kept here so unbind can detach the listeners. unbind works once; a second call throws.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class AgreementWebView_ViewBinding implements Unbinder {
  private AgreementWebView target;

  private View agBackView;
  private View webShareView;
  private View agLiveBackView;
  private View agLiveShareView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public AgreementWebView_ViewBinding(AgreementWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementWebView_ViewBinding(final AgreementWebView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the tree, and the description string names the
    // field in that error.
    view = Utils.findRequiredView(source, R.id.ag_back, "field 'ag_back' and method 'Clicked'");
    target.ag_back = view;
    agBackView = view;
    // The debouncing listener collapses rapid repeated taps into one call to Clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.ag_topname = Utils.findRequiredViewAsType(source, R.id.ag_topname, "field 'ag_topname'", TextView.class);
    target.ag_view = Utils.findRequiredView(source, R.id.ag_view, "field 'ag_view'");
    view = Utils.findRequiredView(source, R.id.web_share, "field 'web_share' and method 'Clicked'");
    // castView fails with the named field if the found view is not a TextView.
    target.web_share = Utils.castView(view, R.id.web_share, "field 'web_share'", TextView.class);
    webShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.myProgressBar = Utils.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.web_loading = Utils.findRequiredView(source, R.id.web_loading, "field 'web_loading'");
    target.ag_live_view = Utils.findRequiredView(source, R.id.ag_live_view, "field 'ag_live_view'");
    view = Utils.findRequiredView(source, R.id.ag_live_back, "field 'ag_live_back' and method 'Clicked'");
    target.ag_live_back = view;
    agLiveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ag_live_share, "field 'ag_live_share' and method 'Clicked'");
    target.ag_live_share = Utils.castView(view, R.id.ag_live_share, "field 'ag_live_share'", TextView.class);
    agLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementWebView target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ag_back = null;
    target.ag_topname = null;
    target.ag_view = null;
    target.web_share = null;
    target.myProgressBar = null;
    target.web_loading = null;
    target.ag_live_view = null;
    target.ag_live_back = null;
    target.ag_live_share = null;

    // Listeners are removed so the views no longer hold references to the activity.
    agBackView.setOnClickListener(null);
    agBackView = null;
    webShareView.setOnClickListener(null);
    webShareView = null;
    agLiveBackView.setOnClickListener(null);
    agLiveBackView = null;
    agLiveShareView.setOnClickListener(null);
    agLiveShareView = null;
  }
}
