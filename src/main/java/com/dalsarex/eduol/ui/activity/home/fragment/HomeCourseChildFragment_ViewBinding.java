/*
 * Connects HomeCourseChildFragment to its inflated layout: the constructor finds each annotated
 * view by id in the source view, checks its type and stores it in the matching fragment field. The
 * featured card and the grid header also get DebouncingOnClickListener instances that forward to
 * the fragment's onViewClicked, so rapid repeat taps are filtered before they reach it. Those two
 * views are also kept here so that unbind can detach their listeners after clearing every view
 * field, and a second unbind throws.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class HomeCourseChildFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null so that a second unbind is
     * detected.
     */
    private HomeCourseChildFragment target;

    /**
     * Kept only so unbind can remove the click listener from the featured card.
     */
    private View view7f09018d;
    /**
     * Kept only so unbind can remove the click listener from the grid header.
     */
    private View view7f090536;

    public HomeCourseChildFragment_ViewBinding(final HomeCourseChildFragment target, View source) {
        this.target = target;

        target.rlHomeCourseChildPractice = Utils.findRequiredViewAsType(source, R.id.rl_home_course_child_practice, "field 'rlHomeCourseChildPractice'", RelativeLayout.class);
        target.ivHomeCourseChildPic = Utils.findRequiredViewAsType(source, R.id.iv_home_course_child_pic, "field 'ivHomeCourseChildPic'", ImageView.class);
        target.tvHomeCourseChildName = Utils.findRequiredViewAsType(source, R.id.tv_home_course_child_name, "field 'tvHomeCourseChildName'", TextView.class);
        target.tv_xuekaobidikou = Utils.findRequiredViewAsType(source, R.id.tv_xuekaobidikou, "field 'tv_xuekaobidikou'", TextView.class);
        target.tvHomeCourseChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_course_child_price, "field 'tvHomeCourseChildPrice'", TextView.class);
        View view;
        // Looked up as a plain View first, so the same reference can be cast into the field and
        // also get a listener.
        view = Utils.findRequiredView(source, R.id.cv_home_course_child, "field 'cvHomeCourseChild' and method 'onViewClicked'");
        target.cvHomeCourseChild = Utils.castView(view, R.id.cv_home_course_child, "field 'cvHomeCourseChild'", CardView.class);
        view7f09018d = view;
        // The debouncing base class drops taps that come too quickly after one another, then calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llHomeChildMessage = Utils.findRequiredViewAsType(source, R.id.ll_home_child_message, "field 'llHomeChildMessage'", LinearLayout.class);
        target.rvHomeChildMessage = Utils.findRequiredViewAsType(source, R.id.rv_home_child_message, "field 'rvHomeChildMessage'", RecyclerView.class);
        // Same pattern as the card: the grid header is both a field and a click source for
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_home_child_course, "field 'llHomeChildCourse' and method 'onViewClicked'");
        target.llHomeChildCourse = Utils.castView(view, R.id.ll_home_child_course, "field 'llHomeChildCourse'", LinearLayout.class);
        view7f090536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvHomeChildCourse = Utils.findRequiredViewAsType(source, R.id.rv_home_child_course, "field 'rvHomeChildCourse'", RecyclerView.class);
        target.ll_nocourse = Utils.findRequiredViewAsType(source, R.id.ll_nocourse, "field 'll_nocourse'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeCourseChildFragment target = this.target;
        // Binding is single use; calling unbind twice fails fast rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHomeCourseChildPractice = null;
        target.ivHomeCourseChildPic = null;
        target.tvHomeCourseChildName = null;
        target.tv_xuekaobidikou = null;
        target.tvHomeCourseChildPrice = null;
        target.cvHomeCourseChild = null;
        target.llHomeChildMessage = null;
        target.rvHomeChildMessage = null;
        target.llHomeChildCourse = null;
        target.rvHomeChildCourse = null;
        target.ll_nocourse = null;

        // Removing the listeners drops their reference to the fragment, so the views no longer
        // keep it alive.
        view7f09018d.setOnClickListener(null);
        view7f09018d = null;
        view7f090536.setOnClickListener(null);
        view7f090536 = null;
    }
}
