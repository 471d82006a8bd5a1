/*
 * Binds MyCourseFragment's list, refresh layout and study-record text, and sends debounced taps on
 * that text to the fragment's no-argument onClick; unbind() nulls the fields and detaches the
 * listener.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  private View viewStudyRecord;

  public MyCourseFragment_ViewBinding(final MyCourseFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click listener; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_study_record, "field 'tvStudyRecord' and method 'onClick'");
    target.tvStudyRecord = Utils.castView(view, R.id.tv_study_record, "field 'tvStudyRecord'", TextView.class);
    // Held apart from target.tvStudyRecord so unbind() can still reach the view after the field is
    // cleared.
    viewStudyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on to the handler.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl = null;
    target.tvStudyRecord = null;

    viewStudyRecord.setOnClickListener(null);
    viewStudyRecord = null;
  }
}
