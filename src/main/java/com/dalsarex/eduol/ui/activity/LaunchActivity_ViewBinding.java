/*
 * Wires LaunchActivity's views and clicks. The constructors find sp_jump_btn, iv_bg_launch and
 * rl_click in the source view, store the button and image on the activity, and send both clicks to
 * onViewClicked through debouncing listeners. unbind undoes all of this, once.
 */
package com.dalsarex.eduol.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View mSpJumpBtnView;
  private View rlClickView;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // With only the activity given, its window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.sp_jump_btn, "field 'mSpJumpBtn' and method 'onViewClicked'");
    target.mSpJumpBtn = Utils.castView(view, R.id.sp_jump_btn, "field 'mSpJumpBtn'", Button.class);
    mSpJumpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_bg_launch = Utils.findRequiredViewAsType(source, R.id.iv_bg_launch, "field 'iv_bg_launch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_click, "method 'onViewClicked'");
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpJumpBtn = null;
    target.iv_bg_launch = null;

    mSpJumpBtnView.setOnClickListener(null);
    mSpJumpBtnView = null;
    rlClickView.setOnClickListener(null);
    rlClickView = null;
  }
}
