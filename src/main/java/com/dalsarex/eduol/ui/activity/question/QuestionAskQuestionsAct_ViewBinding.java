/*
 * Binds QuestionAskQuestionsAct's title and input views to its fields, and sends taps on the back
 * and send controls to its clicked method. unbind may run only once: it clears those fields,
 * detaches both listeners and forgets the views, and a second call throws.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionAskQuestionsAct_ViewBinding implements Unbinder {
    private QuestionAskQuestionsAct target;

    private View viewMainTopBack;
    private View viewQuestionQus;

    public QuestionAskQuestionsAct_ViewBinding(QuestionAskQuestionsAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionAskQuestionsAct_ViewBinding(final QuestionAskQuestionsAct target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field or method if the id is missing from
        // source.
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        target.question_ques = Utils.findRequiredViewAsType(source, R.id.question_ques, "field 'question_ques'", EditText.class);
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
        viewMainTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_qus, "method 'clicked'");
        viewQuestionQus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionAskQuestionsAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_top_title = null;
        target.question_ques = null;

        // Detaching the listeners drops the views' hold on the activity captured inside them.
        viewMainTopBack.setOnClickListener(null);
        viewMainTopBack = null;
        viewQuestionQus.setOnClickListener(null);
        viewQuestionQus = null;
    }
}
