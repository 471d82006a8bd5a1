/*
 * Wires an activity's views to its fields by id and sends clicks on the back icon and on the
 * subject label to its onViewClicked(View), which tells them apart by view id. The one-argument
 * constructor searches from the window's decor view, so it must run after the content view is set.
 * unbind nulls every bound field and detaches both click listeners, and it may run only once.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;

public class QuestionsRecordActivity_ViewBinding implements Unbinder {
    private QuestionsRecordActivity target;

    /**
     * The two clickable views are kept here, apart from the target's fields, so unbind can still
     * remove their listeners after it has nulled those fields.
     */
    private View ivQuestionsRecordBackView;
    private View tvQuestionsRecordSubjectView;

    public QuestionsRecordActivity_ViewBinding(QuestionsRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionsRecordActivity_ViewBinding(final QuestionsRecordActivity target, View source) {
        this.target = target;

        target.loadView = Utils.findRequiredView(source, R.id.load_view, "field 'loadView'");
        target.vQuestionsRecord = Utils.findRequiredView(source, R.id.v_questions_record, "field 'vQuestionsRecord'");
        View view;
        // The lookup message names both the field and the method, so a missing view reports what
        // depended on it; castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_questions_record_back, "field 'ivQuestionsRecordBack' and method 'onViewClicked'");
        target.ivQuestionsRecordBack = Utils.castView(view, R.id.iv_questions_record_back, "field 'ivQuestionsRecordBack'", ImageView.class);
        ivQuestionsRecordBackView = view;
        // A debouncing listener drops extra clicks that arrive before the current one has been
        // dispatched, so a rapid double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQuestionsRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_record_title, "field 'tvQuestionsRecordTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_questions_record_subject, "field 'tvQuestionsRecordSubject' and method 'onViewClicked'");
        target.tvQuestionsRecordSubject = Utils.castView(view, R.id.tv_questions_record_subject, "field 'tvQuestionsRecordSubject'", TextView.class);
        tvQuestionsRecordSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvQuestionsRecord = Utils.findRequiredViewAsType(source, R.id.rv_questions_record, "field 'rvQuestionsRecord'", RecyclerView.class);
        target.srlQuestionsRecord = Utils.findRequiredViewAsType(source, R.id.srl_questions_record, "field 'srlQuestionsRecord'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        QuestionsRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadView = null;
        target.vQuestionsRecord = null;
        target.ivQuestionsRecordBack = null;
        target.tvQuestionsRecordTitle = null;
        target.tvQuestionsRecordSubject = null;
        target.rvQuestionsRecord = null;
        target.srlQuestionsRecord = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // listener classes.
        ivQuestionsRecordBackView.setOnClickListener(null);
        ivQuestionsRecordBackView = null;
        tvQuestionsRecordSubjectView.setOnClickListener(null);
        tvQuestionsRecordSubjectView = null;
    }
}
