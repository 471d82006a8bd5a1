/*
 * Wires PersonalFragment to its inflated layout through ButterKnife. The constructor looks up each
 * required view by id in the source view, stores some of them into the fragment's fields, and
 * attaches a click listener to a set of them that forwards every click to the fragment's Clicked
 * method. Each clickable view is also kept in a field of this class, because unbind needs it later
 * to detach the listener. The constructor must run once the layout exists and before the fragment
 * touches its bound fields. unbind is the matching teardown and may run only once per instance,
 * after which the fragment's bound fields are null again.
 */
package com.dalsarex.eduol.ui.activity.personal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.img.RoundImageView;

/**
 * Holds the binding state for one fragment instance and one source view; after unbind it cannot be
 * reused, so rebinding needs a new instance.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set in the constructor and cleared first thing in unbind, so a
   * null value here is how a repeated unbind is detected.
   */
  private PersonalFragment target;

  /**
   * This and the other View fields below keep a reference to each view that got a click listener,
   * whether or not the fragment also has a field for it, so unbind can reset that listener without
   * looking the id up again.
   */
  private View rtvPersonalAddVipDaysView;

  private View tvPersonalMoneyView;

  private View tvPersonalNameView;

  private View tvPersonalMyCourseView;

  private View tvPersonalMyAnalyzeView;

  private View tvPersonalMyCacheView;

  private View ivPersonalPicView;

  private View ivVipLogoView;

  private View tvSignCourseView;

  private View tvZkShoppingView;

  private View tvPersonalFeedbackView;

  private View tvPersonalVipView;

  private View tvPersonalRankingListView;

  private View llPersonalMyCouponsView;

  private View iconUserLable1View;

  private View rlShopCarView;

  private View llPersonalGetMoneyView;

  private View tvPersonalShareView;

  private View tvPersonalSetupView;

  private View tvPersonalServiceView;

  private View llPersonalFreeCourseView;

  private View tvMyOrderView;

  private View tvMyProfileView;

  private View rlPersonalTopView;

  private View tvBookShopView;

  private View llAddressManageView;

  private View llOrderManageView;

  private View tvUserFilesView;

  private View tvPersonalMyCoinView;

  private View tvPersonalUserRecommend12View;

  private View tvPersonalUserRecommend13View;

  private View tvPersonalUserRecommend15View;

  /**
   * Binds in a fixed sequence of lookups against source. If an id is absent from source, the
   * failing lookup throws, and every view after it stays unbound, leaving the fragment only partly
   * filled.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Display-only view: findRequiredViewAsType both looks the view up and checks its class. The
    // quoted description names the field in the error raised when the id is missing or the view
    // has another type.
    target.tvPersonalDays = Utils.findRequiredViewAsType(source, R.id.tv_personal_days, "field 'tvPersonalDays'", TextView.class);
    target.tv_textview_first = Utils.findRequiredViewAsType(source, R.id.tv_textview_first, "field 'tv_textview_first'", TextView.class);
    target.tv_textview_two = Utils.findRequiredViewAsType(source, R.id.tv_textview_two, "field 'tv_textview_two'", TextView.class);
    // Shared temporary: each clickable view is looked up once into it, then used for the fragment
    // field, this class's field and the listener, before the next lookup overwrites it.
    View view;
    // The description mentions both the field and the method because this one view serves both
    // bindings, so an error message points at both members that depend on it.
    view = Utils.findRequiredView(source, R.id.rtv_personal_add_vip_days, "field 'rtv_personal_add_vip_days' and method 'Clicked'");
    // castView only checks the type of the view already found and does not search again; the id is
    // passed along for the error text.
    target.rtv_personal_add_vip_days = Utils.castView(view, R.id.rtv_personal_add_vip_days, "field 'rtv_personal_add_vip_days'", TextView.class);
    rtvPersonalAddVipDaysView = view;
    // Every listener in this constructor is a separate anonymous DebouncingOnClickListener, which
    // filters rapid repeat taps before calling doClick. Each one holds a reference to target,
    // captured from the final parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, so Clicked receives the tapped view p0 and
        // has to tell them apart itself. Adding a clickable view here means handling it in Clicked
        // too.
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_money, "field 'tvPersonalMoney' and method 'Clicked'");
    target.tvPersonalMoney = Utils.castView(view, R.id.tv_personal_money, "field 'tvPersonalMoney'", TextView.class);
    tvPersonalMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_name, "field 'tvPersonalName' and method 'Clicked'");
    target.tvPersonalName = Utils.castView(view, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
    tvPersonalNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_my_course, "field 'tvPersonalMyCourse' and method 'Clicked'");
    target.tvPersonalMyCourse = Utils.castView(view, R.id.tv_personal_my_course, "field 'tvPersonalMyCourse'", TextView.class);
    tvPersonalMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_my_analyze, "field 'tvPersonalMyAnalyze' and method 'Clicked'");
    target.tvPersonalMyAnalyze = Utils.castView(view, R.id.tv_personal_my_analyze, "field 'tvPersonalMyAnalyze'", TextView.class);
    tvPersonalMyAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_my_cache, "field 'tvPersonalMyCache' and method 'Clicked'");
    target.tvPersonalMyCache = Utils.castView(view, R.id.tv_personal_my_cache, "field 'tvPersonalMyCache'", TextView.class);
    tvPersonalMyCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_pic, "field 'ivPersonalPic' and method 'Clicked'");
    // This view is cast to RoundImageView rather than ImageView, so a layout that puts a plain
    // ImageView under iv_personal_pic fails this check and throws.
    target.ivPersonalPic = Utils.castView(view, R.id.iv_personal_pic, "field 'ivPersonalPic'", RoundImageView.class);
    ivPersonalPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // rtvPersonalCacheNum and myshopcarcount get no listener. myshopcarcount is filled from the id
    // tv_my_shop_car, so that field name does not follow its id.
    target.rtvPersonalCacheNum = Utils.findRequiredViewAsType(source, R.id.rtv_personal_cache_num, "field 'rtvPersonalCacheNum'", RTextView.class);
    target.myshopcarcount = Utils.findRequiredViewAsType(source, R.id.tv_my_shop_car, "field 'myshopcarcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_logo, "field 'ivVipLogo' and method 'Clicked'");
    target.ivVipLogo = Utils.castView(view, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
    ivVipLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_course, "field 'tv_sign_course' and method 'Clicked'");
    target.tv_sign_course = Utils.castView(view, R.id.tv_sign_course, "field 'tv_sign_course'", TextView.class);
    tvSignCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // From here on the views get only a listener. The fragment has no field for them, so their
    // description names just the method, and this class's field is the only stored reference.
    view = Utils.findRequiredView(source, R.id.tv_zk_shopping, "method 'Clicked'");
    tvZkShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_feedback, "method 'Clicked'");
    tvPersonalFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_vip, "method 'Clicked'");
    tvPersonalVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_ranking_list, "method 'Clicked'");
    tvPersonalRankingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_my_coupons, "method 'Clicked'");
    llPersonalMyCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_user_lable1, "method 'Clicked'");
    iconUserLable1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "method 'Clicked'");
    rlShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_get_money, "method 'Clicked'");
    llPersonalGetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_share, "method 'Clicked'");
    tvPersonalShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_setup, "method 'Clicked'");
    tvPersonalSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_service, "method 'Clicked'");
    tvPersonalServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_free_course, "method 'Clicked'");
    llPersonalFreeCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'Clicked'");
    tvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_profile, "method 'Clicked'");
    tvMyProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_top, "method 'Clicked'");
    rlPersonalTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_shop, "method 'Clicked'");
    tvBookShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_manage, "method 'Clicked'");
    llAddressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_manage, "method 'Clicked'");
    llOrderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_files, "method 'Clicked'");
    tvUserFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_my_coin, "method 'Clicked'");
    tvPersonalMyCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_user_recommend_12, "method 'Clicked'");
    tvPersonalUserRecommend12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_user_recommend_13, "method 'Clicked'");
    tvPersonalUserRecommend13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // This is the last lookup, and the constructor has no early return before it. Once it
    // succeeds, every View field of this class is non-null, which unbind relies on when it calls
    // setOnClickListener without null checks.
    view = Utils.findRequiredView(source, R.id.tv_personal_user_recommend_15, "method 'Clicked'");
    tvPersonalUserRecommend15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the fragment's view fields, then detaches and drops every
   * stored clickable view.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the rest of the method can still reach
    // the fragment.
    PersonalFragment target = this.target;
    // A second call finds null here and throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call reports the bindings as already cleared even
    // if a step below throws.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree. Any fragment code
    // that reads these fields after unbind gets null, and dereferencing them throws
    // NullPointerException.
    target.tvPersonalDays = null;
    target.tv_textview_first = null;
    target.tv_textview_two = null;
    target.rtv_personal_add_vip_days = null;
    target.tvPersonalMoney = null;
    target.tvPersonalName = null;
    target.tvPersonalMyCourse = null;
    target.tvPersonalMyAnalyze = null;
    target.tvPersonalMyCache = null;
    target.ivPersonalPic = null;
    target.rtvPersonalCacheNum = null;
    target.myshopcarcount = null;
    target.ivVipLogo = null;
    target.tv_sign_course = null;

    // Resetting each listener matters because the anonymous listeners capture the fragment.
    // Without this, a view still referenced elsewhere would keep the fragment reachable through
    // its listener. The order of these pairs does not matter.
    rtvPersonalAddVipDaysView.setOnClickListener(null);
    rtvPersonalAddVipDaysView = null;
    tvPersonalMoneyView.setOnClickListener(null);
    tvPersonalMoneyView = null;
    tvPersonalNameView.setOnClickListener(null);
    tvPersonalNameView = null;
    tvPersonalMyCourseView.setOnClickListener(null);
    tvPersonalMyCourseView = null;
    tvPersonalMyAnalyzeView.setOnClickListener(null);
    tvPersonalMyAnalyzeView = null;
    tvPersonalMyCacheView.setOnClickListener(null);
    tvPersonalMyCacheView = null;
    ivPersonalPicView.setOnClickListener(null);
    ivPersonalPicView = null;
    ivVipLogoView.setOnClickListener(null);
    ivVipLogoView = null;
    tvSignCourseView.setOnClickListener(null);
    tvSignCourseView = null;
    // Click-only views are released the same way. The fragment never had fields for them, so this
    // class's references and their listeners are all that is cleared for them.
    tvZkShoppingView.setOnClickListener(null);
    tvZkShoppingView = null;
    tvPersonalFeedbackView.setOnClickListener(null);
    tvPersonalFeedbackView = null;
    tvPersonalVipView.setOnClickListener(null);
    tvPersonalVipView = null;
    tvPersonalRankingListView.setOnClickListener(null);
    tvPersonalRankingListView = null;
    llPersonalMyCouponsView.setOnClickListener(null);
    llPersonalMyCouponsView = null;
    iconUserLable1View.setOnClickListener(null);
    iconUserLable1View = null;
    rlShopCarView.setOnClickListener(null);
    rlShopCarView = null;
    llPersonalGetMoneyView.setOnClickListener(null);
    llPersonalGetMoneyView = null;
    tvPersonalShareView.setOnClickListener(null);
    tvPersonalShareView = null;
    tvPersonalSetupView.setOnClickListener(null);
    tvPersonalSetupView = null;
    tvPersonalServiceView.setOnClickListener(null);
    tvPersonalServiceView = null;
    llPersonalFreeCourseView.setOnClickListener(null);
    llPersonalFreeCourseView = null;
    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;
    tvMyProfileView.setOnClickListener(null);
    tvMyProfileView = null;
    rlPersonalTopView.setOnClickListener(null);
    rlPersonalTopView = null;
    tvBookShopView.setOnClickListener(null);
    tvBookShopView = null;
    llAddressManageView.setOnClickListener(null);
    llAddressManageView = null;
    llOrderManageView.setOnClickListener(null);
    llOrderManageView = null;
    tvUserFilesView.setOnClickListener(null);
    tvUserFilesView = null;
    tvPersonalMyCoinView.setOnClickListener(null);
    tvPersonalMyCoinView = null;
    tvPersonalUserRecommend12View.setOnClickListener(null);
    tvPersonalUserRecommend12View = null;
    tvPersonalUserRecommend13View.setOnClickListener(null);
    tvPersonalUserRecommend13View = null;
    // After the last pair this instance holds no views and no fragment, and any further unbind
    // call fails at the null check above.
    tvPersonalUserRecommend15View.setOnClickListener(null);
    tvPersonalUserRecommend15View = null;
  }
}
