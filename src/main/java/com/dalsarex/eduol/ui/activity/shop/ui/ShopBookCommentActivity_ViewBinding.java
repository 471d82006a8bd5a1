/*
 * Connects the comment activity's annotated view fields to views in its layout and routes clicks
 * on them to onViewClicked. The constructor looks up each view by id, fails if one is missing or
 * of the wrong type, assigns it to the activity field, and for the seven clickable views keeps its
 * own reference and attaches a debouncing click listener. unbind undoes this: it clears the
 * activity's fields, removes the listeners, drops the stored views and may run only once.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class ShopBookCommentActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; set to null by unbind, which marks the bindings as cleared.
     */
    private ShopBookCommentActivity target;
    /**
     * Clickable views are kept here only so unbind can remove the listeners set on them; the
     * EditText gets no listener and so has no field.
     */
    private View tvCourseEvaluateBackView;
    private View ivCourseEvaluateOneView;
    private View ivCourseEvaluateTwoView;
    private View ivCourseEvaluateThreeView;
    private View ivCourseEvaluateFourView;
    private View ivCourseEvaluateFiveView;
    private View rtvCourseEvaluateCommitView;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set or the
     * required lookups fail.
     */
    public ShopBookCommentActivity_ViewBinding(ShopBookCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopBookCommentActivity_ViewBinding(final ShopBookCommentActivity target, View source) {
        this.target = target;

        // Throws if the id is not found; the description string names the field and method for
        // that error message.
        View view = Utils.findRequiredView(source, R.id.tv_course_evaluate_back, "field 'tvCourseEvaluateBack' and method 'onViewClicked'");
        // Fails if the view is not a TextView instead of leaving a wrong type in the field.
        target.tvCourseEvaluateBack = Utils.castView(view, R.id.tv_course_evaluate_back, "field 'tvCourseEvaluateBack'", TextView.class);
        tvCourseEvaluateBackView = view;
        // Forwards the click to onViewClicked, which branches on the view id; the debouncing base
        // class filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each star view follows the same find, cast, store and listen pattern as the back button.
        view = Utils.findRequiredView(source, R.id.iv_course_evaluate_one, "field 'ivCourseEvaluateOne' and method 'onViewClicked'");
        target.ivCourseEvaluateOne = Utils.castView(view, R.id.iv_course_evaluate_one, "field 'ivCourseEvaluateOne'", ImageView.class);
        ivCourseEvaluateOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_evaluate_two, "field 'ivCourseEvaluateTwo' and method 'onViewClicked'");
        target.ivCourseEvaluateTwo = Utils.castView(view, R.id.iv_course_evaluate_two, "field 'ivCourseEvaluateTwo'", ImageView.class);
        ivCourseEvaluateTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_evaluate_three, "field 'ivCourseEvaluateThree' and method 'onViewClicked'");
        target.ivCourseEvaluateThree = Utils.castView(view, R.id.iv_course_evaluate_three, "field 'ivCourseEvaluateThree'", ImageView.class);
        ivCourseEvaluateThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_evaluate_four, "field 'ivCourseEvaluateFour' and method 'onViewClicked'");
        target.ivCourseEvaluateFour = Utils.castView(view, R.id.iv_course_evaluate_four, "field 'ivCourseEvaluateFour'", ImageView.class);
        ivCourseEvaluateFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_evaluate_five, "field 'ivCourseEvaluateFive' and method 'onViewClicked'");
        target.ivCourseEvaluateFive = Utils.castView(view, R.id.iv_course_evaluate_five, "field 'ivCourseEvaluateFive'", ImageView.class);
        ivCourseEvaluateFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up and type-checked only; the text is read later by the activity, so no listener
        // or stored reference is needed.
        target.etCourseEvaluate = Utils.findRequiredViewAsType(source, R.id.et_course_evaluate, "field 'etCourseEvaluate'", EditText.class);
        // The submit button is bound last, with the same pattern as the other clickable views.
        view = Utils.findRequiredView(source, R.id.rtv_course_evaluate_commit, "field 'rtvCourseEvaluateCommit' and method 'onViewClicked'");
        target.rtvCourseEvaluateCommit = Utils.castView(view, R.id.rtv_course_evaluate_commit, "field 'rtvCourseEvaluateCommit'", RTextView.class);
        rtvCourseEvaluateCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must run at most once; afterwards the activity's view fields are null.
     */
    @Override
    public void unbind() {
        ShopBookCommentActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a later call hits the check above.
        this.target = null;

        // Activity code that reads these fields after unbind sees null.
        target.tvCourseEvaluateBack = null;
        target.ivCourseEvaluateOne = null;
        target.ivCourseEvaluateTwo = null;
        target.ivCourseEvaluateThree = null;
        target.ivCourseEvaluateFour = null;
        target.ivCourseEvaluateFive = null;
        target.etCourseEvaluate = null;
        target.rtvCourseEvaluateCommit = null;

        // Removing each listener stops the view keeping a reference to a listener that still holds
        // the activity.
        tvCourseEvaluateBackView.setOnClickListener(null);
        tvCourseEvaluateBackView = null;
        ivCourseEvaluateOneView.setOnClickListener(null);
        ivCourseEvaluateOneView = null;
        ivCourseEvaluateTwoView.setOnClickListener(null);
        ivCourseEvaluateTwoView = null;
        ivCourseEvaluateThreeView.setOnClickListener(null);
        ivCourseEvaluateThreeView = null;
        ivCourseEvaluateFourView.setOnClickListener(null);
        ivCourseEvaluateFourView = null;
        ivCourseEvaluateFiveView.setOnClickListener(null);
        ivCourseEvaluateFiveView = null;
        rtvCourseEvaluateCommitView.setOnClickListener(null);
        rtvCourseEvaluateCommitView = null;
    }
}
