/*
 * Binds DialogActivity's views. The constructor looks up the image and close views in the given
 * root, stores them in the activity's fields, and routes clicks on both through debouncing
 * listeners to Clicked. unbind undoes this: it clears the fields and listeners, and it throws if
 * the bindings were already cleared.
 */
package com.dalsarex.eduol.push;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class DialogActivity_ViewBinding implements Unbinder {
    private DialogActivity target;

    private View pushAllwlbgView;
    private View pushCloseView;

    @UiThread
    public DialogActivity_ViewBinding(DialogActivity target) {
        // With no root given, views are looked up in the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogActivity_ViewBinding(final DialogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, using the description text to name the
        // field and method in the message. castView checks the type the same way.
        view = Utils.findRequiredView(source, R.id.push_allwlbg, "field 'push_allwlbg' and method 'Clicked'");
        target.push_allwlbg = Utils.castView(view, R.id.push_allwlbg, "field 'push_allwlbg'", ImageView.class);
        // The view is kept so that unbind can detach its listener after the activity field has
        // been nulled.
        pushAllwlbgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Clicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_close, "field 'push_close' and method 'Clicked'");
        target.push_close = Utils.castView(view, R.id.push_close, "field 'push_close'", TextView.class);
        pushCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Clicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogActivity target = this.target;
        // A null target marks an earlier unbind, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.push_allwlbg = null;
        target.push_close = null;

        pushAllwlbgView.setOnClickListener(null);
        pushAllwlbgView = null;
        pushCloseView.setOnClickListener(null);
        pushCloseView = null;
    }
}
