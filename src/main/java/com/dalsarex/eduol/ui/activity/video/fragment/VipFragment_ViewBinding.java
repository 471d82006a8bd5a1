/*
 * ButterKnife binder that assigns VipFragment's WebView field from the inflated layout and clears
 * it on unbind. A second unbind throws because the target is already cleared.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  public VipFragment_ViewBinding(VipFragment target, View source) {
    this.target = target;

    target.wvVip = Utils.findRequiredViewAsType(source, R.id.wv_vip, "field 'wvVip'", WebView.class);
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvVip = null;
  }
}
