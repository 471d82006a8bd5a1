/*
 * Connects the reply screen's views to the activity's fields by looking up each id under a root
 * view and casting it to the expected widget type. It also routes taps on the reply button and on
 * the top back button to the activity's clicked method through debounced listeners. The
 * constructor must run after the activity's layout is in place, because every lookup is required
 * and fails when an id is absent. unbind then reverses all of this, and it can run only once.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.img.RoundImageView;
import com.dalsarex.eduol.widget.list.MyListView;

public class QuestionReplyActivity_ViewBinding implements Unbinder {
    private QuestionReplyActivity target;
    /**
     * These two view references exist only so unbind can remove the click listeners attached in
     * the constructor.
     */
    private View replyRpView;
    private View mainTopBackView;

    public QuestionReplyActivity_ViewBinding(QuestionReplyActivity target) {
        // The window's decor view is the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionReplyActivity_ViewBinding(final QuestionReplyActivity target, View source) {
        this.target = target;

        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        target.reply_back = Utils.findRequiredView(source, R.id.reply_back, "field 'reply_back'");
        target.reply_ques = Utils.findRequiredViewAsType(source, R.id.reply_ques, "field 'reply_ques'", EditText.class);
        // reply_rp is looked up once as a plain View so the same instance serves both the field
        // cast and the click listener.
        View replyRpClickView = Utils.findRequiredView(source, R.id.reply_rp, "field 'reply_rp' and method 'clicked'");
        target.reply_rp = Utils.castView(replyRpClickView, R.id.reply_rp, "field 'reply_rp'", TextView.class);
        replyRpView = replyRpClickView;
        replyRpClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // Several fields are bound to ids whose names differ from the field names (the ccommt_*
        // ids), so renaming a field or an id means changing this mapping.
        target.reply_name = Utils.findRequiredViewAsType(source, R.id.ccommt_uname, "field 'reply_name'", TextView.class);
        target.reply_image = Utils.findRequiredViewAsType(source, R.id.ccommt_perimg, "field 'reply_image'", RoundImageView.class);
        target.reply_context = Utils.findRequiredViewAsType(source, R.id.ccommt_context, "field 'reply_context'", TextView.class);
        target.reply_time = Utils.findRequiredViewAsType(source, R.id.ccommt_date, "field 'reply_time'", TextView.class);
        target.waterdrop_listviewo = Utils.findRequiredViewAsType(source, R.id.waterdrop_mylistview_o, "field 'waterdrop_listviewo'", MyListView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LinearLayout.class);
        // main_top_back is bound only for its click and is not stored in any activity field.
        View mainTopBackClickView = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
        mainTopBackView = mainTopBackClickView;
        mainTopBackClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionReplyActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_top_title = null;
        target.reply_back = null;
        target.reply_ques = null;
        target.reply_rp = null;
        target.reply_name = null;
        target.reply_image = null;
        target.reply_context = null;
        target.reply_time = null;
        target.waterdrop_listviewo = null;
        target.like = null;

        // Removing the listeners drops the anonymous listeners' references to the activity held by
        // these views.
        replyRpView.setOnClickListener(null);
        replyRpView = null;
        mainTopBackView.setOnClickListener(null);
        mainTopBackView = null;
    }
}
