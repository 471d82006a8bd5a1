/*
 * Binds HomeCoursedetailsFgmt's views from a root view with ButterKnife and routes taps on its buy
 * and weixin views to target.Clicked. The constructor fills eight fields on the target and
 * attaches two debounced click listeners. Later, unbind nulls those fields and detaches the
 * listeners, so the binding is built once with a view and unbound at most once.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class HomeCoursedetailsFgmt_ViewBinding implements Unbinder {
    private HomeCoursedetailsFgmt target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners. They are not
     * fields on the target.
     */
    private View view7f0800e0;
    private View view7f0800db;

    /**
     * Each findRequiredViewAsType looks up the id in source and throws if the view is absent or of
     * another type, naming the field in the message. A layout missing any of these ids therefore
     * fails here rather than later.
     */
    public HomeCoursedetailsFgmt_ViewBinding(final HomeCoursedetailsFgmt target, View source) {
        this.target = target;

        View view;
        target.cdailt_img = Utils.findRequiredViewAsType(source, R.id.cdailt_img, "field 'cdailt_img'", ImageView.class);
        target.cdailt_cname = Utils.findRequiredViewAsType(source, R.id.cdailt_cname, "field 'cdailt_cname'", TextView.class);
        target.cdailt_cks = Utils.findRequiredViewAsType(source, R.id.cdailt_cks, "field 'cdailt_cks'", TextView.class);
        target.cdailt_ctname = Utils.findRequiredViewAsType(source, R.id.cdailt_ctname, "field 'cdailt_ctname'", TextView.class);
        target.cdailt_price = Utils.findRequiredViewAsType(source, R.id.cdailt_price, "field 'cdailt_price'", TextView.class);
        target.cdailt_cyh = Utils.findRequiredViewAsType(source, R.id.cdailt_cyh, "field 'cdailt_cyh'", TextView.class);
        target.cdailt_xknum = Utils.findRequiredViewAsType(source, R.id.cdailt_xknum, "field 'cdailt_xknum'", TextView.class);
        target.cdailt_wv = Utils.findRequiredViewAsType(source, R.id.cdailt_wv, "field 'cdailt_wv'", WebView.class);
        view = Utils.findRequiredView(source, R.id.home_course_details_buy, "method 'Clicked'");
        view7f0800e0 = view;
        // DebouncingOnClickListener drops further taps until its reset runs on the main thread, so
        // a quick double tap on buy calls Clicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_course_details_weixin, "method 'Clicked'");
        view7f0800db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeCoursedetailsFgmt target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cdailt_img = null;
        target.cdailt_cname = null;
        target.cdailt_cks = null;
        target.cdailt_ctname = null;
        target.cdailt_price = null;
        target.cdailt_cyh = null;
        target.cdailt_xknum = null;
        target.cdailt_wv = null;

        view7f0800e0.setOnClickListener(null);
        view7f0800e0 = null;
        view7f0800db.setOnClickListener(null);
        view7f0800db = null;
    }
}
