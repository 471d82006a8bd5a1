/*
 * Binds a course recommendation fragment's layout to its fields. The constructor looks up
 * twenty-nine required views under the supplied root and casts each to the type its field expects,
 * including library widgets such as the banner, the refresh layout and a custom loading view. It
 * then attaches debouncing click listeners to six other views, and every one of them forwards to
 * the fragment's onClick. The fragment calls unbind once when its views go away, which nulls every
 * field and detaches the listeners.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.CustomLoadingView;

public class RecommendCourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; nulled by unbind, which uses that null to reject a
   * repeated call.
   */
  private RecommendCourseFragment target;

  /**
   * Holds a clickable view only so unbind can clear its listener; the other View fields here serve
   * the same purpose, one per click source.
   */
  private View view7f090443;

  private View view7f09045d;

  private View view7f090a74;

  private View view7f090b5c;

  private View view7f090b4f;

  private View view7f090c5d;

  /**
   * This is the only constructor, because a fragment has no window to search; source should be the
   * fragment's inflated root. Lookups run in order and stop at the first missing id with an
   * exception, leaving any later fields unset.
   */
  public RecommendCourseFragment_ViewBinding(final RecommendCourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast: if the view in the layout is not of the
    // requested class, for example a plain TextView where RTextView is expected, Utils throws with
    // the quoted field description.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", Banner.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.load_fl = Utils.findRequiredViewAsType(source, R.id.load_fl, "field 'load_fl'", FrameLayout.class);
    target.c_new_live = Utils.findRequiredViewAsType(source, R.id.c_new_live, "field 'c_new_live'", ConstraintLayout.class);
    target.c_course = Utils.findRequiredViewAsType(source, R.id.c_course, "field 'c_course'", ConstraintLayout.class);
    target.c_course_one = Utils.findRequiredViewAsType(source, R.id.c_course_one, "field 'c_course_one'", ConstraintLayout.class);
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
    target.tv_live_name = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tv_live_name'", TextView.class);
    target.tv_live_course_name = Utils.findRequiredViewAsType(source, R.id.tv_live_course_name, "field 'tv_live_course_name'", TextView.class);
    target.tv_live_course_name1 = Utils.findRequiredViewAsType(source, R.id.tv_live_course_name1, "field 'tv_live_course_name1'", TextView.class);
    target.iv_live_pic = Utils.findRequiredViewAsType(source, R.id.iv_live_pic, "field 'iv_live_pic'", ImageView.class);
    target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    target.tv_live_course_time = Utils.findRequiredViewAsType(source, R.id.tv_live_course_time, "field 'tv_live_course_time'", TextView.class);
    target.tv_live_course_time1 = Utils.findRequiredViewAsType(source, R.id.tv_live_course_time1, "field 'tv_live_course_time1'", TextView.class);
    target.tv_live_money = Utils.findRequiredViewAsType(source, R.id.tv_live_money, "field 'tv_live_money'", TextView.class);
    target.tv_live_course_money = Utils.findRequiredViewAsType(source, R.id.tv_live_course_money, "field 'tv_live_course_money'", TextView.class);
    target.tv_live_course_money1 = Utils.findRequiredViewAsType(source, R.id.tv_live_course_money1, "field 'tv_live_course_money1'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_teacher_course_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_course_name, "field 'tv_teacher_course_name'", TextView.class);
    target.tv_teacher_course_name1 = Utils.findRequiredViewAsType(source, R.id.tv_teacher_course_name1, "field 'tv_teacher_course_name1'", TextView.class);
    // These three buttons use the library's RTextView type, so the layout must declare that class
    // for each of these ids, not a plain TextView.
    target.tv_live_but = Utils.findRequiredViewAsType(source, R.id.tv_live_but, "field 'tv_live_but'", RTextView.class);
    target.tv_live_course_but = Utils.findRequiredViewAsType(source, R.id.tv_live_course_but, "field 'tv_live_course_but'", RTextView.class);
    target.tv_live_course_but1 = Utils.findRequiredViewAsType(source, R.id.tv_live_course_but1, "field 'tv_live_course_but1'", RTextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Field and id names differ here: the layout id ns_scroll fills mNestedScrollView, so renaming
    // either side needs care.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rg_course = Utils.findRequiredViewAsType(source, R.id.rg_course, "field 'rg_course'", RadioGroup.class);
    // The id shop_order_loading supplies loadingView, and the layout must use the
    // CustomLoadingView class for it.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_order_loading, "field 'loadingView'", CustomLoadingView.class);
    // Click-only views start here: the fragment keeps no reference to them and sees them only as
    // the argument passed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_live_ore, "method 'onClick'");
    view7f090443 = view;
    // The anonymous listener captures target, and the debouncing base drops quick repeat taps;
    // onClick gets the tapped view so one method can branch across all six sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one, "method 'onClick'");
    view7f09045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chengzhang, "method 'onClick'");
    view7f090a74 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_course_list, "method 'onClick'");
    view7f090b5c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaosheng, "method 'onClick'");
    view7f090b4f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onClick'");
    view7f090c5d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; a second call throws because target has already been
   * cleared.
   */
  @Override
  public void unbind() {
    RecommendCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reads these fields gets null, so it must not touch them
    // once unbind has run.
    target.bannerView = null;
    target.llIndicator = null;
    target.load_fl = null;
    target.c_new_live = null;
    target.c_course = null;
    target.c_course_one = null;
    target.load_view = null;
    target.tv_live_name = null;
    target.tv_live_course_name = null;
    target.tv_live_course_name1 = null;
    target.iv_live_pic = null;
    target.tv_live_time = null;
    target.tv_live_course_time = null;
    target.tv_live_course_time1 = null;
    target.tv_live_money = null;
    target.tv_live_course_money = null;
    target.tv_live_course_money1 = null;
    target.tv_teacher_name = null;
    target.tv_teacher_course_name = null;
    target.tv_teacher_course_name1 = null;
    target.tv_live_but = null;
    target.tv_live_course_but = null;
    target.tv_live_course_but1 = null;
    target.tv_state = null;
    target.rv = null;
    target.mNestedScrollView = null;
    target.srl = null;
    target.rg_course = null;
    target.loadingView = null;

    // Detaching each listener stops these views from holding the anonymous listener and, through
    // it, the fragment captured in the constructor.
    view7f090443.setOnClickListener(null);
    view7f090443 = null;
    view7f09045d.setOnClickListener(null);
    view7f09045d = null;
    view7f090a74.setOnClickListener(null);
    view7f090a74 = null;
    view7f090b5c.setOnClickListener(null);
    view7f090b5c = null;
    view7f090b4f.setOnClickListener(null);
    view7f090b4f = null;
    view7f090c5d.setOnClickListener(null);
    view7f090c5d = null;
  }
}
