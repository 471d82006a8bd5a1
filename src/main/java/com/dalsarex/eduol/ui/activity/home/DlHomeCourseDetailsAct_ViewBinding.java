/*
 * Binds the course details activity's views to its fields and its five buttons to Clicked,
 * following the ButterKnife binding form. The constructor finds each view under the given root and
 * fails if a required id is absent. It keeps the clickable views so that unbind can clear their
 * listeners and null the activity's fields.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class DlHomeCourseDetailsAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private DlHomeCourseDetailsAct target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View backClickView;
  private View weixinClickView;
  private View zxClickView;
  private View stingClickView;
  private View buyClickView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public DlHomeCourseDetailsAct_ViewBinding(DlHomeCourseDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DlHomeCourseDetailsAct_ViewBinding(final DlHomeCourseDetailsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, when the id is absent under
    // source.
    view = Utils.findRequiredView(source, R.id.coursedails_back, "field 'coursedails_back' and method 'Clicked'");
    target.coursedails_back = view;
    backClickView = view;
    // The debouncing listener collapses rapid repeated taps into a single Clicked call; each of
    // the five buttons gets the same wiring.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.coursedatil_viewpaper = Utils.findRequiredViewAsType(source, R.id.coursedatil_viewpaper, "field 'coursedatil_viewpaper'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.coursedails_weixin, "field 'coursedails_weixin' and method 'Clicked'");
    // castView checks that the found view is a TextView and throws otherwise.
    target.coursedails_weixin = Utils.castView(view, R.id.coursedails_weixin, "field 'coursedails_weixin'", TextView.class);
    weixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursedails_zx, "field 'coursedails_zx' and method 'Clicked'");
    target.coursedails_zx = Utils.castView(view, R.id.coursedails_zx, "field 'coursedails_zx'", TextView.class);
    zxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursedails_sting, "field 'coursedails_sting' and method 'Clicked'");
    target.coursedails_sting = Utils.castView(view, R.id.coursedails_sting, "field 'coursedails_sting'", TextView.class);
    stingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursedails_buy, "field 'coursedails_buy' and method 'Clicked'");
    target.coursedails_buy = Utils.castView(view, R.id.coursedails_buy, "field 'coursedails_buy'", TextView.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // The player container and the cover are bound as plain Views, so no cast is needed.
    target.view_super_player_layout = Utils.findRequiredView(source, R.id.view_super_player_layout, "field 'view_super_player_layout'");
    target.view_superv = Utils.findRequiredView(source, R.id.view_superv, "field 'view_superv'");
    target.shade_left = Utils.findRequiredViewAsType(source, R.id.shade_left, "field 'shade_left'", ImageView.class);
    target.shade_right = Utils.findRequiredViewAsType(source, R.id.shade_right, "field 'shade_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    DlHomeCourseDetailsAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursedails_back = null;
    target.coursedatil_viewpaper = null;
    target.coursedails_weixin = null;
    target.coursedails_zx = null;
    target.coursedails_sting = null;
    target.coursedails_buy = null;
    target.view_super_player_layout = null;
    target.view_superv = null;
    target.shade_left = null;
    target.shade_right = null;

    // Clearing the listeners stops these views from routing clicks to the released activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
    zxClickView.setOnClickListener(null);
    zxClickView = null;
    stingClickView.setOnClickListener(null);
    stingClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
  }
}
