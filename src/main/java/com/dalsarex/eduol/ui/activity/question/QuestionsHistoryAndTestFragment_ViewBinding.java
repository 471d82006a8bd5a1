/*
 * Binds a fragment's refresh layout, recycler list and loading view by id from its root view, and
 * clears them again in unbind. The constructor fails at once if a required view is missing or has
 * the wrong type.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;

public class QuestionsHistoryAndTestFragment_ViewBinding implements Unbinder {
    private QuestionsHistoryAndTestFragment target;

    public QuestionsHistoryAndTestFragment_ViewBinding(QuestionsHistoryAndTestFragment target, View source) {
        this.target = target;

        target.srlFgQuestionsHistory = Utils.findRequiredViewAsType(source, R.id.srl_fg_questions_history, "field 'srlFgQuestionsHistory'", SmartRefreshLayout.class);
        target.rvHistoryAndTest = Utils.findRequiredViewAsType(source, R.id.rv_history_and_test, "field 'rvHistoryAndTest'", RecyclerView.class);
        // loadView is bound as a plain View, so no type check is made for it.
        target.loadView = Utils.findRequiredView(source, R.id.load_view, "field 'loadView'");
    }

    @Override
    public void unbind() {
        QuestionsHistoryAndTestFragment target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlFgQuestionsHistory = null;
        target.rvHistoryAndTest = null;
        target.loadView = null;
    }
}
