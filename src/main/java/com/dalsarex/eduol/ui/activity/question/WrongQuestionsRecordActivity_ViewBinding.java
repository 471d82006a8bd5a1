/*
 * Binds the wrong-questions record screen's views to its activity's fields and sends taps on the
 * back icon to onViewClicked. The constructor looks up each view by id under the source view and
 * throws if one is missing. unbind reverses that work and may run only once per binding.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;

public class WrongQuestionsRecordActivity_ViewBinding implements Unbinder {
    private WrongQuestionsRecordActivity target;

    private View view2131296613;

    /**
     * The one-argument form uses the window's decor view as the root, so the activity's content
     * view must already be set when this runs.
     */
    public WrongQuestionsRecordActivity_ViewBinding(WrongQuestionsRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WrongQuestionsRecordActivity_ViewBinding(final WrongQuestionsRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the quoted string names the
        // field in that error.
        target.loadView = Utils.findRequiredView(source, R.id.load_view, "field 'loadView'");
        target.tvQuestionsRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_record_title, "field 'tvQuestionsRecordTitle'", TextView.class);
        target.tv_wrong_num = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tv_wrong_num'", TextView.class);
        target.rvQuestionsRecord = Utils.findRequiredViewAsType(source, R.id.rv_questions_record, "field 'rvQuestionsRecord'", RecyclerView.class);
        target.srlQuestionsRecord = Utils.findRequiredViewAsType(source, R.id.srl_questions_record, "field 'srlQuestionsRecord'", SmartRefreshLayout.class);
        // The clickable view is kept in a field so unbind can detach its listener from the same
        // view later.
        view = Utils.findRequiredView(source, R.id.iv_questions_record_back, "method 'onViewClicked'");
        view2131296613 = view;
        // DebouncingOnClickListener drops clicks that follow another too quickly, so a burst of
        // taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WrongQuestionsRecordActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadView = null;
        target.tvQuestionsRecordTitle = null;
        target.tv_wrong_num = null;
        target.rvQuestionsRecord = null;
        target.srlQuestionsRecord = null;

        // Clearing the listener drops the anonymous class, which captured the activity as target.
        view2131296613.setOnClickListener(null);
        view2131296613 = null;
    }
}
