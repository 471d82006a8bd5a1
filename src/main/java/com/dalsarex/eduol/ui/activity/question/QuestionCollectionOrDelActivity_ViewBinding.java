/*
 * Attaches QuestionCollectionOrDelActivity's title, advisory and subject-name views to its fields
 * and routes taps on the advisory, back and subject-selector views to clicked, which tells them
 * apart by id. The one-argument constructor searches the window's decor view, so the content view
 * must be set first; unbind clears the fields and listeners and throws if called twice.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionCollectionOrDelActivity_ViewBinding implements Unbinder {
  private QuestionCollectionOrDelActivity target;

  private View view7f0905be;

  private View view7f0905bf;

  private View view7f090738;

  public QuestionCollectionOrDelActivity_ViewBinding(QuestionCollectionOrDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionCollectionOrDelActivity_ViewBinding(final QuestionCollectionOrDelActivity target,
      View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // The advisory view is both a field and a click source, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'clicked'");
    target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.question_collection_subject_name = Utils.findRequiredViewAsType(source, R.id.question_collection_subject_name, "field 'question_collection_subject_name'", TextView.class);
    // Back and the subject selector have no fields; they are bound only for clicks and tracked
    // through view7f0905bf and view7f090738.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    view7f0905bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_collection_select_subject, "method 'clicked'");
    view7f090738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionCollectionOrDelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.main_top_advisory = null;
    target.question_collection_subject_name = null;

    // Detaching the listeners drops their references to the activity held through target.
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f0905bf.setOnClickListener(null);
    view7f0905bf = null;
    view7f090738.setOnClickListener(null);
    view7f090738 = null;
  }
}
