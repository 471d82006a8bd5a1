/*
 * Binds the six views that a ShopOrderListFragment reads from its root view and clears them again.
 * The constructor looks up each view by id with ButterKnife's findRequiredViewAsType, which throws
 * if a view is missing or has the wrong type. unbind() nulls the same fields and may run only
 * once.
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

public class ShopOrderListFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment until unbind; null afterwards marks this binding as already cleared.
     */
    private ShopOrderListFragment target;

    /**
     * Assigns straight into the fragment's package-visible fields, so the fragment's field names
     * and types must match these ids and classes.
     */
    public ShopOrderListFragment_ViewBinding(ShopOrderListFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_order_loading, "field 'loadingView'", CustomLoadingView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.shop_order_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_order_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.rv_may_like = Utils.findRequiredViewAsType(source, R.id.rv_may_like, "field 'rv_may_like'", RecyclerView.class);
        target.view_no_data_layout = Utils.findRequiredViewAsType(source, R.id.view_no_data_layout, "field 'view_no_data_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopOrderListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped before the view fields are nulled, so this object
        // no longer keeps the fragment reachable.
        this.target = null;

        target.mRefreshLayout = null;
        target.loadingView = null;
        target.nestedScrollView = null;
        target.mRecyclerView = null;
        target.rv_may_like = null;
        target.view_no_data_layout = null;
    }
}
