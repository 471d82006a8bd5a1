/*
 * Binds the challenge list view under the given root to ChallengePaperFgmt's field and clears it
 * on unbind; a second unbind throws because target is already null.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class ChallengePaperFgmt_ViewBinding implements Unbinder {
    private ChallengePaperFgmt target;

    public ChallengePaperFgmt_ViewBinding(ChallengePaperFgmt target, View source) {
        this.target = target;

        // The lookup throws if the layout lacks this id, and the quoted string names the field in
        // the message.
        target.challenge_fmt_listview = Utils.findRequiredViewAsType(source, R.id.challenge_fmt_listview, "field 'challenge_fmt_listview'", ListView.class);
    }

    @Override
    public void unbind() {
        ChallengePaperFgmt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.challenge_fmt_listview = null;
    }
}
