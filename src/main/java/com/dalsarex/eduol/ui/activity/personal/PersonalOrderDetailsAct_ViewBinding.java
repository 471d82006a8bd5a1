/*
 * Connects PersonalOrderDetailsAct's annotated fields to views found under one root view and
 * routes clicks on the advisory, back and buy views to the activity's OnClick. Every lookup is
 * required, so the root must contain all twelve ids or the constructor throws. unbind nulls the
 * ten fields and detaches the three listeners, and it throws if called a second time.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class PersonalOrderDetailsAct_ViewBinding implements Unbinder {
  private PersonalOrderDetailsAct target;
  
  /**
   * Advisory view, kept so unbind can detach its listener.
   */
  private View view7f0905be;
  
  /**
   * Back view, kept only for unbind; the activity has no field for it.
   */
  private View view7f0905bf;
  
  /**
   * Buy view, kept only for unbind; the activity has no field for it.
   */
  private View view7f090169;
  
  public PersonalOrderDetailsAct_ViewBinding(PersonalOrderDetailsAct target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }
  
  public PersonalOrderDetailsAct_ViewBinding(final PersonalOrderDetailsAct target, View source) {
    this.target = target;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    View view;
    // The advisory view is both a field and a click target, so the result of the single lookup is
    // cast for the field and also kept in view.
    target.main_top_advisory = Utils.castView(view=Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'OnClick'"),  R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.cdailt_img = Utils.findRequiredViewAsType(source, R.id.cdailt_img, "field 'cdailt_img'", ImageView.class);
    target.cdailt_cname = Utils.findRequiredViewAsType(source, R.id.cdailt_cname, "field 'cdailt_cname'", TextView.class);
    target.cdailt_cks = Utils.findRequiredViewAsType(source, R.id.cdailt_cks, "field 'cdailt_cks'", TextView.class);
    target.cdailt_ctname = Utils.findRequiredViewAsType(source, R.id.cdailt_ctname, "field 'cdailt_ctname'", TextView.class);
    target.cdailt_price = Utils.findRequiredViewAsType(source, R.id.cdailt_price, "field 'cdailt_price'", TextView.class);
    target.cdailt_cyh = Utils.findRequiredViewAsType(source, R.id.cdailt_cyh, "field 'cdailt_cyh'", TextView.class);
    target.cdailt_xknum = Utils.findRequiredViewAsType(source, R.id.cdailt_xknum, "field 'cdailt_xknum'", TextView.class);
    target.cdailt_wv = Utils.findRequiredViewAsType(source, R.id.cdailt_wv, "field 'cdailt_wv'", WebView.class);
    // The back and buy views are looked up only to attach handlers; the same view local is reused
    // for each.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'OnClick'");
    view7f0905bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_order_buy, "method 'OnClick'");
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }
  
  @Override
  public void unbind() {
    PersonalOrderDetailsAct target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.main_top_title = null;
    target.main_top_advisory = null;
    target.cdailt_img = null;
    target.cdailt_cname = null;
    target.cdailt_cks = null;
    target.cdailt_ctname = null;
    target.cdailt_price = null;
    target.cdailt_cyh = null;
    target.cdailt_xknum = null;
    target.cdailt_wv = null;
    // Detaching the listeners drops the anonymous handlers, which hold a reference to the
    // activity.
    this.view7f0905be.setOnClickListener(null);
    this.view7f0905be = null;
    this.view7f0905bf.setOnClickListener(null);
    this.view7f0905bf = null;
    this.view7f090169.setOnClickListener(null);
    this.view7f090169 = null;
  }
}
