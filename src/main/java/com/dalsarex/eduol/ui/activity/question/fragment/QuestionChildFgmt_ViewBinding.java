/*
 * Binds QuestionChildFgmt's loading container and list to its fields, and sends taps on the
 * history, wrong and collection views to Clicked. Clicked receives the tapped view, and its id
 * picks the branch. Each clickable view is kept in its own field so unbind can clear that view's
 * listener. unbind throws if it is called a second time.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.list.MyListView;

public class QuestionChildFgmt_ViewBinding implements Unbinder {
    private QuestionChildFgmt target;

    private View view2131298100;
    private View view2131298103;
    private View view2131298099;

    public QuestionChildFgmt_ViewBinding(final QuestionChildFgmt target, View source) {
        this.target = target;

        View view;
        target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
        target.question_child_my_listview = Utils.findRequiredViewAsType(source, R.id.question_child_my_listview, "field 'question_child_my_listview'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.question_child_history, "method 'Clicked'");
        view2131298100 = view;
        // The debouncing listener drops taps that follow another too quickly, so one burst opens
        // one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_child_wrong, "method 'Clicked'");
        view2131298103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_child_collection, "method 'Clicked'");
        view2131298099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionChildFgmt target = this.target;
        // A null target means the binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.load_view = null;
        target.question_child_my_listview = null;

        // Clearing each listener releases the fragment that the anonymous listeners captured.
        view2131298100.setOnClickListener(null);
        view2131298100 = null;
        view2131298103.setOnClickListener(null);
        view2131298103 = null;
        view2131298099.setOnClickListener(null);
        view2131298099 = null;
    }
}
