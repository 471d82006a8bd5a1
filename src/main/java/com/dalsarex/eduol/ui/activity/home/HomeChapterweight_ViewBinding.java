/*
 * Connects HomeChapterweight's annotated fields and its Clicked handler to views in the given
 * layout root, and unbind releases them. The subject selector and the back button both route to
 * Clicked through debounced listeners, and those two views are kept so unbind can detach their
 * listeners.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class HomeChapterweight_ViewBinding implements Unbinder {
  private HomeChapterweight target;

  private View homeChapterSelectSubjectView;

  private View mainTopBackView;

  public HomeChapterweight_ViewBinding(HomeChapterweight target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public HomeChapterweight_ViewBinding(final HomeChapterweight target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the description, if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.home_chapter_select_subject, "field 'home_chapter_select_subject' and method 'Clicked'");
    target.home_chapter_select_subject = Utils.castView(view, R.id.home_chapter_select_subject, "field 'home_chapter_select_subject'", LinearLayout.class);
    homeChapterSelectSubjectView = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.home_chapter_subject_name = Utils.findRequiredViewAsType(source, R.id.home_chapter_subject_name, "field 'home_chapter_subject_name'", TextView.class);
    target.edu_weightxt = Utils.findRequiredViewAsType(source, R.id.edu_weightxt, "field 'edu_weightxt'", TextView.class);
    target.edu_weighweb = Utils.findRequiredViewAsType(source, R.id.edu_weighweb, "field 'edu_weighweb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeChapterweight target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_chapter_select_subject = null;
    target.main_top_title = null;
    target.home_chapter_subject_name = null;
    target.edu_weightxt = null;
    target.edu_weighweb = null;

    // Detaches the listeners so the views no longer call into the activity.
    homeChapterSelectSubjectView.setOnClickListener(null);
    homeChapterSelectSubjectView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
