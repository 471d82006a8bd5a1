/*
 * Connects PersonalAboutAct to its layout. The constructor assigns the two TextView fields and
 * routes clicks on three views to target.Clicked. unbind reverses this once: it nulls the fields
 * and detaches the listeners, which the binding can reach because it keeps the clicked views in
 * its own fields.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class PersonalAboutAct_ViewBinding implements Unbinder {
  private PersonalAboutAct target;

  private View aboutPublicView;

  private View aboutOfficialView;

  private View mainTopBackView;

  public PersonalAboutAct_ViewBinding(PersonalAboutAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from the source view. The description string names the
   * field or method in that error.
   */
  public PersonalAboutAct_ViewBinding(final PersonalAboutAct target, View source) {
    this.target = target;

    target.topname = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'topname'", TextView.class);
    target.copyrightnumber = Utils.findRequiredViewAsType(source, R.id.copyright_number, "field 'copyrightnumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.about_public, "method 'Clicked'");
    aboutPublicView = view;
    // The debouncing listener passes on only one click per burst of fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_official, "method 'Clicked'");
    aboutOfficialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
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
    PersonalAboutAct target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topname = null;
    target.copyrightnumber = null;

    // Listeners are removed so the views no longer call into the finished activity.
    aboutPublicView.setOnClickListener(null);
    aboutPublicView = null;
    aboutOfficialView.setOnClickListener(null);
    aboutOfficialView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
