/*
 * Connects the views of ExaminationActivity's layout to its fields and sends their taps to its
 * onViewClicked method. The constructor looks up each id under a root view, casts it into the
 * matching activity field, keeps its own reference to the view and attaches a debouncing click
 * listener. Every listener passes the tapped view to the same onViewClicked, so that method must
 * tell the controls apart by id. unbind undoes all of this once: it clears the fields, detaches
 * every listener and drops the kept views, after which this binding cannot be used again.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class ExaminationActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private ExaminationActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners; test_share has no
     * activity field, so viewTestShare is the only reference held to it.
     */
    private View viewIvExaminationBack;
    private View viewTvExaminationSubmit;
    private View viewTvExaminationTime;
    private View viewTvExaminationCheckAnswer;
    private View viewTvExaminationCard;
    private View viewTvExaminationCollection;
    private View viewTvExaminationSetting;
    private View viewTestZiti;
    private View viewTestShare;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the activity's window
     * are found; the layout must already be set on the window when this runs.
     */
    public ExaminationActivity_ViewBinding(ExaminationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field and method when the id is not found under
        // source, so a layout that lacks any of these ids fails here at binding time rather than
        // later on first use.
        view = Utils.findRequiredView(source, R.id.iv_examination_back, "field 'ivExaminationBack' and method 'onViewClicked'");
        target.ivExaminationBack = Utils.castView(view, R.id.iv_examination_back, "field 'ivExaminationBack'", ImageView.class);
        viewIvExaminationBack = view;
        // The listener captures target; DebouncingOnClickListener filters rapid repeated taps
        // before it forwards the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_examination_submit, "field 'tvExaminationSubmit' and method 'onViewClicked'");
        target.tvExaminationSubmit = Utils.castView(view, R.id.tv_examination_submit, "field 'tvExaminationSubmit'", TextView.class);
        viewTvExaminationSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_examination_time, "field 'tvExaminationTime' and method 'onViewClicked'");
        target.tvExaminationTime = Utils.castView(view, R.id.tv_examination_time, "field 'tvExaminationTime'", TextView.class);
        viewTvExaminationTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_examination_check_answer, "field 'tvExaminationCheckAnswer' and method 'onViewClicked'");
        target.tvExaminationCheckAnswer = Utils.castView(view, R.id.tv_examination_check_answer, "field 'tvExaminationCheckAnswer'", TextView.class);
        viewTvExaminationCheckAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_examination_card, "field 'tvExaminationCard' and method 'onViewClicked'");
        target.tvExaminationCard = Utils.castView(view, R.id.tv_examination_card, "field 'tvExaminationCard'", TextView.class);
        viewTvExaminationCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_examination_collection, "field 'tvExaminationCollection' and method 'onViewClicked'");
        target.tvExaminationCollection = Utils.castView(view, R.id.tv_examination_collection, "field 'tvExaminationCollection'", TextView.class);
        viewTvExaminationCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_examination_setting, "field 'tvExaminationSetting' and method 'onViewClicked'");
        target.tvExaminationSetting = Utils.castView(view, R.id.tv_examination_setting, "field 'tvExaminationSetting'", TextView.class);
        viewTvExaminationSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_ziti, "field 'test_ziti' and method 'onViewClicked'");
        target.test_ziti = Utils.castView(view, R.id.test_ziti, "field 'test_ziti'", TextView.class);
        viewTestZiti = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // test_share is wired for clicks only; the activity keeps no field for it, so unbind has
        // no field to clear for this view.
        view = Utils.findRequiredView(source, R.id.test_share, "method 'onViewClicked'");
        viewTestShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExaminationActivity target = this.target;
        // A second unbind throws here rather than failing on the view references that the first
        // call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from holding on to views after the binding is
        // released.
        target.ivExaminationBack = null;
        target.tvExaminationSubmit = null;
        target.tvExaminationTime = null;
        target.tvExaminationCheckAnswer = null;
        target.tvExaminationCard = null;
        target.tvExaminationCollection = null;
        target.tvExaminationSetting = null;
        target.test_ziti = null;

        // Removing each listener drops the view's reference to the activity through the captured
        // target; the kept view reference is then released too.
        viewIvExaminationBack.setOnClickListener(null);
        viewIvExaminationBack = null;
        viewTvExaminationSubmit.setOnClickListener(null);
        viewTvExaminationSubmit = null;
        viewTvExaminationTime.setOnClickListener(null);
        viewTvExaminationTime = null;
        viewTvExaminationCheckAnswer.setOnClickListener(null);
        viewTvExaminationCheckAnswer = null;
        viewTvExaminationCard.setOnClickListener(null);
        viewTvExaminationCard = null;
        viewTvExaminationCollection.setOnClickListener(null);
        viewTvExaminationCollection = null;
        viewTvExaminationSetting.setOnClickListener(null);
        viewTvExaminationSetting = null;
        viewTestZiti.setOnClickListener(null);
        viewTestZiti = null;
        viewTestShare.setOnClickListener(null);
        viewTestShare = null;
    }
}
