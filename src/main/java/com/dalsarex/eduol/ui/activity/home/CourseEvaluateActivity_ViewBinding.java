/*
 * Looks up the course-evaluation screen's views under a root view, stores them in the activity's
 * fields and sends taps on the back text, the five image views and the commit button to the
 * activity's single onViewClicked(View) handler. The constructor does all the binding, and
 * unbind() undoes it. The handler has to tell the clicked view apart by its id. The activity
 * cannot use these fields before the constructor runs or after unbind().
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class CourseEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a second unbind() can detect that the
   * bindings are already gone.
   */
  private CourseEvaluateActivity target;

  /**
   * Each xxxView field keeps the clicked view itself, so unbind() can detach its listener after
   * the activity's field has been nulled.
   */
  private View tvCourseEvaluateBackView;

  private View ivCourseEvaluateOneView;

  private View ivCourseEvaluateTwoView;

  private View ivCourseEvaluateThreeView;

  private View ivCourseEvaluateFourView;

  private View ivCourseEvaluateFiveView;

  private View rtvCourseEvaluateCommitView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the lookups fail.
   */
  public CourseEvaluateActivity_ViewBinding(CourseEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseEvaluateActivity_ViewBinding(final CourseEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, with this description in the message, so a
    // layout missing any of these views fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_course_evaluate_back, "field 'tvCourseEvaluateBack' and method 'onViewClicked'");
    target.tvCourseEvaluateBack = Utils.castView(view, R.id.tv_course_evaluate_back, "field 'tvCourseEvaluateBack'", TextView.class);
    tvCourseEvaluateBackView = view;
    // A debouncing listener drops a second tap that arrives while one is still being handled, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_evaluate_one, "field 'ivCourseEvaluateOne' and method 'onViewClicked'");
    target.ivCourseEvaluateOne = Utils.castView(view, R.id.iv_course_evaluate_one, "field 'ivCourseEvaluateOne'", ImageView.class);
    ivCourseEvaluateOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_evaluate_two, "field 'ivCourseEvaluateTwo' and method 'onViewClicked'");
    target.ivCourseEvaluateTwo = Utils.castView(view, R.id.iv_course_evaluate_two, "field 'ivCourseEvaluateTwo'", ImageView.class);
    ivCourseEvaluateTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_evaluate_three, "field 'ivCourseEvaluateThree' and method 'onViewClicked'");
    target.ivCourseEvaluateThree = Utils.castView(view, R.id.iv_course_evaluate_three, "field 'ivCourseEvaluateThree'", ImageView.class);
    ivCourseEvaluateThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_evaluate_four, "field 'ivCourseEvaluateFour' and method 'onViewClicked'");
    target.ivCourseEvaluateFour = Utils.castView(view, R.id.iv_course_evaluate_four, "field 'ivCourseEvaluateFour'", ImageView.class);
    ivCourseEvaluateFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_evaluate_five, "field 'ivCourseEvaluateFive' and method 'onViewClicked'");
    target.ivCourseEvaluateFive = Utils.castView(view, R.id.iv_course_evaluate_five, "field 'ivCourseEvaluateFive'", ImageView.class);
    ivCourseEvaluateFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field gets no click handler, so no separate view field is kept for it and unbind()
    // only nulls the activity's field.
    target.etCourseEvaluate = Utils.findRequiredViewAsType(source, R.id.et_course_evaluate, "field 'etCourseEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_course_evaluate_commit, "field 'rtvCourseEvaluateCommit' and method 'onViewClicked'");
    target.rtvCourseEvaluateCommit = Utils.castView(view, R.id.rtv_course_evaluate_commit, "field 'rtvCourseEvaluateCommit'", RTextView.class);
    rtvCourseEvaluateCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first, so a repeated call throws instead of running again. It then nulls
   * every bound field and removes each click listener, because the listeners hold the activity and
   * would otherwise outlive it.
   */
  @Override
  public void unbind() {
    CourseEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseEvaluateBack = null;
    target.ivCourseEvaluateOne = null;
    target.ivCourseEvaluateTwo = null;
    target.ivCourseEvaluateThree = null;
    target.ivCourseEvaluateFour = null;
    target.ivCourseEvaluateFive = null;
    target.etCourseEvaluate = null;
    target.rtvCourseEvaluateCommit = null;

    tvCourseEvaluateBackView.setOnClickListener(null);
    tvCourseEvaluateBackView = null;
    ivCourseEvaluateOneView.setOnClickListener(null);
    ivCourseEvaluateOneView = null;
    ivCourseEvaluateTwoView.setOnClickListener(null);
    ivCourseEvaluateTwoView = null;
    ivCourseEvaluateThreeView.setOnClickListener(null);
    ivCourseEvaluateThreeView = null;
    ivCourseEvaluateFourView.setOnClickListener(null);
    ivCourseEvaluateFourView = null;
    ivCourseEvaluateFiveView.setOnClickListener(null);
    ivCourseEvaluateFiveView = null;
    rtvCourseEvaluateCommitView.setOnClickListener(null);
    rtvCourseEvaluateCommitView = null;
  }
}
