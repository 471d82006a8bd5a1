/*
 * Binds the DetailsHd views by id into its fields and sends taps on the share and back views to
 * its Clicked method through debouncing listeners. The constructor fills the fields and keeps both
 * clickable views, so that unbind can later clear the fields and detach those listeners. Each
 * binding can be unbound only once.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class DetailsHd_ViewBinding implements Unbinder {
    private DetailsHd target;
    private View shareView;
    private View backView;

    public DetailsHd_ViewBinding(DetailsHd target) {
        // This form looks views up from the window's decor view, so the activity's content must
        // already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public DetailsHd_ViewBinding(final DetailsHd target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.hd_details_wv1, "field 'webView'", WebView.class);
        target.ag_topname = Utils.findRequiredViewAsType(source, R.id.hd_details_title, "field 'ag_topname'", TextView.class);
        // The share view is looked up once and serves both as the web_share field and as a click
        // source, while the back view is bound only for its click.
        View view = Utils.findRequiredView(source, R.id.hd_details_share, "field 'web_share' and method 'Clicked'");
        target.web_share = Utils.castView(view, R.id.hd_details_share, "field 'web_share'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.Clicked(view);
            }
        });
        target.web_loading = Utils.findRequiredViewAsType(source, R.id.hd_details_loading, "field 'web_loading'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ag_back, "method 'Clicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.Clicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        DetailsHd target = this.target;
        // A second unbind fails here, before touching the view references that the first call
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.ag_topname = null;
        target.web_share = null;
        target.web_loading = null;

        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
