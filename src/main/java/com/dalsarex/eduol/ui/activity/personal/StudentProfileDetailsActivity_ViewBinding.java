/*
 * Binds the details activity's rv_money_details field, hooks img_finish and img_service to its
 * onClick method, and undoes both in unbind. Neither image is stored on the activity. Both are
 * kept only in this class's view fields so their listeners can be removed later. Calling unbind a
 * second time throws.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class StudentProfileDetailsActivity_ViewBinding implements Unbinder {
    private StudentProfileDetailsActivity target;

    private View viewImgFinish;
    private View viewImgService;

    @UiThread
    public StudentProfileDetailsActivity_ViewBinding(StudentProfileDetailsActivity target) {
        // Searches the whole decor view, so the activity's layout must already be set on the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentProfileDetailsActivity_ViewBinding(final StudentProfileDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.rv_money_details = Utils.findRequiredViewAsType(source, R.id.rv_money_details, "field 'rv_money_details'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
        viewImgFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_service, "method 'onClick'");
        viewImgService = view;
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
        StudentProfileDetailsActivity target = this.target;
        // target acts as the bound flag: null means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_money_details = null;

        viewImgFinish.setOnClickListener(null);
        viewImgFinish = null;
        viewImgService.setOnClickListener(null);
        viewImgService = null;
    }
}
