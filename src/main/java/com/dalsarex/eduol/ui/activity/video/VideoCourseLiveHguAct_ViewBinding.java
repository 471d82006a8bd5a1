/*
 * Binds the views of a VideoCourseLiveHguAct layout onto its fields, finding each by resource id
 * and checking its type, and sends clicks on five views to the activity's Clicked method. Each
 * click view is kept in a field so that unbind can later detach its listener. unbind clears every
 * bound field and listener and marks the binding as spent, so it can run only once per instance.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoCourseLiveHguAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call throw.
   */
  private VideoCourseLiveHguAct target;

  /**
   * The views bound only for clicks, which are all of these except vidos_listcahe, have no field
   * on the activity, so these fields are the only way unbind can reach them.
   */
  private View vidosListcaheView;

  private View mainTopBackView;

  private View vidosIsmessgView;

  private View videoSuggestView;

  private View vidosShareView;

  public VideoCourseLiveHguAct_ViewBinding(VideoCourseLiveHguAct target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCourseLiveHguAct_ViewBinding(final VideoCourseLiveHguAct target, View source) {
    this.target = target;

    View view;
    target.main_top = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'main_top'", LinearLayout.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.main_top_line = Utils.findRequiredView(source, R.id.main_top_line, "field 'main_top_line'");
    target.mycourse_explist = Utils.findRequiredViewAsType(source, R.id.live_hgu_course_list, "field 'mycourse_explist'", ListView.class);
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.view_superv = Utils.findRequiredView(source, R.id.view_superv, "field 'view_superv'");
    target.live_hgu_id = Utils.findRequiredView(source, R.id.live_hgu_id, "field 'live_hgu_id'");
    // One lookup serves both the field and the click handler, and castView then checks that the
    // same view is a TextView.
    view = Utils.findRequiredView(source, R.id.vidos_listcahe, "field 'vidos_listcahe' and method 'Clicked'");
    target.vidos_listcahe = Utils.castView(view, R.id.vidos_listcahe, "field 'vidos_listcahe'", TextView.class);
    vidosListcaheView = view;
    // Each listener passes the clicked view to Clicked, which can tell the buttons apart by id.
    // The debouncing base class filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.player = Utils.findRequiredViewAsType(source, R.id.video_liveback_super_player, "field 'player'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vidos_ismessg, "method 'Clicked'");
    vidosIsmessgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_suggest, "method 'Clicked'");
    videoSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vidos_share, "method 'Clicked'");
    vidosShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCourseLiveHguAct target = this.target;
    // The target is detached before anything else, so a later call sees null and fails at once
    // instead of clearing the fields twice.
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

    // The anonymous listeners hold the activity through target, so removing them stops the views
    // from keeping it reachable.
    vidosListcaheView.setOnClickListener(null);
    vidosListcaheView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    vidosIsmessgView.setOnClickListener(null);
    vidosIsmessgView = null;
    videoSuggestView.setOnClickListener(null);
    videoSuggestView = null;
    vidosShareView.setOnClickListener(null);
    vidosShareView = null;
  }
}
