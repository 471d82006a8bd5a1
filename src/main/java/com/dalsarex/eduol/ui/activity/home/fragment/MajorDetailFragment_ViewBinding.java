/*
 * Binds MajorDetailFragment's list and its empty-state text view from the inflated layout.
 * findRequiredViewAsType throws if either view is missing or has the wrong type. unbind clears
 * both fields and the target reference.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class MajorDetailFragment_ViewBinding implements Unbinder {
  private MajorDetailFragment target;

  public MajorDetailFragment_ViewBinding(MajorDetailFragment target, View source) {
    this.target = target;

    target.marjor_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_major_detail, "field 'marjor_recyclerView'", RecyclerView.class);
    target.textViewWithoutData = Utils.findRequiredViewAsType(source, R.id.tv_without_data, "field 'textViewWithoutData'", TextView.class);
  }

  @Override
  public void unbind() {
    MajorDetailFragment target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marjor_recyclerView = null;
    target.textViewWithoutData = null;
  }
}
