/*
 * Binds the fragment's list view and loading container to their fields by id from the inflated
 * view. The lookup fails if either view is missing or has another type, and unbind clears both
 * fields again.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionRankingXBFragment_ViewBinding implements Unbinder {

    private QuestionRankingXBFragment target;

    public QuestionRankingXBFragment_ViewBinding(QuestionRankingXBFragment target, View source) {
        this.target = target;

        target.vlist = Utils.findRequiredViewAsType(source, R.id.all_listview, "field 'vlist'", ListView.class);
        target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        QuestionRankingXBFragment target = this.target;
        // The target is dropped on the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vlist = null;

        target.load_view = null;
    }
}
