/*
 * Connects the web screen's fields to the views in its layout and wires the back button to the
 * screen's Clicked method. The constructor looks up each view by id, and unbind later clears those
 * fields and the listener again.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class CommonX5WebActivity_ViewBinding implements Unbinder {
    private CommonX5WebActivity target;

    private View agBackView;

    @UiThread
    public CommonX5WebActivity_ViewBinding(CommonX5WebActivity target) {
        // With no root view given, the lookup starts from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonX5WebActivity_ViewBinding(final CommonX5WebActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name if the id is missing, or if the
        // view has a different type.
        target.x5Web = Utils.findRequiredViewAsType(source, R.id.hd_details_x5web, "field 'x5Web'", X5WebView.class);
        target.ag_topname = Utils.findRequiredViewAsType(source, R.id.hd_details_title, "field 'ag_topname'", TextView.class);
        target.web_loading = Utils.findRequiredViewAsType(source, R.id.hd_details_loading, "field 'web_loading'", RelativeLayout.class);
        agBackView = Utils.findRequiredView(source, R.id.ag_back, "method 'Clicked'");
        // The debouncing listener ignores rapid repeat taps before forwarding the click to
        // Clicked.
        agBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommonX5WebActivity target = this.target;
        // unbind may run only once: a second call throws, because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.x5Web = null;
        target.ag_topname = null;
        target.web_loading = null;

        agBackView.setOnClickListener(null);
        agBackView = null;
    }
}
