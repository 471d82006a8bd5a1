/*
 * Attaches QuestionChaptersActivity's views to its fields and sends taps on four of them to its
 * clicked method, then undoes all of it in unbind. Each lookup goes through ButterKnife's Utils,
 * which throws if the id is missing or the view has the wrong type, naming the field or method
 * from the description string. The four View fields keep the click targets so unbind can detach
 * their listeners, and target marks whether the bindings are still live.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionChaptersActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private QuestionChaptersActivity target;

  /**
   * Holds the subject selector so unbind can remove its click listener.
   */
  private View view7f090730;

  private View view7f0900f8;

  private View view7f0900f2;

  private View view7f0905bf;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public QuestionChaptersActivity_ViewBinding(QuestionChaptersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionChaptersActivity_ViewBinding(final QuestionChaptersActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.question_chapter_select_subject, "field 'question_chapter_select_subject' and method 'clicked'");
    target.question_chapter_select_subject = Utils.castView(view, R.id.question_chapter_select_subject, "field 'question_chapter_select_subject'", LinearLayout.class);
    view7f090730 = view;
    // DebouncingOnClickListener filters rapid repeated taps and then calls clicked with the tapped
    // view, so clicked must tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.question_chapter_subject_name = Utils.findRequiredViewAsType(source, R.id.question_chapter_subject_name, "field 'question_chapter_subject_name'", TextView.class);
    target.question_chapter_select_subject_img = Utils.findRequiredViewAsType(source, R.id.question_chapter_select_subject_img, "field 'question_chapter_select_subject_img'", ImageView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.cha_num20 = Utils.findRequiredViewAsType(source, R.id.cha_num20, "field 'cha_num20'", TextView.class);
    target.cha_num30 = Utils.findRequiredViewAsType(source, R.id.cha_num30, "field 'cha_num30'", TextView.class);
    target.cha_num50 = Utils.findRequiredViewAsType(source, R.id.cha_num50, "field 'cha_num50'", TextView.class);
    target.cha_num100 = Utils.findRequiredViewAsType(source, R.id.cha_num100, "field 'cha_num100'", TextView.class);
    target.chap_subname = Utils.findRequiredViewAsType(source, R.id.chap_subname, "field 'chap_subname'", TextView.class);
    // chapter_view is both a field, kept as a plain View without a cast, and a click source.
    view = Utils.findRequiredView(source, R.id.chapter_view, "field 'chapter_view' and method 'clicked'");
    target.chapter_view = view;
    view7f0900f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // chapter_contview has no listener, so unbind only nulls its field.
    target.chapter_contview = Utils.findRequiredView(source, R.id.chapter_contview, "field 'chapter_contview'");
    view = Utils.findRequiredView(source, R.id.chap_pop_close, "field 'chap_pop_close' and method 'clicked'");
    target.chap_pop_close = Utils.castView(view, R.id.chap_pop_close, "field 'chap_pop_close'", TextView.class);
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.chap_pop_test = Utils.findRequiredViewAsType(source, R.id.chap_pop_test, "field 'chap_pop_test'", TextView.class);
    target.chap_pop_exe = Utils.findRequiredViewAsType(source, R.id.chap_pop_exe, "field 'chap_pop_exe'", TextView.class);
    // The back button has no field in the activity; only its listener is bound, so it is tracked
    // solely through view7f0905bf.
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
    QuestionChaptersActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_chapter_select_subject = null;
    target.question_chapter_subject_name = null;
    target.question_chapter_select_subject_img = null;
    target.main_top_title = null;
    target.cha_num20 = null;
    target.cha_num30 = null;
    target.cha_num50 = null;
    target.cha_num100 = null;
    target.chap_subname = null;
    target.chapter_view = null;
    target.chapter_contview = null;
    target.chap_pop_close = null;
    target.chap_pop_test = null;
    target.chap_pop_exe = null;

    // Listeners are removed because each anonymous listener holds the activity through target;
    // clearing them lets the views stop referencing it.
    view7f090730.setOnClickListener(null);
    view7f090730 = null;
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f0905bf.setOnClickListener(null);
    view7f0905bf = null;
  }
}
