/*
 * Binds ApplyGuideActivity's annotated fields and its click handler. The constructor looks up each
 * id in the source view, casts the result to the field's type and stores it on the activity. For
 * the three clickable views, it also installs a listener that forwards the click to
 * target.onClick. Those three views are kept here so that unbind can detach their listeners, and
 * unbind clears every field it set.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.CustomToolBar;

public class ApplyGuideActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private ApplyGuideActivity target;

  private View rtvAttentionView;
  private View ivApplyView;
  private View rlServiceView;

  /**
   * The single-argument form searches the whole window by starting from the decor view.
   */
  public ApplyGuideActivity_ViewBinding(ApplyGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyGuideActivity_ViewBinding(final ApplyGuideActivity target, View source) {
    this.target = target;

    // The required-view lookups fail with an error naming the described field if the id is absent
    // from the layout or the view has a different type.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    View view;
    // The view is looked up and cast in two steps because the same view fills a field and also
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.rtv_attention, "field 'rtvAttention' and method 'onClick'");
    target.rtvAttention = Utils.castView(view, R.id.rtv_attention, "field 'rtvAttention'", RTextView.class);
    rtvAttentionView = view;
    // The debouncing listener filters rapid repeated clicks before passing the clicked view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_apply, "field 'ivApply' and method 'onClick'");
    target.ivApply = Utils.castView(view, R.id.iv_apply, "field 'ivApply'", ImageView.class);
    ivApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvService has no click handler, so it is cast directly and not kept for unbind.
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onClick'");
    target.rlService = Utils.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyGuideActivity target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above work on any later call.
    this.target = null;

    target.ctb = null;
    target.llAttention = null;
    target.rtvAttention = null;
    target.ivApply = null;
    target.tvService = null;
    target.rlService = null;

    // Removing each listener stops the views from holding a reference to the activity after
    // unbinding.
    rtvAttentionView.setOnClickListener(null);
    rtvAttentionView = null;
    ivApplyView.setOnClickListener(null);
    ivApplyView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
  }
}
