/*
 * Binds the challenge activity's title, rule button, selector view and two shade images. Clicks on
 * the rule and back buttons go to the activity's clicked method through debouncing listeners.
 * unbind clears those fields and both listeners, and may run only once.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionChallengeAct_ViewBinding implements Unbinder {
    private QuestionChallengeAct target;

    private View mainTopRuleView;
    private View mainTopBackView;

    /**
     * Binds against the window's decor view, so each id is searched for in the activity's whole
     * window.
     */
    public QuestionChallengeAct_ViewBinding(QuestionChallengeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionChallengeAct_ViewBinding(final QuestionChallengeAct target, View source) {
        this.target = target;

        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.main_top_rule, "field 'main_top_rule' and method 'clicked'");
        target.main_top_rule = Utils.castView(view, R.id.main_top_rule, "field 'main_top_rule'", TextView.class);
        mainTopRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // Untyped lookup, since the field is declared as a plain View.
        target.paperseltype_view = Utils.findRequiredView(source, R.id.paperseltype_view, "field 'paperseltype_view'");
        target.shade_left = Utils.findRequiredViewAsType(source, R.id.shade_left, "field 'shade_left'", ImageView.class);
        target.shade_right = Utils.findRequiredViewAsType(source, R.id.shade_right, "field 'shade_right'", ImageView.class);
        // main_top_back gets only a listener and no activity field, so mainTopBackView is the only
        // reference unbind can use.
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
        mainTopBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionChallengeAct target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.main_top_title = null;
        target.main_top_rule = null;
        target.paperseltype_view = null;
        target.shade_left = null;
        target.shade_right = null;

        // Removing the listeners drops their captured reference to the activity before the view
        // references are cleared.
        mainTopRuleView.setOnClickListener(null);
        mainTopRuleView = null;
        mainTopBackView.setOnClickListener(null);
        mainTopBackView = null;
    }
}
