/*
 * Connects the view fields of QuestionsCollectionAndWrongActivity, and its onViewClicked handler,
 * to views under a root, and unbind undoes it. The two-argument constructor looks up nine
 * clickable views: eight are also cast into activity fields, and one, test_share, is kept only for
 * its listener. Every listener forwards to onViewClicked, so that method must tell the views apart
 * by id. unbind clears the eight fields and detaches the nine listeners, and it can run only once.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionsCollectionAndWrongActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private QuestionsCollectionAndWrongActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the matching activity
   * field is cleared.
   */
  private View ivQuestionsCollectionBackView;
  private View tvQuestionsCollectionRemoveView;
  private View tvQuestionsCollectionCardView;
  private View tvQuestionsCollectionCheckAnswerView;
  private View tvQuestionsCollectionErrorCorrectionView;
  private View tvQuestionsCollectionSettingView;
  private View testZitiView;
  private View tvExaminationCollectionView;
  private View testShareView;

  public QuestionsCollectionAndWrongActivity_ViewBinding(QuestionsCollectionAndWrongActivity target) {
    // The decor view is the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsCollectionAndWrongActivity_ViewBinding(
      final QuestionsCollectionAndWrongActivity target, View source) {
    this.target = target;

    View view;
    // The message names the field and the method, so a missing view is reported in their terms;
    // castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_questions_collection_back, "field 'ivQuestionsCollectionBack' and method 'onViewClicked'");
    target.ivQuestionsCollectionBack = Utils.castView(view, R.id.iv_questions_collection_back, "field 'ivQuestionsCollectionBack'", ImageView.class);
    ivQuestionsCollectionBackView = view;
    // Debounced: a click arriving in quick succession after another is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next seven lookups follow the same steps: find the view, cast it to TextView where it
    // has a field, keep the view, and attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_questions_collection_remove, "field 'tvQuestionsCollectionRemove' and method 'onViewClicked'");
    target.tvQuestionsCollectionRemove = Utils.castView(view, R.id.tv_questions_collection_remove, "field 'tvQuestionsCollectionRemove'", TextView.class);
    tvQuestionsCollectionRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_questions_collection_card, "field 'tvQuestionsCollectionCard' and method 'onViewClicked'");
    target.tvQuestionsCollectionCard = Utils.castView(view, R.id.tv_questions_collection_card, "field 'tvQuestionsCollectionCard'", TextView.class);
    tvQuestionsCollectionCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_questions_collection_check_answer, "field 'tvQuestionsCollectionCheckAnswer' and method 'onViewClicked'");
    target.tvQuestionsCollectionCheckAnswer = Utils.castView(view, R.id.tv_questions_collection_check_answer, "field 'tvQuestionsCollectionCheckAnswer'", TextView.class);
    tvQuestionsCollectionCheckAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_questions_collection_error_correction, "field 'tvQuestionsCollectionErrorCorrection' and method 'onViewClicked'");
    target.tvQuestionsCollectionErrorCorrection = Utils.castView(view, R.id.tv_questions_collection_error_correction, "field 'tvQuestionsCollectionErrorCorrection'", TextView.class);
    tvQuestionsCollectionErrorCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The setting field is looked up by R.id.test_setup; the id name differs from the field name,
    // so renaming one does not rename the other.
    view = Utils.findRequiredView(source, R.id.test_setup, "field 'tvQuestionsCollectionSetting' and method 'onViewClicked'");
    target.tvQuestionsCollectionSetting = Utils.castView(view, R.id.test_setup, "field 'tvQuestionsCollectionSetting'", TextView.class);
    tvQuestionsCollectionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_ziti, "field 'test_ziti' and method 'onViewClicked'");
    target.test_ziti = Utils.castView(view, R.id.test_ziti, "field 'test_ziti'", TextView.class);
    testZitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_examination_collection, "field 'tvExaminationCollection' and method 'onViewClicked'");
    target.tvExaminationCollection = Utils.castView(view, R.id.tv_examination_collection, "field 'tvExaminationCollection'", TextView.class);
    tvExaminationCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // test_share has no field, only a listener, so the activity reaches it only through the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.test_share, "method 'onViewClicked'");
    testShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionsCollectionAndWrongActivity target = this.target;
    // Throws IllegalStateException when called a second time, since target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners, so the activity must not touch these views after
    // unbind.
    target.ivQuestionsCollectionBack = null;
    target.tvQuestionsCollectionRemove = null;
    target.tvQuestionsCollectionCard = null;
    target.tvQuestionsCollectionCheckAnswer = null;
    target.tvQuestionsCollectionErrorCorrection = null;
    target.tvQuestionsCollectionSetting = null;
    target.test_ziti = null;
    target.tvExaminationCollection = null;

    // Each listener is set to null so the views no longer hold the activity through the debouncing
    // wrappers.
    ivQuestionsCollectionBackView.setOnClickListener(null);
    ivQuestionsCollectionBackView = null;
    tvQuestionsCollectionRemoveView.setOnClickListener(null);
    tvQuestionsCollectionRemoveView = null;
    tvQuestionsCollectionCardView.setOnClickListener(null);
    tvQuestionsCollectionCardView = null;
    tvQuestionsCollectionCheckAnswerView.setOnClickListener(null);
    tvQuestionsCollectionCheckAnswerView = null;
    tvQuestionsCollectionErrorCorrectionView.setOnClickListener(null);
    tvQuestionsCollectionErrorCorrectionView = null;
    tvQuestionsCollectionSettingView.setOnClickListener(null);
    tvQuestionsCollectionSettingView = null;
    testZitiView.setOnClickListener(null);
    testZitiView = null;
    tvExaminationCollectionView.setOnClickListener(null);
    tvExaminationCollectionView = null;
    // test_share is detached last, although it had no field to clear above.
    testShareView.setOnClickListener(null);
    testShareView = null;
  }
}
