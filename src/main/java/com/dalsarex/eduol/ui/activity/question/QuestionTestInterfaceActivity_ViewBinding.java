/*
 * Binds the activity's TextView fields and its click handler by view id, and undoes both on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor fills each field and gives tif_istest, tif_btstart and main_top_back a
 * DebouncingOnClickListener that forwards to clicked. unbind clears all of it and throws
 * IllegalStateException if called again.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class QuestionTestInterfaceActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null the activity's fields; it is set to null there, which is how a
     * repeated unbind is detected.
     */
    private QuestionTestInterfaceActivity target;

    /**
     * These three views are kept only so unbind can remove their listeners; main_top_back has no
     * activity field, so mainTopBackView is its only reference.
     */
    private View tifIstestView;
    private View tifBtstartView;
    private View mainTopBackView;

    public QuestionTestInterfaceActivity_ViewBinding(QuestionTestInterfaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionTestInterfaceActivity_ViewBinding(final QuestionTestInterfaceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // description string names the field in that error.
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        target.tif_back = Utils.findRequiredViewAsType(source, R.id.tif_back, "field 'tif_back'", TextView.class);
        target.tif_num = Utils.findRequiredViewAsType(source, R.id.tif_num, "field 'tif_num'", TextView.class);
        target.tif_time = Utils.findRequiredViewAsType(source, R.id.tif_time, "field 'tif_time'", TextView.class);
        target.tif_standard = Utils.findRequiredViewAsType(source, R.id.tif_standard, "field 'tif_standard'", TextView.class);
        target.tif_instructions = Utils.findRequiredViewAsType(source, R.id.tif_instructions, "field 'tif_instructions'", TextView.class);
        target.tif_name = Utils.findRequiredViewAsType(source, R.id.tif_name, "field 'tif_name'", TextView.class);
        // One lookup serves both the field cast and the listener, so the field and the click
        // source are the same view.
        View view = Utils.findRequiredView(source, R.id.tif_istest, "field 'tif_istest' and method 'clicked'");
        target.tif_istest = Utils.castView(view, R.id.tif_istest, "field 'tif_istest'", TextView.class);
        tifIstestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tif_btstart, "field 'tif_btstart' and method 'clicked'");
        target.tif_btstart = Utils.castView(view, R.id.tif_btstart, "field 'tif_btstart'", TextView.class);
        tifBtstartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // main_top_back is looked up only for its click, and no activity field receives it.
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
        QuestionTestInterfaceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_top_title = null;
        target.tif_back = null;
        target.tif_num = null;
        target.tif_time = null;
        target.tif_standard = null;
        target.tif_instructions = null;
        target.tif_name = null;
        target.tif_istest = null;
        target.tif_btstart = null;

        // Removing the listeners stops these views from calling clicked on an activity whose
        // fields are now null.
        tifIstestView.setOnClickListener(null);
        tifIstestView = null;
        tifBtstartView.setOnClickListener(null);
        tifBtstartView = null;
        mainTopBackView.setOnClickListener(null);
        mainTopBackView = null;
    }
}
