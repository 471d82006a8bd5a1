/*
 * Connects RecommendFragment's annotated fields and click handler to the views in a given root.
 * The constructor looks up each id, stores the views in the target's fields, and hooks both
 * clickable views to onViewClicked through debouncing listeners. unbind reverses this: it clears
 * the fields and listeners and can run only once.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    private View viewIvReconmend;
    private View viewLlReconmendChildCourse;

    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method for that error. The view is also kept so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.iv_reconmend, "field 'imageViewRecomend' and method 'onViewClicked'");
        target.imageViewRecomend = Utils.castView(view, R.id.iv_reconmend, "field 'imageViewRecomend'", ImageView.class);
        viewIvReconmend = view;
        // Both listeners forward the tapped view to the same onViewClicked, which dispatches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reconmend_child_course, "field 'linearLayoutRecomend' and method 'onViewClicked'");
        target.linearLayoutRecomend = Utils.castView(view, R.id.ll_reconmend_child_course, "field 'linearLayoutRecomend'", LinearLayout.class);
        viewLlReconmendChildCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView_recomend_coure = Utils.findRequiredViewAsType(source, R.id.rv_recomend_child_course, "field 'recyclerView_recomend_coure'", RecyclerView.class);
        target.ll_without_course = Utils.findRequiredViewAsType(source, R.id.ll_without_course, "field 'll_without_course'", LinearLayout.class);
        target.ll_with_course = Utils.findRequiredViewAsType(source, R.id.ll_with_course, "field 'll_with_course'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.imageViewRecomend = null;
        target.linearLayoutRecomend = null;
        target.recyclerView_recomend_coure = null;
        target.ll_without_course = null;
        target.ll_with_course = null;

        // The click listeners are removed so the views no longer hold references back to the
        // fragment after unbinding.
        viewIvReconmend.setOnClickListener(null);
    viewIvReconmend = null;
        viewLlReconmendChildCourse.setOnClickListener(null);
    viewLlReconmendChildCourse = null;
  }
}
