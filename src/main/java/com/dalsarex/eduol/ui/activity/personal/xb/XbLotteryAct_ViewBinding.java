/*
 * Connects XbLotteryAct's annotated view fields and its back-button click handler to views found
 * under a root view, and unbind clears them again. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup is required, so a missing id fails at bind time
 * with the quoted field or method name in the message.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class XbLotteryAct_ViewBinding implements Unbinder {
  private XbLotteryAct target;

  private View agBackView;

  public XbLotteryAct_ViewBinding(XbLotteryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public XbLotteryAct_ViewBinding(final XbLotteryAct target, View source) {
    this.target = target;

    View view;
    target.wv1 = Utils.findRequiredViewAsType(source, R.id.hd_details_wv1, "field 'wv1'", WebView.class);
    target.ag_topname = Utils.findRequiredViewAsType(source, R.id.hd_details_title, "field 'ag_topname'", TextView.class);
    target.web_share = Utils.findRequiredViewAsType(source, R.id.hd_details_share, "field 'web_share'", TextView.class);
    target.web_loading = Utils.findRequiredViewAsType(source, R.id.hd_details_loading, "field 'web_loading'", RelativeLayout.class);
    // The back button is kept in agBackView so that unbind can detach its listener later; the
    // debouncing listener forwards clicks to Clicked.
    view = Utils.findRequiredView(source, R.id.ag_back, "method 'Clicked'");
    agBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XbLotteryAct target = this.target;
    // Unbinding works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv1 = null;
    target.ag_topname = null;
    target.web_share = null;
    target.web_loading = null;

    agBackView.setOnClickListener(null);
    agBackView = null;
  }
}
