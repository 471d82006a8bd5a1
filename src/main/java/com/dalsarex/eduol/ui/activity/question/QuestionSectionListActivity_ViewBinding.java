/*
 * Connects the chapter list screen's RecyclerView and title to the activity's fields, and routes
 * taps on the top back button to the activity's onClick through a debounced listener. The lookups
 * are required, so the constructor must run after the layout is set. unbind clears both fields and
 * the listener, and it throws if called again.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionSectionListActivity_ViewBinding implements Unbinder {
    private QuestionSectionListActivity target;
    /**
     * Kept only so unbind can remove the back button's click listener.
     */
    private View mainTopBackView;

    public QuestionSectionListActivity_ViewBinding(QuestionSectionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionSectionListActivity_ViewBinding(final QuestionSectionListActivity target, View source) {
        this.target = target;

        target.rv_section = Utils.findRequiredViewAsType(source, R.id.rv_section, "field 'rv_section'", RecyclerView.class);
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        // The back button is bound only for its click, not to a field.
        View mainTopBackClickView = Utils.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
        mainTopBackView = mainTopBackClickView;
        mainTopBackClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionSectionListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_section = null;
        target.main_top_title = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        mainTopBackView.setOnClickListener(null);
        mainTopBackView = null;
    }
}
