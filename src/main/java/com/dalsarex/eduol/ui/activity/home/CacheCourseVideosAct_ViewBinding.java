/*
 * Attaches the activity's views and click handlers with ButterKnife. The constructor looks up each
 * required view in a source view, assigns it to the activity's package-private fields, and routes
 * seven clickable views to Clicked through debouncing listeners. unbind clears those fields and
 * listeners, and can only run once.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class CacheCourseVideosAct_ViewBinding implements Unbinder {
  private CacheCourseVideosAct target;

  /**
   * Each clickable view is kept, including the three that have no field on the activity, so unbind
   * can remove its listener.
   */
  private View vidosListcaheView;
  private View rlMyCourseVideoCatalogView;
  private View rlMyCourseVideoPPTView;
  private View ivMyCourseVideoTalkView;
  private View vidosIsmessgView;
  private View videoSuggestView;
  private View vidosShareView;

  /**
   * The decor view is the source, so the whole window is searched for the ids.
   */
  public CacheCourseVideosAct_ViewBinding(CacheCourseVideosAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CacheCourseVideosAct_ViewBinding(final CacheCourseVideosAct target, View source) {
    this.target = target;

    // Each required lookup fails when the id is missing, and the message names the field or method
    // that needed it.
    target.vpMyCourseVideo = Utils.findRequiredViewAsType(source, R.id.vp_my_course_video, "field 'vpMyCourseVideo'", ViewPager.class);
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.view_superv = Utils.findRequiredView(source, R.id.view_superv, "field 'view_superv'");
    View view;
    // This view is both stored in a field and routed to Clicked, so it is looked up once, cast,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.vidos_listcahe, "field 'vidos_listcahe' and method 'Clicked'");
    target.vidos_listcahe = Utils.castView(view, R.id.vidos_listcahe, "field 'vidos_listcahe'", TextView.class);
    vidosListcaheView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset, so quick double
    // taps reach Clicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_course_video_catalog, "field 'rlMyCourseVideoCatalog' and method 'Clicked'");
    target.rlMyCourseVideoCatalog = Utils.castView(view, R.id.rl_my_course_video_catalog, "field 'rlMyCourseVideoCatalog'", RelativeLayout.class);
    rlMyCourseVideoCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.tvMyCourseVideoCatalog = Utils.findRequiredViewAsType(source, R.id.tv_my_course_video_catalog, "field 'tvMyCourseVideoCatalog'", TextView.class);
    target.rtvMyCourseVideoCatalog = Utils.findRequiredViewAsType(source, R.id.rtv_my_course_video_catalog, "field 'rtvMyCourseVideoCatalog'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_course_video_ppt, "field 'rlMyCourseVideoPPT' and method 'Clicked'");
    target.rlMyCourseVideoPPT = Utils.castView(view, R.id.rl_my_course_video_ppt, "field 'rlMyCourseVideoPPT'", RelativeLayout.class);
    rlMyCourseVideoPPTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.tvMyCourseVideoPPT = Utils.findRequiredViewAsType(source, R.id.tv_my_course_video_ppt, "field 'tvMyCourseVideoPPT'", TextView.class);
    target.rtvMyCourseVideoPPT = Utils.findRequiredViewAsType(source, R.id.rtv_my_course_video_ppt, "field 'rtvMyCourseVideoPPT'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_course_video_talk, "field 'ivMyCourseVideoTalk' and method 'Clicked'");
    target.ivMyCourseVideoTalk = Utils.castView(view, R.id.iv_my_course_video_talk, "field 'ivMyCourseVideoTalk'", ImageView.class);
    ivMyCourseVideoTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.videos_zhidian = Utils.findRequiredViewAsType(source, R.id.videos_zhidian, "field 'videos_zhidian'", LinearLayout.class);
    // The message, suggestion and share views only get a listener; the activity has no field for
    // them.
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
    CacheCourseVideosAct target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All view fields are cleared so the activity no longer holds its views after unbinding.
    target.vpMyCourseVideo = null;
    target.load_view = null;
    target.view_superv = null;
    target.vidos_listcahe = null;
    target.rlMyCourseVideoCatalog = null;
    target.tvMyCourseVideoCatalog = null;
    target.rtvMyCourseVideoCatalog = null;
    target.rlMyCourseVideoPPT = null;
    target.tvMyCourseVideoPPT = null;
    target.rtvMyCourseVideoPPT = null;
    target.ivMyCourseVideoTalk = null;
    target.videos_zhidian = null;

    // Each listener is removed so the views stop referencing the activity through target.
    vidosListcaheView.setOnClickListener(null);
    vidosListcaheView = null;
    rlMyCourseVideoCatalogView.setOnClickListener(null);
    rlMyCourseVideoCatalogView = null;
    rlMyCourseVideoPPTView.setOnClickListener(null);
    rlMyCourseVideoPPTView = null;
    ivMyCourseVideoTalkView.setOnClickListener(null);
    ivMyCourseVideoTalkView = null;
    vidosIsmessgView.setOnClickListener(null);
    vidosIsmessgView = null;
    videoSuggestView.setOnClickListener(null);
    videoSuggestView = null;
    vidosShareView.setOnClickListener(null);
    vidosShareView = null;
  }
}
