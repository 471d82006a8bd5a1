/*
 * Connects CourseIntroduceFragment's annotated fields to the views of an inflated layout and wires
 * the two clickable views to onViewClicked. The constructor looks up each required view by id,
 * casts it to the field's type, and keeps the two clickable views so their listeners can be
 * removed later. unbind nulls every bound field and both listeners, and a second call fails.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.flowlayout.TagFlowLayout;

public class CourseIntroduceFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CourseIntroduceFragment target;

  /**
   * Kept apart from the fragment field so its listener can still be cleared after that field is
   * nulled.
   */
  private View rtvIntroduceAddressView;

  private View llIntroduceReportView;

  public CourseIntroduceFragment_ViewBinding(final CourseIntroduceFragment target, View source) {
    this.target = target;

    target.ivIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'ivIntroduce'", ImageView.class);
    target.tvIntroduceContent = Utils.findRequiredViewAsType(source, R.id.tv_introduce_content, "field 'tvIntroduceContent'", TextView.class);
    View view;
    // The view is looked up once and used both as the field and as the click source; a missing id
    // fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.rtv_introduce_address, "field 'rtvIntroduceAddress' and method 'onViewClicked'");
    target.rtvIntroduceAddress = Utils.castView(view, R.id.rtv_introduce_address, "field 'rtvIntroduceAddress'", RTextView.class);
    rtvIntroduceAddressView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtvIntroduceReport = Utils.findRequiredViewAsType(source, R.id.rtv_introduce_report, "field 'rtvIntroduceReport'", RTextView.class);
    target.tflCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.tfl_course_introduce, "field 'tflCourseIntroduce'", TagFlowLayout.class);
    target.tvIntroduceCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_introduce_course_num, "field 'tvIntroduceCourseNum'", TextView.class);
    target.rvIntroduce = Utils.findRequiredViewAsType(source, R.id.rv_introduce, "field 'rvIntroduce'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_introduce_report, "field 'llIntroduceReport' and method 'onViewClicked'");
    target.llIntroduceReport = Utils.castView(view, R.id.ll_introduce_report, "field 'llIntroduceReport'", LinearLayout.class);
    llIntroduceReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseIntroduceFragment target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIntroduce = null;
    target.tvIntroduceContent = null;
    target.rtvIntroduceAddress = null;
    target.rtvIntroduceReport = null;
    target.tflCourseIntroduce = null;
    target.tvIntroduceCourseNum = null;
    target.rvIntroduce = null;
    target.llIntroduceReport = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer hold it
    // once bindings are cleared.
    rtvIntroduceAddressView.setOnClickListener(null);
    rtvIntroduceAddressView = null;
    llIntroduceReportView.setOnClickListener(null);
    llIntroduceReportView = null;
  }
}
