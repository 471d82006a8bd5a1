/*
 * Wires the StudentProfileActivity's views to its fields and routes four clickable views to its
 * onClick method, then undoes all of this in unbind. The one-argument constructor passes the
 * window's decor view to the two-argument constructor as the search root. The two-argument
 * constructor looks up each id under that root. Views that only carry a click listener are also
 * kept in this class's private view fields, so unbind can detach their listeners. unbind may run
 * only once, and afterwards the activity's bound fields are null.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class StudentProfileActivity_ViewBinding implements Unbinder {
    private StudentProfileActivity target;

    /**
     * Held so unbind can clear the listeners; for iv_apply and rtv_apply these fields are the only
     * references kept, since the activity has no field for them.
     */
    private View viewImgFinish;
    private View viewImgService;
    private View viewIvApply;
    private View viewRtvApply;

    @UiThread
    public StudentProfileActivity_ViewBinding(StudentProfileActivity target) {
        // The id lookups below succeed only once the activity's layout is inside this window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentProfileActivity_ViewBinding(final StudentProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
        target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
        viewImgFinish = view;
        // Every listener here forwards to the same onClick, so the activity tells the four views
        // apart by view id; the debouncing base ignores a second click that arrives before the
        // first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_service, "field 'img_service' and method 'onClick'");
        target.img_service = Utils.castView(view, R.id.img_service, "field 'img_service'", ImageView.class);
        viewImgService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
        target.tv_user_idcard = Utils.findRequiredViewAsType(source, R.id.tv_user_idcard, "field 'tv_user_idcard'", TextView.class);
        target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
        target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
        target.rlWithoutData = Utils.findRequiredViewAsType(source, R.id.rl_without_data, "field 'rlWithoutData'", RelativeLayout.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        // iv_apply and rtv_apply are looked up only to attach a click listener; nothing is
        // assigned on the activity.
        view = Utils.findRequiredView(source, R.id.iv_apply, "method 'onClick'");
        viewIvApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_apply, "method 'onClick'");
        viewRtvApply = view;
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
        StudentProfileActivity target = this.target;
        // A second unbind call lands here and throws, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.img_finish = null;
        target.img_service = null;
        target.img_head = null;
        target.tv_user_name = null;
        target.tv_user_sex = null;
        target.tv_user_idcard = null;
        target.tv_user_phone = null;
        target.rv_course_list = null;
        target.nestedScrollView = null;
        target.rlWithoutData = null;
        target.ll_view = null;

        // Detaching the listeners drops the anonymous listeners' references to the activity, so
        // the views no longer keep it reachable.
        viewImgFinish.setOnClickListener(null);
        viewImgFinish = null;
        viewImgService.setOnClickListener(null);
        viewImgService = null;
        viewIvApply.setOnClickListener(null);
        viewIvApply = null;
        viewRtvApply.setOnClickListener(null);
        viewRtvApply = null;
    }
}
