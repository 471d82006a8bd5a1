/*
 * Connects the activity's annotated views and click handler to the inflated layout. The
 * constructor looks up each required view, throwing if one is missing. It assigns the activity's
 * fields and routes three views' clicks to Clicked through debounced listeners. unbind reverses
 * all of this and may run only once.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class PersonalTaoCanActivity_ViewBinding implements Unbinder {
    private PersonalTaoCanActivity target;

    /**
     * Kept so unbind can detach the listener from each clicked view.
     */
    private View view7f0905be;
    private View view7f090656;
    private View view7f0905bf;

    public PersonalTaoCanActivity_ViewBinding(PersonalTaoCanActivity target) {
        // With only the activity given, the lookups run against its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalTaoCanActivity_ViewBinding(final PersonalTaoCanActivity target, View source) {
        this.target = target;

        View view;
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'Clicked'");
        target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
        view7f0905be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_bubtn, "field 'pay_bubtn' and method 'Clicked'");
        target.pay_bubtn = Utils.castView(view, R.id.pay_bubtn, "field 'pay_bubtn'", TextView.class);
        view7f090656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.pay_price = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'pay_price'", TextView.class);
        target.pay_yhtxt = Utils.findRequiredViewAsType(source, R.id.pay_yhtxt, "field 'pay_yhtxt'", TextView.class);
        // Only the handler is bound here; the back view has no matching field.
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
        view7f0905bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalTaoCanActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_top_title = null;
        target.main_top_advisory = null;
        target.pay_bubtn = null;
        target.pay_price = null;
        target.pay_yhtxt = null;

        // Listeners are detached so the views stop calling into the finished activity.
        view7f0905be.setOnClickListener(null);
        view7f0905be = null;
        view7f090656.setOnClickListener(null);
        view7f090656 = null;
        view7f0905bf.setOnClickListener(null);
        view7f0905bf = null;
    }
}
