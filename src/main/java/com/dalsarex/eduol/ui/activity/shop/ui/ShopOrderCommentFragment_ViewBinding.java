/*
 * Binds the six annotated views of ShopOrderCommentFragment by looking up each ID in the given
 * root view, checking its type, and assigning it to the matching field. unbind sets those fields
 * back to null, which is what the fragment's mRefreshLayout checks in its callbacks rely on. A
 * second unbind throws an IllegalStateException, because the target is cleared on the first call.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.CustomLoadingView;

public class ShopOrderCommentFragment_ViewBinding implements Unbinder {
  private ShopOrderCommentFragment target;

  public ShopOrderCommentFragment_ViewBinding(ShopOrderCommentFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks the ID or the view has
    // another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_order_loading, "field 'loadingView'", CustomLoadingView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.shop_order_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_order_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_may_like = Utils.findRequiredViewAsType(source, R.id.rv_may_like, "field 'rv_may_like'", RecyclerView.class);
    target.view_no_data_layout = Utils.findRequiredViewAsType(source, R.id.view_no_data_layout, "field 'view_no_data_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopOrderCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    target.mRefreshLayout = null;
    target.loadingView = null;
    target.nestedScrollView = null;
    target.mRecyclerView = null;
    target.rv_may_like = null;
    target.view_no_data_layout = null;
  }
}
