/*
 * Binds twelve view fields of MyCourseVideoActivity and sends debounced taps from seven views to
 * its single Clicked(View) handler, which has to tell them apart by the tapped view. Four of those
 * clickable views are also target fields; video_suggest, vidos_ismessg and vidos_share are found
 * only to attach a listener. Each clickable view is kept in a private field here so unbind() can
 * remove listeners after the target's fields are nulled, and unbind() may run once only.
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

import com.dalsarex.eduol.R;
import com.ruffian.library.RTextView;

public class MyCourseVideoActivity_ViewBinding implements Unbinder {
  private MyCourseVideoActivity target;
  /**
   * One field per clickable view; unbind() clears the listener on each before dropping the
   * reference.
   */
  private View ivMyCourseVideoTalkView;
  private View rlMyCourseVideoCatalogView;
  private View rlMyCourseVideoPptView;
  private View videoSuggestView;
  private View vidosIsmessgView;
  private View vidosListcaheView;
  private View vidosShareView;

  /**
   * Searches the activity window's decor view, so setContentView must already have run.
   */
  public MyCourseVideoActivity_ViewBinding(MyCourseVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseVideoActivity_ViewBinding(final MyCourseVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is of the wrong class, naming
    // the field in the message.
    target.vpMyCourseVideo = Utils.findRequiredViewAsType(source, R.id.vp_my_course_video, "field 'vpMyCourseVideo'", ViewPager.class);
    target.videos_zhidian = Utils.findRequiredViewAsType(source, R.id.videos_zhidian, "field 'videos_zhidian'", LinearLayout.class);
    // Kept as a plain View, with no type check.
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    // Clickable fields use one lookup for both roles, then castView checks the type.
    view = Utils.findRequiredView(source, R.id.vidos_listcahe, "field 'vidos_listcahe' and method 'Clicked'");
    target.vidos_listcahe = Utils.castView(view, R.id.vidos_listcahe, "field 'vidos_listcahe'", TextView.class);
    vidosListcaheView = view;
    // Butter Knife's debouncing listeners share one enabled flag, so a second tap on any of these
    // views before the main thread re-enables it is dropped and Clicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.view_superv = Utils.findRequiredView(source, R.id.view_superv, "field 'view_superv'");
    target.tvMyCourseVideoCatalog = Utils.findRequiredViewAsType(source, R.id.tv_my_course_video_catalog, "field 'tvMyCourseVideoCatalog'", TextView.class);
    target.rtvMyCourseVideoCatalog = Utils.findRequiredViewAsType(source, R.id.rtv_my_course_video_catalog, "field 'rtvMyCourseVideoCatalog'", RTextView.class);
    // The catalog row layout is both a field and a click target; the text and badge views just
    // above are fields only.
    view = Utils.findRequiredView(source, R.id.rl_my_course_video_catalog, "field 'rlMyCourseVideoCatalog' and method 'Clicked'");
    target.rlMyCourseVideoCatalog = Utils.castView(view, R.id.rl_my_course_video_catalog, "field 'rlMyCourseVideoCatalog'", RelativeLayout.class);
    rlMyCourseVideoCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.tvMyCourseVideoPPT = Utils.findRequiredViewAsType(source, R.id.tv_my_course_video_ppt, "field 'tvMyCourseVideoPPT'", TextView.class);
    target.rtvMyCourseVideoPPT = Utils.findRequiredViewAsType(source, R.id.rtv_my_course_video_ppt, "field 'rtvMyCourseVideoPPT'", RTextView.class);
    // The PPT row follows the same pattern as the catalog row.
    view = Utils.findRequiredView(source, R.id.rl_my_course_video_ppt, "field 'rlMyCourseVideoPPT' and method 'Clicked'");
    target.rlMyCourseVideoPPT = Utils.castView(view, R.id.rl_my_course_video_ppt, "field 'rlMyCourseVideoPPT'", RelativeLayout.class);
    rlMyCourseVideoPptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_course_video_talk, "field 'ivMyCourseVideoTalk' and method 'Clicked'");
    target.ivMyCourseVideoTalk = Utils.castView(view, R.id.iv_my_course_video_talk, "field 'ivMyCourseVideoTalk'", ImageView.class);
    ivMyCourseVideoTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // Found only to receive clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.video_suggest, "method 'Clicked'");
    videoSuggestView = view;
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
    // Last of the seven click targets, each of which unbind() must clear.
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
    MyCourseVideoActivity target = this.target;
    // After this.target is nulled, a repeated call would otherwise reach listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields go first; listeners are then removed through this binding's own references,
    // which stay set because they never lived on the target.
    target.vpMyCourseVideo = null;
    target.videos_zhidian = null;
    target.load_view = null;
    target.vidos_listcahe = null;
    target.view_superv = null;
    target.tvMyCourseVideoCatalog = null;
    target.rtvMyCourseVideoCatalog = null;
    target.rlMyCourseVideoCatalog = null;
    target.tvMyCourseVideoPPT = null;
    target.rtvMyCourseVideoPPT = null;
    target.rlMyCourseVideoPPT = null;
    target.ivMyCourseVideoTalk = null;

    ivMyCourseVideoTalkView.setOnClickListener(null);
    ivMyCourseVideoTalkView = null;
    rlMyCourseVideoCatalogView.setOnClickListener(null);
    rlMyCourseVideoCatalogView = null;
    rlMyCourseVideoPptView.setOnClickListener(null);
    rlMyCourseVideoPptView = null;
    videoSuggestView.setOnClickListener(null);
    videoSuggestView = null;
    vidosIsmessgView.setOnClickListener(null);
    vidosIsmessgView = null;
    vidosListcaheView.setOnClickListener(null);
    vidosListcaheView = null;
    vidosShareView.setOnClickListener(null);
    vidosShareView = null;
  }
}
