/*
 * Wires PersonalIntelligenteActivity's view fields and click handling to a view tree. The
 * constructor looks up each required view by id, casts it where the field needs a type, and stores
 * it on the target. Clickable views get a debouncing listener that forwards the click to
 * target.clicked, and a reference to each of them is kept here. unbind must run once after
 * construction: it clears the target's fields and detaches every listener, and a second call
 * throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.SleepDashBoardView;

/**
 * Ties one activity to its bound views between construction and unbind; a null target means the
 * bindings are already cleared.
 */
public class PersonalIntelligenteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private PersonalIntelligenteActivity target;

  /**
   * Each of these seven fields holds one clickable view only so unbind can remove its listener
   * later; lookanwer is kept both here and as a field on the target.
   */
  private View view7f09031e;

  private View view7f0902af;

  private View view7f0904c7;

  private View view7f090302;

  private View view7f090304;

  private View view7f090300;

  private View view7f09031a;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set or the required lookups below fail.
   */
  public PersonalIntelligenteActivity_ViewBinding(PersonalIntelligenteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails if its id is absent from source, and the quoted text names
   * the field or method that needed it.
   */
  public PersonalIntelligenteActivity_ViewBinding(final PersonalIntelligenteActivity target,
      View source) {
    this.target = target;

    View view;
    target.intell_layout = Utils.findRequiredView(source, R.id.intell_layout, "field 'intell_layout'");
    // lookanwer is looked up once and used twice: it is cast to TextView for the target's field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.lookanwer, "field 'lookanwer' and method 'clicked'");
    target.lookanwer = Utils.castView(view, R.id.lookanwer, "field 'lookanwer'", TextView.class);
    view7f09031e = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a quick double tap reaches clicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.itl_advice = Utils.findRequiredViewAsType(source, R.id.itl_advice, "field 'itl_advice'", TextView.class);
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.study_percentlemon = Utils.findRequiredViewAsType(source, R.id.study_percentlemon, "field 'study_percentlemon'", SleepDashBoardView.class);
    target.tv_study_percentlemon = Utils.findRequiredViewAsType(source, R.id.tv_study_percentlemon, "field 'tv_study_percentlemon'", TextView.class);
    target.tv_study_type_name = Utils.findRequiredViewAsType(source, R.id.tv_study_type_name, "field 'tv_study_type_name'", TextView.class);
    target.tv_study_type_time = Utils.findRequiredViewAsType(source, R.id.tv_study_type_time, "field 'tv_study_type_time'", TextView.class);
    target.evaluation_all = Utils.findRequiredViewAsType(source, R.id.evaluation_all, "field 'evaluation_all'", TextView.class);
    target.evaluation_done = Utils.findRequiredViewAsType(source, R.id.evaluation_done, "field 'evaluation_done'", TextView.class);
    target.evaluation_do_right = Utils.findRequiredViewAsType(source, R.id.evaluation_do_right, "field 'evaluation_do_right'", TextView.class);
    target.evaluation_correct_rate = Utils.findRequiredViewAsType(source, R.id.evaluation_correct_rate, "field 'evaluation_correct_rate'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.channel_item_child_gridView, "field 'gridView'", GridView.class);
    // The remaining six views are bound for clicks only and get no field on the target; all of
    // them share clicked, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.itl_back, "method 'clicked'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_card_more, "method 'clicked'");
    view7f0904c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_question_problem_record, "method 'clicked'");
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_question_my_fault, "method 'clicked'");
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_report_need_teacher_line, "method 'clicked'");
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_question_collection, "method 'clicked'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before any field is touched, so a repeated call always reaches the
    // exception above.
    PersonalIntelligenteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields stops the activity from holding on to the views after
    // unbinding.
    target.intell_layout = null;
    target.lookanwer = null;
    target.itl_advice = null;
    target.load_view = null;
    target.study_percentlemon = null;
    target.tv_study_percentlemon = null;
    target.tv_study_type_name = null;
    target.tv_study_type_time = null;
    target.evaluation_all = null;
    target.evaluation_done = null;
    target.evaluation_do_right = null;
    target.evaluation_correct_rate = null;
    target.gridView = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would keep it reachable from its view.
    view7f09031e.setOnClickListener(null);
    view7f09031e = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
