/*
 * Connects the fragment's annotated fields and its click handler to views in its layout. The
 * constructor looks up each view by id in source and assigns it to the fragment. For each of the
 * six clickable ids, it keeps the view in a field and attaches a listener that forwards to
 * clicked. unbind reverses this: it nulls every bound field on the fragment, removes the listeners
 * and forgets the target, so a second call fails.
 */
package com.dalsarex.eduol.ui.activity.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.PercentLemon;

public class PersonalIntelligenteFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private PersonalIntelligenteFragment target;

    /**
     * Clickable views are kept only so unbind can remove their listeners later.
     */
    private View view7f0905a2;
    private View view7f090680;
    private View view7f090688;
    private View view7f090687;
    private View view7f090689;
    private View view7f090686;

    public PersonalIntelligenteFragment_ViewBinding(final PersonalIntelligenteFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id throws with the quoted field name in the message,
        // so the layout and the fragment's fields must match.
        target.predictionscore = Utils.findRequiredViewAsType(source, R.id.predictionscore, "field 'predictionscore'", TextView.class);
        target.intell_layout = Utils.findRequiredView(source, R.id.intell_layout, "field 'intell_layout'");
        // lookanwer is both a field and a click target, so one lookup serves both: castView gives
        // the typed field, and the raw view keeps the listener.
        View view = Utils.findRequiredView(source, R.id.lookanwer, "field 'lookanwer' and method 'clicked'");
        target.lookanwer = Utils.castView(view, R.id.lookanwer, "field 'lookanwer'", TextView.class);
        view7f0905a2 = view;
        // The debouncing listener filters rapid repeat taps before the fragment's own one-second
        // check in clicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.itl_advice = Utils.findRequiredViewAsType(source, R.id.itl_advice, "field 'itl_advice'", TextView.class);
        target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
        target.intelt_itl_bgyuce = Utils.findRequiredView(source, R.id.intelt_itl_bgyuce, "field 'intelt_itl_bgyuce'");
        target.study_percentlemon_all = Utils.findRequiredViewAsType(source, R.id.study_percentlemon_all, "field 'study_percentlemon_all'", LinearLayout.class);
        target.all_scoreview = Utils.findRequiredView(source, R.id.all_scoreview, "field 'all_scoreview'");
        target.inte_percentlemon = Utils.findRequiredViewAsType(source, R.id.inte_percentlemon, "field 'inte_percentlemon'", PercentLemon.class);
        target.study_percentlemon = Utils.findRequiredViewAsType(source, R.id.study_percentlemon, "field 'study_percentlemon'", PercentLemon.class);
        target.evaluation_all = Utils.findRequiredViewAsType(source, R.id.evaluation_all, "field 'evaluation_all'", TextView.class);
        target.evaluation_done = Utils.findRequiredViewAsType(source, R.id.evaluation_done, "field 'evaluation_done'", TextView.class);
        target.evaluation_do_right = Utils.findRequiredViewAsType(source, R.id.evaluation_do_right, "field 'evaluation_do_right'", TextView.class);
        target.evaluation_correct_rate = Utils.findRequiredViewAsType(source, R.id.evaluation_correct_rate, "field 'evaluation_correct_rate'", TextView.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.appraise, "field 'ratingBar'", RatingBar.class);
        target.testnum = Utils.findRequiredViewAsType(source, R.id.test_num, "field 'testnum'", LinearLayout.class);
        // The remaining five targets are listener-only: there is no fragment field, just a kept
        // view and a forwarding listener, all routed to clicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.personal_everyday_exercise, "method 'clicked'");
        view7f090680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_question_problem_record, "method 'clicked'");
        view7f090688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_question_my_fault, "method 'clicked'");
        view7f090687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_report_need_teacher_line, "method 'clicked'");
        view7f090689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_question_collection, "method 'clicked'");
        view7f090686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes the null check reject any second unbind call.
        PersonalIntelligenteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view hierarchy is
        // gone; code that uses them afterwards sees null.
        target.predictionscore = null;
        target.intell_layout = null;
        target.lookanwer = null;
        target.itl_advice = null;
        target.load_view = null;
        target.intelt_itl_bgyuce = null;
        target.study_percentlemon_all = null;
        target.all_scoreview = null;
        target.inte_percentlemon = null;
        target.study_percentlemon = null;
        target.evaluation_all = null;
        target.evaluation_done = null;
        target.evaluation_do_right = null;
        target.evaluation_correct_rate = null;
        target.textView3 = null;
        target.ratingBar = null;
        target.testnum = null;

        // Listeners are detached so the views no longer reference the fragment through the
        // forwarding handlers.
        view7f0905a2.setOnClickListener(null);
        view7f0905a2 = null;
        view7f090680.setOnClickListener(null);
        view7f090680 = null;
        view7f090688.setOnClickListener(null);
        view7f090688 = null;
        view7f090687.setOnClickListener(null);
        view7f090687 = null;
        view7f090689.setOnClickListener(null);
        view7f090689 = null;
        view7f090686.setOnClickListener(null);
        view7f090686 = null;
    }
}
