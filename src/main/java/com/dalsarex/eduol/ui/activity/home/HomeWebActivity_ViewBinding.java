/*
 * Wires HomeWebActivity to its layout by looking up four views by id and storing them in the
 * activity's fields. Clicks on the back and share icons both go to onViewClicked, which tells them
 * apart by view id. The views that carry click listeners are kept here so unbind() can detach
 * those listeners and clear the activity's fields.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class HomeWebActivity_ViewBinding implements Unbinder {
    private HomeWebActivity target;

    private View backClickView;
    private View shareClickView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * layout.
     */
    public HomeWebActivity_ViewBinding(HomeWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeWebActivity_ViewBinding(final HomeWebActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not in the layout, naming both the field and the click method in the
        // message.
        view = Utils.findRequiredView(source, R.id.iv_home_web_back, "field 'ivHomeWebBack' and method 'onViewClicked'");
        target.ivHomeWebBack = Utils.castView(view, R.id.iv_home_web_back, "field 'ivHomeWebBack'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHomeWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_web_title, "field 'tvHomeWebTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_home_web_share, "field 'ivHomeWebShare' and method 'onViewClicked'");
        target.ivHomeWebShare = Utils.castView(view, R.id.iv_home_web_share, "field 'ivHomeWebShare'", ImageView.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlHomeWeb = Utils.findRequiredViewAsType(source, R.id.rl_home_web, "field 'rlHomeWeb'", RelativeLayout.class);
        target.rlHomeWebProgress = Utils.findRequiredViewAsType(source, R.id.rl_home_web_progress, "field 'rlHomeWebProgress'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeWebActivity target = this.target;
        // Clearing target first makes a second unbind() call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHomeWebBack = null;
        target.tvHomeWebTitle = null;
        target.ivHomeWebShare = null;
        target.rlHomeWeb = null;
        target.rlHomeWebProgress = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
    }
}
