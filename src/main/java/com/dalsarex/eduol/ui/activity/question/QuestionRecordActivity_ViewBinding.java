/*
 * Connects QuestionRecordActivity to its views. The constructor finds five views by id and stores
 * them in the activity's fields, then wires three clickable views to its clicked method through
 * debouncing listeners. unbind reverses this once, clearing the fields, the listeners and the
 * target.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.list.MyListView;

public class QuestionRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private QuestionRecordActivity target;

  /**
   * The three click sources are kept so unbind can detach their listeners.
   */
  private View mainTopAdvisoryView;

  private View mainTopBackView;

  private View questionRecordSelectTypeView;

  public QuestionRecordActivity_ViewBinding(QuestionRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionRecordActivity_ViewBinding(final QuestionRecordActivity target, View source) {
    this.target = target;

    target.question_record_select_type_img = Utils.findRequiredViewAsType(source, R.id.question_record_select_type_img, "field 'question_record_select_type_img'", ImageView.class);
    target.waterdrop_mylistview_o = Utils.findRequiredViewAsType(source, R.id.waterdrop_mylistview_o, "field 'waterdrop_mylistview_o'", MyListView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    View view;
    // The advisory view is both a field and a click source, so it is found once and then cast
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'clicked'");
    target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    mainTopAdvisoryView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.question_record_subject_name = Utils.findRequiredViewAsType(source, R.id.question_record_subject_name, "field 'question_record_subject_name'", TextView.class);
    // The back and select-type views only forward clicks; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_record_select_type, "method 'clicked'");
    questionRecordSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionRecordActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_record_select_type_img = null;
    target.waterdrop_mylistview_o = null;
    target.main_top_title = null;
    target.main_top_advisory = null;
    target.question_record_subject_name = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    mainTopAdvisoryView.setOnClickListener(null);
    mainTopAdvisoryView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    questionRecordSelectTypeView.setOnClickListener(null);
    questionRecordSelectTypeView = null;
  }
}
