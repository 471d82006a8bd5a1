/*
 * Binds the fragment's RecyclerView field from the given root view and clears it on unbind(),
 * which may run only once per binding.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class ChoiceCourseListFragment_ViewBinding implements Unbinder {
  private ChoiceCourseListFragment target;

  /**
   * Only the root-view constructor exists, so the caller must pass the fragment's inflated layout.
   */
  public ChoiceCourseListFragment_ViewBinding(ChoiceCourseListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoiceCourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
