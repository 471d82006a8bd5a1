/*
 * Connects PayResultSuccessAcivity to its layout. The constructor looks up the five annotated
 * TextViews in the given root view, throwing if one is missing or of the wrong type. It attaches
 * debounced click listeners to the three clickable views, and each forwards to onViewClicked.
 * unbind clears the activity's view fields and detaches those listeners, and a second unbind
 * throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class PayResultSuccessAcivity_ViewBinding implements Unbinder {
    private PayResultSuccessAcivity target;

    private View view7f09066c;
    private View view7f090669;
    private View view7f090061;

    /**
     * The window's decor view is the search root, so the activity's layout must already be set
     * when this runs.
     */
    public PayResultSuccessAcivity_ViewBinding(PayResultSuccessAcivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayResultSuccessAcivity_ViewBinding(final PayResultSuccessAcivity target, View source) {
        this.target = target;

        // view is reused as a scratch variable for each clickable view in turn.
        View view;
        target.pay_result_course_name = Utils.findRequiredViewAsType(source, R.id.pay_result_course_name, "field 'pay_result_course_name'", TextView.class);
        target.pay_result_pay_type = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_type, "field 'pay_result_pay_type'", TextView.class);
        target.pay_result_order_time = Utils.findRequiredViewAsType(source, R.id.pay_result_order_time, "field 'pay_result_order_time'", TextView.class);
        target.pay_course_hint = Utils.findRequiredViewAsType(source, R.id.pay_result_course_hint, "field 'pay_course_hint'", TextView.class);
        // add_wechat_group is both a bound field and a click target. It is found once and then
        // cast to TextView, not looked up twice.
        view = Utils.findRequiredView(source, R.id.add_wechat_group, "field 'tvAddWechatGroup' and method 'onViewClicked'");
        target.tvAddWechatGroup = Utils.castView(view, R.id.add_wechat_group, "field 'tvAddWechatGroup'", TextView.class);
        view7f090061 = view;
        // DebouncingOnClickListener ignores further clicks until the previous one has been
        // dispatched, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are kept in fields only so that unbind can remove their listeners, since the
        // activity holds no field for them.
        view7f09066c = view = Utils.findRequiredView(source, R.id.pay_result_top_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090669 = view = Utils.findRequiredView(source, R.id.pay_result_goto_home, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copy target to a local before nulling this.target, so the activity's fields can still be
        // cleared after the guard.
        PayResultSuccessAcivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pay_result_course_name = null;
        target.pay_result_pay_type = null;
        target.pay_result_order_time = null;
        target.pay_course_hint = null;
        target.tvAddWechatGroup = null;

        view7f090061.setOnClickListener(null);
        view7f090061 = null;
        view7f09066c.setOnClickListener(null);
        view7f09066c = null;
        view7f090669.setOnClickListener(null);
        view7f090669 = null;
    }
}
