/*
 * Binds ShopAddressManageActivity's list, back button, title and add-address button to the layout,
 * and clears them again. The constructor looks each view up under source and fails when a required
 * one is missing. It wires both buttons to target.onClick through debouncing listeners. The two
 * clickable views are kept in fields so unbind can detach their listeners. Because unbind clears
 * target first, a second call throws instead of repeating the cleanup.
 */
package com.dalsarex.eduol.ui.distribution.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class ShopAddressManageActivity_ViewBinding implements Unbinder {
    private ShopAddressManageActivity target;

    private View view7f0903fc;
    private View view7f090a4e;

    public ShopAddressManageActivity_ViewBinding(ShopAddressManageActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target,target.getWindow().getDecorView());
    }

    public ShopAddressManageActivity_ViewBinding(final ShopAddressManageActivity target, View source) {
        this.target = target;

        target.rv_manage = Utils.findRequiredViewAsType(source,R.id.rv_manage,"field 'rv_manage'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source,R.id.iv_custom_tool_bar_back,"field 'back' and method 'onClick'");
        target.back = Utils.castView(view,R.id.iv_custom_tool_bar_back,"field 'back'", ImageView.class);
        view7f0903fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons share this handler, which tells them apart by view id.
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_custom_tool_bar_title,"field 'title'",TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onClick'");
        view7f090a4e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopAddressManageActivity target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_manage = null;
        target.back = null;
        target.title = null;

        view7f0903fc.setOnClickListener(null);
        view7f0903fc = null;
        view7f090a4e.setOnClickListener(null);
        view7f090a4e = null;

    }
}
