/*
 * Binds QuestionRankinglistAct's four header TextViews from the source view into its fields. It
 * routes clicks on those headers, the back view and the switch view to target.clicked through
 * debouncing listeners, which drop rapid repeat clicks. The one-argument constructor uses the
 * window's decor view as the source. Each view is looked up as required, so a layout without one
 * of these ids fails binding. unbind clears the four fields, detaches all six listeners and nulls
 * the target so a second call throws.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionRankinglistAct_ViewBinding implements Unbinder {
  private QuestionRankinglistAct target;

  /**
   * Each of the six view fields keeps a clicked view so unbind can remove its listener; rank_back
   * and rank_switch_view get no activity field.
   */
  private View view7f090744;

  private View view7f090742;

  private View view7f090745;

  private View view7f090743;

  private View view7f09074d;

  private View view7f090752;

  public QuestionRankinglistAct_ViewBinding(QuestionRankinglistAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionRankinglistAct_ViewBinding(final QuestionRankinglistAct target, View source) {
    this.target = target;

    View view;
    // Lookup and cast happen once, and the same view object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.question_ranking_xkb, "field 'question_ranking_xkb' and method 'clicked'");
    target.question_ranking_xkb = Utils.castView(view, R.id.question_ranking_xkb, "field 'question_ranking_xkb'", TextView.class);
    view7f090744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_ranking_day, "field 'question_ranking_day' and method 'clicked'");
    target.question_ranking_day = Utils.castView(view, R.id.question_ranking_day, "field 'question_ranking_day'", TextView.class);
    view7f090742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_ranking_xkb_pic, "field 'question_ranking_xkb_pic' and method 'clicked'");
    target.question_ranking_xkb_pic = Utils.castView(view, R.id.question_ranking_xkb_pic, "field 'question_ranking_xkb_pic'", TextView.class);
    view7f090745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_ranking_day_pic, "field 'question_ranking_day_pic' and method 'clicked'");
    target.question_ranking_day_pic = Utils.castView(view, R.id.question_ranking_day_pic, "field 'question_ranking_day_pic'", TextView.class);
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // The back view needs only a listener; clicked finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.rank_back, "method 'clicked'");
    view7f09074d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_switch_view, "method 'clicked'");
    view7f090752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionRankinglistAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any later unbind fail the check above.
    this.target = null;

    target.question_ranking_xkb = null;
    target.question_ranking_day = null;
    target.question_ranking_xkb_pic = null;
    target.question_ranking_day_pic = null;

    // Listeners are detached so these views no longer call into the activity.
    view7f090744.setOnClickListener(null);
    view7f090744 = null;
    view7f090742.setOnClickListener(null);
    view7f090742 = null;
    view7f090745.setOnClickListener(null);
    view7f090745 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
    view7f09074d.setOnClickListener(null);
    view7f09074d = null;
    view7f090752.setOnClickListener(null);
    view7f090752 = null;
  }
}
