/*
 * Butter Knife binding for HomeProcessAct. The constructor looks up each annotated view under the
 * root, assigns it to the activity's field and attaches debounced click listeners. All of those
 * listeners call Clicked, so the activity's switch on view id chooses the action. unbind undoes
 * this by nulling the fields and detaching the listeners; a second unbind throws because target is
 * already null.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class HomeProcessAct_ViewBinding implements Unbinder {
  private HomeProcessAct target;

  /**
   * The clicked views are kept so that unbind can detach their listeners later.
   */
  private View mainTopAdvisoryView;

  private View processSexlView;

  private View mainTopBackView;

  public HomeProcessAct_ViewBinding(HomeProcessAct target) {
    // Without an explicit root, lookups start at the window's decor view, so the whole content
    // tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HomeProcessAct_ViewBinding(final HomeProcessAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // The description string goes into the failure message when the required view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'Clicked'");
    target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    mainTopAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // The login_back field is bound to the process_back id.
    target.login_back = Utils.findRequiredViewAsType(source, R.id.process_back, "field 'login_back'", TextView.class);
    target.process_zx = Utils.findRequiredViewAsType(source, R.id.process_zx, "field 'process_zx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.process_sexl, "field 'process_sexl' and method 'Clicked'");
    target.process_sexl = Utils.castView(view, R.id.process_sexl, "field 'process_sexl'", TextView.class);
    processSexlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.process_web = Utils.findRequiredViewAsType(source, R.id.process_web, "field 'process_web'", WebView.class);
    target.process_img = Utils.findRequiredViewAsType(source, R.id.process_img, "field 'process_img'", ImageView.class);
    // main_top_back gets no field here, only the click binding.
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
    HomeProcessAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeat call fails at the check above.
    this.target = null;

    target.main_top_title = null;
    target.main_top_advisory = null;
    target.login_back = null;
    target.process_zx = null;
    target.process_sexl = null;
    target.process_web = null;
    target.process_img = null;

    mainTopAdvisoryView.setOnClickListener(null);
    mainTopAdvisoryView = null;
    processSexlView.setOnClickListener(null);
    processSexlView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
