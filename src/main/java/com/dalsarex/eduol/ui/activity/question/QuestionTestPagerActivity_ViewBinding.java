/*
 * Connects the annotated fields of QuestionTestPagerActivity, and its clicked handler, to views
 * under a root, and unbind undoes it. Both constructors end in the two-argument one, which sets
 * five view fields and routes the main_top_back and question_select_subject clicks to clicked,
 * where a switch on the id picks the action.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionTestPagerActivity_ViewBinding implements Unbinder {
  private QuestionTestPagerActivity target;

  private View mainTopBackView;
  private View questionSelectSubjectView;

  public QuestionTestPagerActivity_ViewBinding(QuestionTestPagerActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionTestPagerActivity_ViewBinding(final QuestionTestPagerActivity target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the layout, and the AsType form also fails
    // when the view has another class.
    target.question_select_subject_img = Utils.findRequiredViewAsType(source, R.id.question_select_subject_img, "field 'question_select_subject_img'", ImageView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.question_subject_name = Utils.findRequiredViewAsType(source, R.id.question_subject_name, "field 'question_subject_name'", TextView.class);
    target.tp_back = Utils.findRequiredView(source, R.id.tp_back, "field 'tp_back'");
    target.paperseltype_view = Utils.findRequiredView(source, R.id.paperseltype_view, "field 'paperseltype_view'");
    View view;
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    mainTopBackView = view;
    // The debouncing listener drops a click that follows one just handled in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_select_subject, "method 'clicked'");
    questionSelectSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionTestPagerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_select_subject_img = null;
    target.main_top_title = null;
    target.question_subject_name = null;
    target.tp_back = null;
    target.paperseltype_view = null;

    // Removing the listeners drops their references back to the activity.
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    questionSelectSubjectView.setOnClickListener(null);
    questionSelectSubjectView = null;
  }
}
