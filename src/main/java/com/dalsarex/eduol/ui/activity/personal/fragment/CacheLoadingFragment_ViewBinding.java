/*
 * Binds the cache-loading fragment's list, state bar and two bottom text buttons to its fields,
 * and routes both buttons to onViewClicked. The only constructor takes the root view to search, so
 * the caller supplies the fragment's inflated layout. The two button views are also kept in
 * private fields so unbind can detach their listeners. Calling unbind twice throws.
 */
package com.dalsarex.eduol.ui.activity.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class CacheLoadingFragment_ViewBinding implements Unbinder {
    private CacheLoadingFragment target;

    private View viewTvCacheLoadingLeft;
    private View viewTvCacheLoadingRight;

    @UiThread
    public CacheLoadingFragment_ViewBinding(final CacheLoadingFragment target, View source) {
        this.target = target;

        View view;
        target.rvCacheLoading = Utils.findRequiredViewAsType(source, R.id.rv_cache_loading, "field 'rvCacheLoading'", RecyclerView.class);
        // Both buttons are stored on the fragment and are clickable; their listeners forward to
        // one method, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_cache_loading_left, "field 'tvCacheLoadingLeft' and method 'onViewClicked'");
        target.tvCacheLoadingLeft = Utils.castView(view, R.id.tv_cache_loading_left, "field 'tvCacheLoadingLeft'", TextView.class);
        viewTvCacheLoadingLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cache_loading_right, "field 'tvCacheLoadingRight' and method 'onViewClicked'");
        target.tvCacheLoadingRight = Utils.castView(view, R.id.tv_cache_loading_right, "field 'tvCacheLoadingRight'", TextView.class);
        viewTvCacheLoadingRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like every other lookup here, this throws if the id is absent under source.
        target.llCacheLoadingState = Utils.findRequiredViewAsType(source, R.id.ll_cache_loading_state, "field 'llCacheLoadingState'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CacheLoadingFragment target = this.target;
        // target serves as the bound flag, so a second unbind call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvCacheLoading = null;
        target.tvCacheLoadingLeft = null;
        target.tvCacheLoadingRight = null;
        target.llCacheLoadingState = null;

        // Removing the listeners stops the views from reaching the fragment through the anonymous
        // listener classes.
        viewTvCacheLoadingLeft.setOnClickListener(null);
        viewTvCacheLoadingLeft = null;
        viewTvCacheLoadingRight.setOnClickListener(null);
        viewTvCacheLoadingRight = null;
    }
}
