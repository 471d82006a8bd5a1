/*
 * Binds HomeIndexActivity's @BindView fields and its Clicked handler to views found under a root
 * view, and later detaches them. Seven views get debounced click listeners, and all of them call
 * target.Clicked, which chooses its action by view id. Other ids only fill fields. unbind reverses
 * every assignment and listener, and it may run only once per binding.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class HomeIndexActivity_ViewBinding implements Unbinder {
  private HomeIndexActivity target;

  private View mainTopAdvisoryView;

  private View indexWlcloseView;

  private View indexAddwxView;

  private View indexLcView;

  private View indexKsdgView;

  private View indexZjqzView;

  private View mainTopBackView;

  /**
   * The one-argument form searches from the window decor view, so setContentView must already have
   * run.
   */
  public HomeIndexActivity_ViewBinding(HomeIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeIndexActivity_ViewBinding(final HomeIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It throws with this description if the
    // id is missing or the view is not a TextView.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // An id that is both a field and a click target is looked up once. castView types it for the
    // field, and the same view object receives the listener.
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'Clicked'");
    target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
    mainTopAdvisoryView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is released,
    // so a fast double tap calls Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.index_gg = Utils.findRequiredViewAsType(source, R.id.index_gg, "field 'index_gg'", RelativeLayout.class);
    target.index_wlbg = Utils.findRequiredViewAsType(source, R.id.index_wlbg, "field 'index_wlbg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.index_wlclose, "field 'index_wlclose' and method 'Clicked'");
    target.index_wlclose = Utils.castView(view, R.id.index_wlclose, "field 'index_wlclose'", TextView.class);
    indexWlcloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_addwx, "field 'index_addwx' and method 'Clicked'");
    target.index_addwx = Utils.castView(view, R.id.index_addwx, "field 'index_addwx'", TextView.class);
    indexAddwxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lc, "field 'index_lc' and method 'Clicked'");
    target.index_lc = Utils.castView(view, R.id.index_lc, "field 'index_lc'", TextView.class);
    indexLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_ksdg, "field 'index_ksdg' and method 'Clicked'");
    target.index_ksdg = Utils.castView(view, R.id.index_ksdg, "field 'index_ksdg'", TextView.class);
    indexKsdgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_zjqz, "field 'index_zjqz' and method 'Clicked'");
    target.index_zjqz = Utils.castView(view, R.id.index_zjqz, "field 'index_zjqz'", TextView.class);
    indexZjqzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // index_close is a plain View field, so it is found without a cast.
    target.index_close = Utils.findRequiredView(source, R.id.index_close, "field 'index_close'");
    target.index_customer = Utils.findRequiredViewAsType(source, R.id.index_customer, "field 'index_customer'", TextView.class);
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", RelativeLayout.class);
    // The back button only gets a listener and fills no field.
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
    HomeIndexActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so it no longer refers to views after unbinding.
    target.main_top_title = null;
    target.main_top_advisory = null;
    target.index_gg = null;
    target.index_wlbg = null;
    target.index_wlclose = null;
    target.index_addwx = null;
    target.index_lc = null;
    target.index_ksdg = null;
    target.index_zjqz = null;
    target.index_close = null;
    target.index_customer = null;
    target.head_view = null;

    // Each anonymous listener captures the final target. Clearing the listeners drops those
    // references from the views.
    mainTopAdvisoryView.setOnClickListener(null);
    mainTopAdvisoryView = null;
    indexWlcloseView.setOnClickListener(null);
    indexWlcloseView = null;
    indexAddwxView.setOnClickListener(null);
    indexAddwxView = null;
    indexLcView.setOnClickListener(null);
    indexLcView = null;
    indexKsdgView.setOnClickListener(null);
    indexKsdgView = null;
    indexZjqzView.setOnClickListener(null);
    indexZjqzView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
