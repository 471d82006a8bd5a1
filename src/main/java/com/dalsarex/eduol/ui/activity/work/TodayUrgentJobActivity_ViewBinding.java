/*
 * Connects a TodayUrgentJobActivity to its views. The constructor looks up the list, scroll view
 * and title by id and stores them in the activity's fields, then wires the back and fast-delivery
 * views to the activity's single onClick through debouncing listeners. unbind clears those fields
 * and detaches the listeners, and it may run at most once.
 */
package com.dalsarex.eduol.ui.activity.work;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class TodayUrgentJobActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; a null value here is what marks the bindings as already cleared.
     */
    private TodayUrgentJobActivity target;

    /**
     * The click views are kept in this object, not on the activity, so that unbind can detach
     * their listeners later.
     */
    private View tvBackView;
    private View imgFastDeliveryView;

    @UiThread
    public TodayUrgentJobActivity_ViewBinding(TodayUrgentJobActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TodayUrgentJobActivity_ViewBinding(final TodayUrgentJobActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view is not of the given class;
        // the string only labels that failure.
        target.rvTodayUrgent = Utils.findRequiredViewAsType(source, R.id.rv_today_urgent, "field 'rvTodayUrgent'", RecyclerView.class);
        target.scroolView = Utils.findRequiredViewAsType(source, R.id.scrool_view, "field 'scroolView'", NestedScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        tvBackView = view;
        // The debouncing listener drops further clicks that arrive before the previous one has
        // been handled, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_fast_delivery, "method 'onClick'");
        imgFastDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayUrgentJobActivity target = this.target;
        // A second unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTodayUrgent = null;
        target.scroolView = null;
        target.tvTitle = null;

        // Removing the listeners stops the views from holding the anonymous classes, which
        // reference the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        imgFastDeliveryView.setOnClickListener(null);
        imgFastDeliveryView = null;
    }
}
