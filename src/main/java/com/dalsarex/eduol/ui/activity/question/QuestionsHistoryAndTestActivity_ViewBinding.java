/*
 * Binds the activity's views and click handlers to its fields, in the form ButterKnife generates.
 * The one-argument constructor searches from the window's decor view, and the two-argument
 * constructor searches from any root view. Every lookup is required, so a missing id or a wrong
 * view class throws. Both image views send clicks through a DebouncingOnClickListener to
 * onViewClicked. unbind clears the fields and the listeners, and it may run only once.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

public class QuestionsHistoryAndTestActivity_ViewBinding implements Unbinder {
  private QuestionsHistoryAndTestActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view instance it was set on.
   */
  private View ivQuestionsHistoryBackView;

  private View ivQuestionsHistoryCutView;

  public QuestionsHistoryAndTestActivity_ViewBinding(QuestionsHistoryAndTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsHistoryAndTestActivity_ViewBinding(final QuestionsHistoryAndTestActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.iv_questions_history_back, "field 'ivQuestionsHistoryBack' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView before it is assigned to the field.
    target.ivQuestionsHistoryBack = Utils.castView(view, R.id.iv_questions_history_back, "field 'ivQuestionsHistoryBack'", ImageView.class);
    ivQuestionsHistoryBackView = view;
    // The debouncing listener drops clicks that follow too closely after the previous one, then
    // forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuestionsHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_history_title, "field 'tvQuestionsHistoryTitle'", TextView.class);
    target.tlQuestionsHistory = Utils.findRequiredViewAsType(source, R.id.tl_questions_history, "field 'tlQuestionsHistory'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_questions_history_cut, "field 'ivQuestionsHistoryCut' and method 'onViewClicked'");
    target.ivQuestionsHistoryCut = Utils.castView(view, R.id.iv_questions_history_cut, "field 'ivQuestionsHistoryCut'", ImageView.class);
    ivQuestionsHistoryCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpQuestionsHistory = Utils.findRequiredViewAsType(source, R.id.vp_questions_history, "field 'vpQuestionsHistory'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QuestionsHistoryAndTestActivity target = this.target;
    // Nulling target on the next line makes a second unbind call fail here instead of clearing
    // bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuestionsHistoryBack = null;
    target.tvQuestionsHistoryTitle = null;
    target.tlQuestionsHistory = null;
    target.ivQuestionsHistoryCut = null;
    target.vpQuestionsHistory = null;

    // Removing the listeners drops the anonymous classes that hold references to the activity.
    ivQuestionsHistoryBackView.setOnClickListener(null);
    ivQuestionsHistoryBackView = null;
    ivQuestionsHistoryCutView.setOnClickListener(null);
    ivQuestionsHistoryCutView = null;
  }
}
