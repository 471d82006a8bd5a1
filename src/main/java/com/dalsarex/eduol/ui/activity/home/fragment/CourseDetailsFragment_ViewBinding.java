/*
 * Connects CourseDetailsFragment's annotated fields and its Clicked handler to views in the
 * inflated layout. The constructor looks up every field by id and stores it on the target. It
 * gives four views click listeners that forward to Clicked, and keeps those four views so unbind
 * can remove the listeners. unbind nulls the target's view fields, detaches the listeners and
 * drops its own references, so a view tree is not held after teardown.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.countdown.CountdownView;

public class CourseDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private CourseDetailsFragment target;

  /**
   * These four fields exist only so unbind can remove the click listeners it installed.
   */
  private View viewGetCoupons;

  private View viewBookMore;

  private View viewAddGroup;

  private View viewBook;

  public CourseDetailsFragment_ViewBinding(final CourseDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change surfaces here at bind time.
    target.cdailt_img = Utils.findRequiredViewAsType(source, R.id.cdailt_img, "field 'cdailt_img'", ImageView.class);
    target.cdailt_cname = Utils.findRequiredViewAsType(source, R.id.cdailt_cname, "field 'cdailt_cname'", TextView.class);
    target.cdailt_cks = Utils.findRequiredViewAsType(source, R.id.cdailt_cks, "field 'cdailt_cks'", TextView.class);
    target.cdailt_ctname = Utils.findRequiredViewAsType(source, R.id.cdailt_ctname, "field 'cdailt_ctname'", TextView.class);
    target.cdailt_price = Utils.findRequiredViewAsType(source, R.id.cdailt_price, "field 'cdailt_price'", TextView.class);
    target.cdailt_xknum = Utils.findRequiredViewAsType(source, R.id.cdailt_xknum, "field 'cdailt_xknum'", TextView.class);
    target.cdailt_wv = Utils.findRequiredViewAsType(source, R.id.cdailt_wv, "field 'cdailt_wv'", WebView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
    target.textViewVilidTime = Utils.findRequiredViewAsType(source, R.id.tv_vilid_time, "field 'textViewVilidTime'", TextView.class);
    target.cvBargain = Utils.findRequiredViewAsType(source, R.id.cv_bargain, "field 'cvBargain'", CountdownView.class);
    target.rtvBargainCount = Utils.findRequiredViewAsType(source, R.id.rtv_bargain_count, "field 'rtvBargainCount'", RTextView.class);
    target.tvBargainDisPrice = Utils.findRequiredViewAsType(source, R.id.tv_bargain_dis_price, "field 'tvBargainDisPrice'", TextView.class);
    target.rlBargainInfo = Utils.findRequiredViewAsType(source, R.id.rl_bargain_info, "field 'rlBargainInfo'", RelativeLayout.class);
    target.tv_xuekaobu = Utils.findRequiredViewAsType(source, R.id.tv_xuekaobu, "field 'tv_xuekaobu'", TextView.class);
    target.counpons_detail_content = Utils.findRequiredViewAsType(source, R.id.tv_detail_counpons_content, "field 'counpons_detail_content'", TextView.class);
    // rv_get_coupons is both a bound field and a click target, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rv_get_coupons, "field 'rl_get_coupons' and method 'Clicked'");
    target.rl_get_coupons = Utils.castView(view, R.id.rv_get_coupons, "field 'rl_get_coupons'", RelativeLayout.class);
    viewGetCoupons = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling Clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvBookContent = Utils.findRequiredViewAsType(source, R.id.tv_book_content, "field 'tvBookContent'", TextView.class);
    target.tvBookPayCount = Utils.findRequiredViewAsType(source, R.id.tv_book_pay_count, "field 'tvBookPayCount'", TextView.class);
    target.tvBookPrice = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tvBookPrice'", TextView.class);
    target.llBookState = Utils.findRequiredViewAsType(source, R.id.ll_book_state, "field 'llBookState'", LinearLayout.class);
    target.ivXkbMortgage = Utils.findRequiredViewAsType(source, R.id.iv_xkb_mortgage, "field 'ivXkbMortgage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_group, "method 'Clicked'");
    viewAddGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_book_more, "method 'Clicked'");
    viewBookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book, "method 'Clicked'");
    viewBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailsFragment target = this.target;
    // A second unbind throws rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdailt_img = null;
    target.cdailt_cname = null;
    target.cdailt_cks = null;
    target.cdailt_ctname = null;
    target.cdailt_price = null;
    target.cdailt_xknum = null;
    target.cdailt_wv = null;
    target.originPrice = null;
    target.textViewVilidTime = null;
    target.cvBargain = null;
    target.rtvBargainCount = null;
    target.tvBargainDisPrice = null;
    target.rlBargainInfo = null;
    target.tv_xuekaobu = null;
    target.counpons_detail_content = null;
    target.rl_get_coupons = null;
    target.ivBookCover = null;
    target.tvBookTitle = null;
    target.tvBookContent = null;
    target.tvBookPayCount = null;
    target.tvBookPrice = null;
    target.llBookState = null;
    target.ivXkbMortgage = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // fragment.
    viewGetCoupons.setOnClickListener(null);
    viewGetCoupons = null;
    viewAddGroup.setOnClickListener(null);
    viewAddGroup = null;
    viewBookMore.setOnClickListener(null);
    viewBookMore = null;
    viewBook.setOnClickListener(null);
    viewBook = null;
  }
}
