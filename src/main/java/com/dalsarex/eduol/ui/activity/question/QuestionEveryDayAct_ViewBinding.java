/*
 * Binds QuestionEveryDayAct's views and click handling. The constructor looks up the title
 * TextView, the advisory TextView and the ListView in the source view and stores them in the
 * activity's fields. It routes clicks on the advisory and back views to target.clicked. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses all of this
 * once: it nulls the fields and detaches both listeners, and a second call throws.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionEveryDayAct_ViewBinding implements Unbinder {
  private QuestionEveryDayAct target;

  /**
   * Both view fields keep the clicked views so unbind can detach their listeners; the back view
   * has no activity field of its own.
   */
  private View view7f0905bf;

  private View view7f0905be;

  public QuestionEveryDayAct_ViewBinding(QuestionEveryDayAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionEveryDayAct_ViewBinding(final QuestionEveryDayAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'clicked'");
    target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.every_listview = Utils.findRequiredViewAsType(source, R.id.every_listview, "field 'every_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    view7f0905bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionEveryDayAct target = this.target;
    // Clearing target below makes any later unbind fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.main_top_advisory = null;
    target.every_listview = null;

    // Detaching the listeners stops these views from calling into the activity after unbind.
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f0905bf.setOnClickListener(null);
    view7f0905bf = null;
  }
}
