/*
 * Connects the question bank fragment's layout to its fields and to its click handler. The
 * constructor looks up each required view by id in the given root and stores it into the
 * fragment's fields. It also sends clicks from sixteen views to the fragment's single onClick
 * method through debouncing listeners. Each clickable view is also kept in a private field here,
 * so unbind can later detach its listener. unbind may run only once per binding; afterwards the
 * fragment's bound fields are null and no bound view calls into it.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.image.FlyImageView;

/**
 * Holds the fragment until unbind, plus one reference per clickable view; views that only fill a
 * fragment field need no reference here because unbind reaches them through the fragment.
 */
public class QuestionBankFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as released,
     * which is how unbind rejects a second call.
     */
    private QuestionBankFragment target;

    /**
     * Kept only so unbind can remove the listener. For ivWechat, rlAddGroup, llDayPractice and
     * llSearch these fields are the only references, since the fragment gets no field for them.
     */
    private View tvCutSubjectView;
    private View llWrongView;
    private View llCollectionView;
    private View llRecordView;
    private View llVipView;
    private View llHelpStudyView;
    private View llSimulationView;
    private View llHistoryView;
    private View tvGroupView;
    private View tvCityNameView;
    private View llSectionView;
    private View llGroupView;
    private View ivWechatView;
    private View rlAddGroupView;
    private View llDayPracticeView;
    private View llSearchView;

    /**
     * source must be the root that contains every id used here. Utils.findRequiredView throws when
     * an id is absent, putting the description string into the message, so a layout missing any of
     * these views fails at bind time rather than leaving a null field.
     */
    public QuestionBankFragment_ViewBinding(final QuestionBankFragment target, View source) {
        this.target = target;

        target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
        // Reused for each clickable view: fetched untyped, then cast into the fragment field, then
        // stored for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cut_subject, "field 'tvCutSubject' and method 'onClick'");
        // castView fails with the given description if the view found at this id is not an
        // ImageView.
        target.tvCutSubject = Utils.castView(view, R.id.tv_cut_subject, "field 'tvCutSubject'", ImageView.class);
        tvCutSubjectView = view;
        // ButterKnife's DebouncingOnClickListener uses one static flag that blocks further clicks
        // until the main thread runs its next posted message. Two near-simultaneous taps, even on
        // two different bound views, therefore produce one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view funnels into the same onClick, so that method must tell the
                // views apart by the clicked view's id.
                target.onClick(p0);
            }
        });
        // Views with no listener use findRequiredViewAsType, which finds and casts in one step and
        // needs no extra reference for unbind.
        target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
        target.pbAccuracy = Utils.findRequiredViewAsType(source, R.id.pb_accuracy, "field 'pbAccuracy'", ProgressBar.class);
        target.tvTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_count, "field 'tvTopicCount'", TextView.class);
        target.pbTopicCount = Utils.findRequiredViewAsType(source, R.id.pb_topic_count, "field 'pbTopicCount'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ll_wrong, "field 'llWrong' and method 'onClick'");
        target.llWrong = Utils.castView(view, R.id.ll_wrong, "field 'llWrong'", LinearLayout.class);
        llWrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
        target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
        llCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onClick'");
        target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        llRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onClick'");
        target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        llVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help_study, "field 'llHelpStudy' and method 'onClick'");
        target.llHelpStudy = Utils.castView(view, R.id.ll_help_study, "field 'llHelpStudy'", LinearLayout.class);
        llHelpStudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSimulationCount = Utils.findRequiredViewAsType(source, R.id.tv_simulation_count, "field 'tvSimulationCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_simulation, "field 'llSimulation' and method 'onClick'");
        target.llSimulation = Utils.castView(view, R.id.ll_simulation, "field 'llSimulation'", LinearLayout.class);
        llSimulationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvHistoryCount = Utils.findRequiredViewAsType(source, R.id.tv_history_count, "field 'tvHistoryCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onClick'");
        target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        llHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onClick'");
        target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
        tvGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", ImageView.class);
        target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
        target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'ivPic3'", ImageView.class);
        // The cast fails at bind time if the layout places any other class than FlyImageView at
        // this id.
        target.fiv = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'fiv'", FlyImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName' and method 'onClick'");
        target.tvCityName = Utils.castView(view, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        tvCityNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description strings only feed error messages; here they name the fragment field
        // exactly as it is spelled, ll_section.
        view = Utils.findRequiredView(source, R.id.ll_section, "field 'll_section' and method 'onClick'");
        target.ll_section = Utils.castView(view, R.id.ll_section, "field 'll_section'", LinearLayout.class);
        llSectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group, "field 'll_group' and method 'onClick'");
        target.ll_group = Utils.castView(view, R.id.ll_group, "field 'll_group'", LinearLayout.class);
        llGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_section_counts = Utils.findRequiredViewAsType(source, R.id.tv_section_counts, "field 'tv_section_counts'", TextView.class);
        // From here on the views are bound only for clicks. The description names no field and
        // nothing is written to the fragment, so the private reference is the only handle unbind
        // has.
        view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
        ivWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_group, "method 'onClick'");
        rlAddGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_day_practice, "method 'onClick'");
        llDayPracticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionBankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other step, so a repeat call is rejected even if a later
        // step in this method threw.
        this.target = null;


        // Nulling the 24 bound fields lets the fragment outlive its view hierarchy without keeping
        // those views reachable.
        target.tvSubjectName = null;
        target.tvCutSubject = null;
        target.tvAccuracy = null;
        target.pbAccuracy = null;
        target.tvTopicCount = null;
        target.pbTopicCount = null;
        target.llWrong = null;
        target.llCollection = null;
        target.llRecord = null;
        target.llVip = null;
        target.llHelpStudy = null;
        target.tvSimulationCount = null;
        target.llSimulation = null;
        target.tvHistoryCount = null;
        target.llHistory = null;
        target.tvGroup = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.ivPic3 = null;
        target.fiv = null;
        target.tvCityName = null;
        target.ll_section = null;
        target.ll_group = null;
        target.tv_section_counts = null;

        // Each anonymous listener captured the fragment, so setting it to null breaks the
        // view-to-fragment reference; the private field is then cleared as well.
        tvCutSubjectView.setOnClickListener(null);
        tvCutSubjectView = null;
        llWrongView.setOnClickListener(null);
        llWrongView = null;
        llCollectionView.setOnClickListener(null);
        llCollectionView = null;
        llRecordView.setOnClickListener(null);
        llRecordView = null;
        llVipView.setOnClickListener(null);
        llVipView = null;
        llHelpStudyView.setOnClickListener(null);
        llHelpStudyView = null;
        llSimulationView.setOnClickListener(null);
        llSimulationView = null;
        llHistoryView.setOnClickListener(null);
        llHistoryView = null;
        tvGroupView.setOnClickListener(null);
        tvGroupView = null;
        tvCityNameView.setOnClickListener(null);
        tvCityNameView = null;
        llSectionView.setOnClickListener(null);
        llSectionView = null;
        llGroupView.setOnClickListener(null);
        llGroupView = null;
        ivWechatView.setOnClickListener(null);
        ivWechatView = null;
        rlAddGroupView.setOnClickListener(null);
        rlAddGroupView = null;
        llDayPracticeView.setOnClickListener(null);
        llDayPracticeView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
