/*
 * Binds MajorDetailsActivity's layout views into its annotated fields and routes clicks on five
 * views to its onClick method. The single-argument constructor searches the window's decor view;
 * the two-argument form resolves each id under the given root and fails if a view is missing or
 * has the wrong type. Three clickable views also fill fields, while rtv_attention and
 * iv_major_back are found only to receive clicks. unbind nulls all eighteen bound fields, detaches
 * the five listeners and may run only once.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.flowlayout.TagFlowLayout;

public class MajorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and rejects any later call.
   */
  private MajorDetailsActivity target;

  /**
   * Each of the five View fields keeps a clicked view so unbind can remove its listener, including
   * views that have no field on the activity.
   */
  private View rtvApplyView;

  private View ivShowBackView;

  private View tvOpenLoadMoreView;

  private View rtvAttentionView;

  private View ivMajorBackView;

  public MajorDetailsActivity_ViewBinding(MajorDetailsActivity target) {
    // The content view must already be set, since lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MajorDetailsActivity_ViewBinding(final MajorDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The message text names both the field and the click method, so a missing view points to what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.rtv_apply, "field 'rtvApply' and method 'onClick'");
    target.rtvApply = Utils.castView(view, R.id.rtv_apply, "field 'rtvApply'", RTextView.class);
    rtvApplyView = view;
    // Clicks go through a debouncing wrapper that drops rapid repeats before onClick's id switch
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups: each throws if the id is absent or the view is not of the given class.
    target.tfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'tfl'", TagFlowLayout.class);
    target.tvSubjectCount = Utils.findRequiredViewAsType(source, R.id.tv_subject_count, "field 'tvSubjectCount'", TextView.class);
    target.llSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    target.llExamSubject = Utils.findRequiredViewAsType(source, R.id.ll_exam_subject, "field 'llExamSubject'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tvMajorNameIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_major_name_introduce, "field 'tvMajorNameIntroduce'", TextView.class);
    target.tvSchoolIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_school_introduce, "field 'tvSchoolIntroduce'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvMajorType = Utils.findRequiredViewAsType(source, R.id.tv_major_type, "field 'tvMajorType'", TextView.class);
    target.tvMajorCode = Utils.findRequiredViewAsType(source, R.id.tv_major_code, "field 'tvMajorCode'", TextView.class);
    target.ivMajorLogo = Utils.findRequiredViewAsType(source, R.id.iv_major_logo, "field 'ivMajorLogo'", ImageView.class);
    target.tvMajorIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_major_introduce, "field 'tvMajorIntroduce'", TextView.class);
    target.rl_show_title = Utils.findRequiredViewAsType(source, R.id.rl_show_title, "field 'rl_show_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_show_back, "field 'ivShowBack' and method 'onClick'");
    target.ivShowBack = Utils.castView(view, R.id.iv_show_back, "field 'ivShowBack'", ImageView.class);
    ivShowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_load_more, "field 'tvOpenLoadMore' and method 'onClick'");
    target.tvOpenLoadMore = Utils.castView(view, R.id.tv_open_load_more, "field 'tvOpenLoadMore'", TextView.class);
    tvOpenLoadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for clicks; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.rtv_attention, "method 'onClick'");
    rtvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_major_back has no field; its click reaches onClick, which closes the screen.
    view = Utils.findRequiredView(source, R.id.iv_major_back, "method 'onClick'");
    ivMajorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MajorDetailsActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the view fields already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the activity even while the fields are
    // being reset.
    this.target = null;

    // Every view field the constructor assigned is reset here, so the activity keeps no views
    // after unbinding.
    target.rtvApply = null;
    target.tfl = null;
    target.tvSubjectCount = null;
    target.llSchool = null;
    target.rvSubject = null;
    target.llExamSubject = null;
    target.nsv = null;
    target.tvMajorNameIntroduce = null;
    target.tvSchoolIntroduce = null;
    target.ivLogo = null;
    target.tvMajorType = null;
    target.tvMajorCode = null;
    target.ivMajorLogo = null;
    target.tvMajorIntroduce = null;
    target.rl_show_title = null;
    target.ivShowBack = null;
    target.tvtitle = null;
    target.tvOpenLoadMore = null;

    // Detaching the listeners breaks the view-to-activity reference held by each anonymous
    // handler.
    rtvApplyView.setOnClickListener(null);
    rtvApplyView = null;
    ivShowBackView.setOnClickListener(null);
    ivShowBackView = null;
    tvOpenLoadMoreView.setOnClickListener(null);
    tvOpenLoadMoreView = null;
    rtvAttentionView.setOnClickListener(null);
    rtvAttentionView = null;
    ivMajorBackView.setOnClickListener(null);
    ivMajorBackView = null;
  }
}
