/*
 * Looks up the live-review screen's views under a root view, stores them in the activity's fields,
 * and sends clicks on the cut-course view to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. The binding is meant to be made once and
 * cleared once with unbind, which nulls every field it set and removes the listener it added.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class LiveReviewActivity_ViewBinding implements Unbinder {
  private LiveReviewActivity target;

  /**
   * Holds the clicked view on its own so unbind can still remove its listener after the activity's
   * field has been set to null.
   */
  private View rtvLiveReviewCutCourseView;

  public LiveReviewActivity_ViewBinding(LiveReviewActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveReviewActivity_ViewBinding(final LiveReviewActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the hierarchy, and the quoted text names the
    // field in that error.
    target.viewSuper = Utils.findRequiredView(source, R.id.view_superv, "field 'viewSuper'");
    target.loadView = Utils.findRequiredView(source, R.id.load_view, "field 'loadView'");
    target.rvLiveReview = Utils.findRequiredViewAsType(source, R.id.rv_live_review, "field 'rvLiveReview'", RecyclerView.class);
    target.tvLiveReviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_review_title, "field 'tvLiveReviewTitle'", TextView.class);
    // This one view backs both a field and a click handler, so it is looked up once here and then
    // cast to RTextView.
    View view = Utils.findRequiredView(source, R.id.rtv_live_review_cut_course, "field 'rtvLiveReviewCutCourse' and method 'onViewClicked'");
    target.rtvLiveReviewCutCourse = Utils.castView(view, R.id.rtv_live_review_cut_course, "field 'rtvLiveReviewCutCourse'", RTextView.class);
    rtvLiveReviewCutCourseView = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llLiveReviewState = Utils.findRequiredViewAsType(source, R.id.ll_live_review_state, "field 'llLiveReviewState'", LinearLayout.class);
    target.rlCourseVideoReplay_rw = Utils.findRequiredViewAsType(source, R.id.rl_course_video_replay_rw, "field 'rlCourseVideoReplay_rw'", RelativeLayout.class);
    target.rlarrow = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlarrow'", RelativeLayout.class);
    target.imageViewfinish = Utils.findRequiredViewAsType(source, R.id.app_video_finish, "field 'imageViewfinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveReviewActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSuper = null;
    target.loadView = null;
    target.rvLiveReview = null;
    target.tvLiveReviewTitle = null;
    target.rtvLiveReviewCutCourse = null;
    target.llLiveReviewState = null;
    target.rlCourseVideoReplay_rw = null;
    target.rlarrow = null;
    target.imageViewfinish = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    rtvLiveReviewCutCourseView.setOnClickListener(null);
    rtvLiveReviewCutCourseView = null;
  }
}
