/*
 * Binds the welfare screen's layout to its activity. The constructor looks up each required view
 * under the given root, casts six of them into the activity's fields, and routes clicks from
 * eleven views to the activity's single Clicked method through debouncing listeners. Each
 * clickable view is also kept in a field of this object so that unbind can detach its listener and
 * drop every reference when the activity is finished with its views.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class NewerWelfareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind checks it for null to detect a second
   * call.
   */
  private NewerWelfareActivity target;

  /**
   * Keeps the view that received a listener so unbind can remove it later; each View field below
   * plays the same role for one clickable view.
   */
  private View view7f0904a3;

  private View view7f0904a2;

  private View view7f0904a5;

  private View view7f0904a4;

  private View view7f0903cd;

  private View view7f090a5b;

  private View view7f09057c;

  private View view7f09057b;

  private View view7f09049f;

  private View view7f0904a0;

  private View view7f0904a1;

  /**
   * Searches from the window's decor view, so this must run after the activity's content view is
   * set, or the required lookups find nothing and throw.
   */
  public NewerWelfareActivity_ViewBinding(NewerWelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id makes Utils throw with the quoted description naming
   * the field or method, so the layout must contain all twelve ids used here.
   */
  public NewerWelfareActivity_ViewBinding(final NewerWelfareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_welfare_one_tk, "field 'iv_welfare_one_tk' and method 'Clicked'");
    target.iv_welfare_one_tk = Utils.castView(view, R.id.iv_welfare_one_tk, "field 'iv_welfare_one_tk'", ImageView.class);
    view7f0904a3 = view;
    // The anonymous listener captures target; the debouncing base filters out rapid repeat clicks
    // before they reach Clicked, which receives the tapped view so it can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_welfare_one_material, "field 'iv_welfare_one_material' and method 'Clicked'");
    target.iv_welfare_one_material = Utils.castView(view, R.id.iv_welfare_one_material, "field 'iv_welfare_one_material'", ImageView.class);
    view7f0904a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_welfare_two, "field 'iv_welfare_two' and method 'Clicked'");
    target.iv_welfare_two = Utils.castView(view, R.id.iv_welfare_two, "field 'iv_welfare_two'", ImageView.class);
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_welfare_three, "field 'iv_welfare_three' and method 'Clicked'");
    target.iv_welfare_three = Utils.castView(view, R.id.iv_welfare_three, "field 'iv_welfare_three'", ImageView.class);
    view7f0904a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action, "field 'iv_action' and method 'Clicked'");
    target.iv_action = Utils.castView(view, R.id.iv_action, "field 'iv_action'", ImageView.class);
    view7f0903cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // Text only, with no listener, so no View field is kept for it and unbind just nulls the
    // activity's field.
    target.tv_action_text = Utils.findRequiredViewAsType(source, R.id.tv_action_text, "field 'tv_action_text'", TextView.class);
    // From here on, views are only wired for clicks; the activity gets no field for them, only
    // their clicks through Clicked.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'Clicked'");
    view7f090a5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welfare_one, "method 'Clicked'");
    view7f09057c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welfare_four, "method 'Clicked'");
    view7f09057b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_welfare_four_group, "method 'Clicked'");
    view7f09049f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_welfare_four_register, "method 'Clicked'");
    view7f0904a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_welfare_four_service, "method 'Clicked'");
    view7f0904a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  /**
   * May run only once; a second call finds target null and throws instead of clearing again.
   */
  @Override
  public void unbind() {
    NewerWelfareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_welfare_one_tk = null;
    target.iv_welfare_one_material = null;
    target.iv_welfare_two = null;
    target.iv_welfare_three = null;
    target.iv_action = null;
    target.tv_action_text = null;

    // Removing each listener detaches the anonymous listener, and with it the captured activity,
    // from views that may outlive this binding.
    view7f0904a3.setOnClickListener(null);
    view7f0904a3 = null;
    view7f0904a2.setOnClickListener(null);
    view7f0904a2 = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    view7f0904a4.setOnClickListener(null);
    view7f0904a4 = null;
    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;
    view7f090a5b.setOnClickListener(null);
    view7f090a5b = null;
    view7f09057c.setOnClickListener(null);
    view7f09057c = null;
    view7f09057b.setOnClickListener(null);
    view7f09057b = null;
    view7f09049f.setOnClickListener(null);
    view7f09049f = null;
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;
    view7f0904a1.setOnClickListener(null);
    view7f0904a1 = null;
  }
}
