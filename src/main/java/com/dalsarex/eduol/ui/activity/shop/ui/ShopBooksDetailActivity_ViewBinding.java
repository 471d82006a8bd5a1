/*
 * Connects a books-detail activity to its inflated layout. The two-argument constructor looks up
 * thirty-three views by resource id under a root view and writes each into a field of the
 * activity, and unbind later clears those fields again. The one-argument constructor delegates to
 * it with the window's decor view as the root. Construction must happen after the layout is
 * inflated, because every lookup is required and fails on a missing view. unbind may be called
 * only once per binding.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.base.util.ExpandableTextView;
import com.ruffian.library.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.dalsarex.eduol.widget.StarProgressView;
import com.dalsarex.eduol.widget.tablelayout.TabLayout;

public class ShopBooksDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private ShopBooksDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window content
   * can be found by id.
   */
  public ShopBooksDetailActivity_ViewBinding(ShopBooksDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below searches source for the id and casts the view to the given class. If the id
   * is absent or the view has another type, the library throws with a message built from the
   * quoted field description. A layout change that renames or retypes a view therefore fails here
   * when the screen starts, rather than later as a null field.
   */
  public ShopBooksDetailActivity_ViewBinding(ShopBooksDetailActivity target, View source) {
    this.target = target;

    // The field names do not always match the bound type; for example, mTopBackTv is bound as an
    // ImageView and mBottomBuyTv as an RTextView. The class argument, not the name, decides which
    // cast has to succeed.
    target.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_back, "field 'mTopBackTv'", ImageView.class);
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'mTopTitleTv'", TextView.class);
    target.mTopShareTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_share, "field 'mTopShareTv'", TextView.class);
    target.mTabsLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_tabs, "field 'mTabsLayout'", TabLayout.class);
    target.mTabsPager = Utils.findRequiredViewAsType(source, R.id.shop_detail_tabs_pager, "field 'mTabsPager'", ViewPager.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.shop_detail_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.mRecommendPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_price, "field 'mRecommendPriceTv'", TextView.class);
    target.mRecommendCountTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_count, "field 'mRecommendCountTv'", TextView.class);
    target.mRecommendNameTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_name, "field 'mRecommendNameTv'", TextView.class);
    // Bound as the ExpandableTextView widget, so the activity field must be declared with that
    // type or a supertype for this assignment to compile.
    target.mRecommendHintTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_hint, "field 'mRecommendHintTv'", ExpandableTextView.class);
    target.mFlagFirstTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_flag_first, "field 'mFlagFirstTv'", TextView.class);
    target.mRecommendListLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_recommend_list, "field 'mRecommendListLayout'", LinearLayout.class);
    target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.shop_detail_recommend_rv, "field 'mRecommendRv'", RecyclerView.class);
    target.mRecommendMoreTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_recommend_more, "field 'mRecommendMoreTv'", TextView.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_tips_layout, "field 'mTipsLayout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.shop_detail_tips_web, "field 'webView'", WebView.class);
    target.mCommentContentSize = Utils.findRequiredViewAsType(source, R.id.shop_detail_comment_size, "field 'mCommentContentSize'", TextView.class);
    target.mCommentTopCount = Utils.findRequiredViewAsType(source, R.id.shop_comment_count, "field 'mCommentTopCount'", TextView.class);
    target.mCommentTopScore = Utils.findRequiredViewAsType(source, R.id.shop_comment_score, "field 'mCommentTopScore'", TextView.class);
    // Five StarProgressView fields, A through E, come from five separate ids, and each of those
    // ids must exist in the layout.
    target.mCommentSpA = Utils.findRequiredViewAsType(source, R.id.shop_comment_spv_a, "field 'mCommentSpA'", StarProgressView.class);
    target.mCommentSpB = Utils.findRequiredViewAsType(source, R.id.shop_comment_spv_b, "field 'mCommentSpB'", StarProgressView.class);
    target.mCommentSpC = Utils.findRequiredViewAsType(source, R.id.shop_comment_spv_c, "field 'mCommentSpC'", StarProgressView.class);
    target.mCommentSpD = Utils.findRequiredViewAsType(source, R.id.shop_comment_spv_d, "field 'mCommentSpD'", StarProgressView.class);
    target.mCommentSpE = Utils.findRequiredViewAsType(source, R.id.shop_comment_spv_e, "field 'mCommentSpE'", StarProgressView.class);
    // The refresh container and its loading view are bound like any other view. No listeners are
    // set on them here, so their behaviour is set up elsewhere.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_comment_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_comment_loading, "field 'loadingView'", CustomLoadingView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.shop_comment_list_rv, "field 'mCommentRv'", RecyclerView.class);
    target.mButtomServiceTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_service, "field 'mButtomServiceTv'", TextView.class);
    target.tvHelpStudy = Utils.findRequiredViewAsType(source, R.id.tv_help_study, "field 'tvHelpStudy'", TextView.class);
    target.mBottomBuyTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_buy, "field 'mBottomBuyTv'", RTextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling the field, so the rest of the method still reaches
    // the activity while the binding already counts as cleared.
    ShopBooksDetailActivity target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. After unbind,
    // any use of these fields in the activity hits null instead of stale views.
    target.mTopBackTv = null;
    target.mTopTitleTv = null;
    target.mTopShareTv = null;
    target.mTabsLayout = null;
    target.mTabsPager = null;
    target.nestedScrollView = null;
    target.recommendLayout = null;
    target.viewPager = null;
    target.mRecommendPriceTv = null;
    target.mRecommendCountTv = null;
    target.mRecommendNameTv = null;
    target.mRecommendHintTv = null;
    target.mFlagFirstTv = null;
    target.mRecommendListLayout = null;
    target.mRecommendRv = null;
    target.mRecommendMoreTv = null;
    target.mTipsLayout = null;
    target.webView = null;
    target.mCommentContentSize = null;
    target.mCommentTopCount = null;
    target.mCommentTopScore = null;
    target.mCommentSpA = null;
    target.mCommentSpB = null;
    target.mCommentSpC = null;
    target.mCommentSpD = null;
    target.mCommentSpE = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.mCommentLayout = null;
    target.mCommentRv = null;
    target.mButtomServiceTv = null;
    target.tvHelpStudy = null;
    target.mBottomBuyTv = null;
  }
}
