/*
 * Binds a ThesisGuidanceActivity to its layout through ButterKnife. The constructor finds each
 * required view under a root view. It stores three of those views in the activity's fields and
 * sends clicks on five views to the activity's one onClick method. The five View fields here keep
 * the clicked views only so that unbind can detach their listeners later. After unbind, both the
 * activity's fields and these references are null, and a second call throws.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class ThesisGuidanceActivity_ViewBinding implements Unbinder {
    private ThesisGuidanceActivity target;

    /**
     * Holds the first CheckBox found in the constructor, so that unbind can clear its listener.
     */
    private View view7f090136;

    private View view7f0902f2;

    private View view7f090137;

    private View view7f090488;

    private View view7f0903dc;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups below throw.
     */
    public ThesisGuidanceActivity_ViewBinding(ThesisGuidanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThesisGuidanceActivity_ViewBinding(final ThesisGuidanceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source, and
        // the message names the field and method. castView then throws if the view found is not a
        // CheckBox.
        view = Utils.findRequiredView(source, R.id.comfigpay_type_wxin, "field 'mWechatPayTv' and method 'onClick'");
        target.mWechatPayTv = Utils.castView(view, R.id.comfigpay_type_wxin, "field 'mWechatPayTv'", CheckBox.class);
        view7f090136 = view;
        // ButterKnife's DebouncingOnClickListener instances share one static enabled flag, which
        // is re-armed by a post to the main thread, so a second click on any bound view before
        // that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comfigpay_type_zfb, "field 'mAliPayTv' and method 'onClick'");
        target.mAliPayTv = Utils.castView(view, R.id.comfigpay_type_zfb, "field 'mAliPayTv'", CheckBox.class);
        view7f090137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a field only, with no listener, so unbind just nulls it.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'mLinearLayout'", LinearLayout.class);
        // Bound for its click only; the activity has no field for this view, so view7f090488 is
        // its only reference here.
        view = Utils.findRequiredView(source, R.id.iv_service, "method 'onClick'");
        view7f090488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_buy_guidance, "method 'onClick'");
        view7f0903dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
        view7f0902f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ThesisGuidanceActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here, before any already-nulled view
        // reference is dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWechatPayTv = null;
        target.mAliPayTv = null;
        target.mLinearLayout = null;

        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer keep the activity reachable.
        view7f090136.setOnClickListener(null);
        view7f090136 = null;
        view7f090137.setOnClickListener(null);
        view7f090137 = null;
        view7f090488.setOnClickListener(null);
        view7f090488 = null;
        view7f0903dc.setOnClickListener(null);
        view7f0903dc = null;
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
    }
}
