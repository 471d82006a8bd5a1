/*
 * Binds the activity's layout views to its fields and routes taps on five views to its Clicked
 * method through debounced listeners. The one-argument constructor uses the window's decor view as
 * root, so it needs the content view to be set first. unbind clears each field and listener, and a
 * second call throws.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoCourseLiveHguActBak_ViewBinding implements Unbinder {
  private VideoCourseLiveHguActBak target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View viewListCache;

  private View viewTopBack;

  private View viewIsMessg;

  private View viewSuggest;

  private View viewShare;

  public VideoCourseLiveHguActBak_ViewBinding(VideoCourseLiveHguActBak target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCourseLiveHguActBak_ViewBinding(final VideoCourseLiveHguActBak target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type.
    target.main_top = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'main_top'", LinearLayout.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.main_top_line = Utils.findRequiredView(source, R.id.main_top_line, "field 'main_top_line'");
    target.mycourse_explist = Utils.findRequiredViewAsType(source, R.id.live_hgu_coursegroup, "field 'mycourse_explist'", PinnedHeaderExpandableListView.class);
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.view_superv = Utils.findRequiredView(source, R.id.view_superv, "field 'view_superv'");
    target.live_hgu_id = Utils.findRequiredView(source, R.id.live_hgu_id, "field 'live_hgu_id'");
    // vidos_listcahe is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.vidos_listcahe, "field 'vidos_listcahe' and method 'Clicked'");
    target.vidos_listcahe = Utils.castView(view, R.id.vidos_listcahe, "field 'vidos_listcahe'", TextView.class);
    viewListCache = view;
    // A debounced listener ignores a second tap that arrives before the first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.player = Utils.findRequiredViewAsType(source, R.id.video_liveback_super_player, "field 'player'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vidos_ismessg, "method 'Clicked'");
    viewIsMessg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_suggest, "method 'Clicked'");
    viewSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vidos_share, "method 'Clicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCourseLiveHguActBak target = this.target;
    // The target is nulled first, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top = null;
    target.main_top_title = null;
    target.main_top_line = null;
    target.mycourse_explist = null;
    target.load_view = null;
    target.view_superv = null;
    target.live_hgu_id = null;
    target.vidos_listcahe = null;
    target.player = null;

    // Listeners are removed so the views no longer call into the activity.
    viewListCache.setOnClickListener(null);
    viewListCache = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewIsMessg.setOnClickListener(null);
    viewIsMessg = null;
    viewSuggest.setOnClickListener(null);
    viewSuggest = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
