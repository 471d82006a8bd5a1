/*
 * Looks up the fragment's views by id in the inflated layout, assigns them to its fields, and
 * sends clicks on the select-all and delete text views to `onViewClicked`. `unbind` undoes this
 * once: it nulls the fields and detaches the listeners.
 */
package com.dalsarex.eduol.ui.activity.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class PersonalCacheCourseOverFragment_ViewBinding implements Unbinder {
    private PersonalCacheCourseOverFragment target;

    /**
     * The two clickable views are kept here so that `unbind` can remove their listeners.
     */
    private View view7f090ada;
    private View view7f090ad9;

    public PersonalCacheCourseOverFragment_ViewBinding(final PersonalCacheCourseOverFragment target, View source) {
        this.target = target;

        // Required lookups fail right away if the layout lacks the id or the view has another
        // type, instead of leaving a null field.
        target.rvFgPersonalCacheCourseOver = Utils.findRequiredViewAsType(source, R.id.rv_fg_personal_cache_course_over, "field 'rvFgPersonalCacheCourseOver'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_fg_personal_cache_course_select_all, "field 'tvFgPersonalCacheCourseSelectAll' and method 'onViewClicked'");
        target.tvFgPersonalCacheCourseSelectAll = Utils.castView(view, R.id.tv_fg_personal_cache_course_select_all, "field 'tvFgPersonalCacheCourseSelectAll'", TextView.class);
        view7f090ada = view;
        // The debouncing listener drops rapid repeat clicks before forwarding; both buttons share
        // `onViewClicked`, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fg_personal_cache_course_delete, "field 'tvFgPersonalCacheCourseDelete' and method 'onViewClicked'");
        target.tvFgPersonalCacheCourseDelete = Utils.castView(view, R.id.tv_fg_personal_cache_course_delete, "field 'tvFgPersonalCacheCourseDelete'", TextView.class);
        view7f090ad9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFgPersonalCacheCourseOver = Utils.findRequiredViewAsType(source, R.id.ll_fg_personal_cache_course_over, "field 'llFgPersonalCacheCourseOver'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonalCacheCourseOverFragment target = this.target;
        // Unbinding is allowed only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released, and it is why the fragment's `isEdit`
        // null check skips work after this point.
        target.rvFgPersonalCacheCourseOver = null;
        target.tvFgPersonalCacheCourseSelectAll = null;
        target.tvFgPersonalCacheCourseDelete = null;
        target.llFgPersonalCacheCourseOver = null;
        target.loadView = null;

        view7f090ada.setOnClickListener(null);
        view7f090ada = null;
        view7f090ad9.setOnClickListener(null);
        view7f090ad9 = null;
    }
}
