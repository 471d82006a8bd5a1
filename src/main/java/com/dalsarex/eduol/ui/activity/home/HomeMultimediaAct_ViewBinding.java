/*
 * Looks up the required views of a HomeMultimediaAct under a root view, stores them in the
 * activity's fields, and sends clicks on the subject selector and the top back button to its
 * clicked method. The constructor does all of the binding at once. unbind undoes it by nulling the
 * fields and detaching both listeners, and it may run only once per instance.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.list.MyListView;

public class HomeMultimediaAct_ViewBinding implements Unbinder {
  private HomeMultimediaAct target;

  /**
   * Kept, like mainTopBackView, only so unbind can remove the click listener installed on it.
   */
  private View homeChapterSelectSubjectView;

  private View mainTopBackView;

  /**
   * Binds against the activity's window decor view, so the activity's layout must already be set.
   */
  public HomeMultimediaAct_ViewBinding(HomeMultimediaAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeMultimediaAct_ViewBinding(final HomeMultimediaAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and puts this description in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.home_chapter_select_subject, "field 'home_chapter_select_subject' and method 'clicked'");
    target.home_chapter_select_subject = Utils.castView(view, R.id.home_chapter_select_subject, "field 'home_chapter_select_subject'", LinearLayout.class);
    homeChapterSelectSubjectView = view;
    // Debounced listener: a second click that arrives before the first has been handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.multimedia_back = Utils.findRequiredView(source, R.id.multimedia_back, "field 'multimedia_back'");
    target.question_chapter_subject_name = Utils.findRequiredViewAsType(source, R.id.question_chapter_subject_name, "field 'question_chapter_subject_name'", TextView.class);
    // This field is filled from the waterdrop_mylistview_o id, not from an id with the same name.
    target.multimedia_mylistview = Utils.findRequiredViewAsType(source, R.id.waterdrop_mylistview_o, "field 'multimedia_mylistview'", MyListView.class);
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", RelativeLayout.class);
    target.loadmore_view = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmore_view'", RelativeLayout.class);
    target.pull_incl = Utils.findRequiredView(source, R.id.pull_incl, "field 'pull_incl'");
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMultimediaAct target = this.target;
    // The first call nulls target, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_chapter_select_subject = null;
    target.main_top_title = null;
    target.multimedia_back = null;
    target.question_chapter_subject_name = null;
    target.multimedia_mylistview = null;
    target.head_view = null;
    target.loadmore_view = null;
    target.pull_incl = null;

    homeChapterSelectSubjectView.setOnClickListener(null);
    homeChapterSelectSubjectView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
