/*
 * Binds ArticleActivity's annotated fields and its click handler. The constructor looks up each id
 * in the source view, casts it to the field's type and assigns it to the activity. The three
 * clickable views also get listeners that forward the click to target.onClick. Those views are
 * kept in this object so that unbind can remove their listeners after clearing the activity
 * fields.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.CustomToolBar;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private ArticleActivity target;

  private View rtvAttentionView;
  private View ivGetDataView;
  private View ivApplyView;

  /**
   * The single-argument form searches the whole window by starting from the decor view.
   */
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    // The required-view lookups fail with an error naming the described field if the id is missing
    // or the view's type does not match.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up and cast in two steps because the same view fills rtvAttention and also receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rtv_attention, "field 'rtvAttention' and method 'onClick'");
    target.rtvAttention = Utils.castView(view, R.id.rtv_attention, "field 'rtvAttention'", RTextView.class);
    rtvAttentionView = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_data, "field 'ivGetData' and method 'onClick'");
    target.ivGetData = Utils.castView(view, R.id.iv_get_data, "field 'ivGetData'", ImageView.class);
    ivGetDataView = view;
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
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.tvTitle = null;
    target.rtvAttention = null;
    target.ivGetData = null;
    target.ivApply = null;

    // Removing each listener stops the views from holding a reference to the activity after
    // unbinding.
    rtvAttentionView.setOnClickListener(null);
    rtvAttentionView = null;
    ivGetDataView.setOnClickListener(null);
    ivGetDataView = null;
    ivApplyView.setOnClickListener(null);
    ivApplyView = null;
  }
}
