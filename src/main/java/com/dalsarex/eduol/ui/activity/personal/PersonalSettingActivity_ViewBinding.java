/*
 * Wires PersonalSettingActivity to its layout. The constructor looks up each required view in the
 * source view, stores nine of them in the activity's fields, and gives eleven views a debounced
 * listener that passes the clicked view to Clicks. Each clickable view is also kept in a private
 * field so that unbind can detach its listener. unbind clears the activity's fields and every
 * listener and works once; a second call throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private PersonalSettingActivity target;

    /**
     * This field and the ten View fields below hold the clickable views, because unbind needs them
     * to remove listeners; views without an activity field are kept nowhere else.
     */
    private View view7f0905bf;

    private View view7f0907c7;

    private View view7f0906b5;

    private View view7f09055e;

    private View view7f09067f;

    private View view7f0906b6;

    private View view7f0906b7;

    private View view7f0906ba;

    private View view7f090bd9;

    private View view7f0907ec;

    private View view7f090c54;

    public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.ck_wifi = Utils.findRequiredViewAsType(source, R.id.ck_wifi, "field 'ck_wifi'", CheckBox.class);
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.personl_setting_exit, "field 'personl_setting_exit' and method 'Clicks'");
        target.personl_setting_exit = Utils.castView(view, R.id.personl_setting_exit, "field 'personl_setting_exit'", TextView.class);
        view7f0906ba = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
        // Clicks twice, for example starting two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
        target.version_num = Utils.findRequiredViewAsType(source, R.id.version_num, "field 'version_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_set_up_clear_cache, "field 'llSetUpClearCache' and method 'Clicks'");
        target.llSetUpClearCache = Utils.castView(view, R.id.ll_set_up_clear_cache, "field 'llSetUpClearCache'", LinearLayout.class);
        view7f09055e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_set_up_clear_cache, "field 'tvCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personal_setting_user_delete, "field 'personal_setting_user_delete' and method 'Clicks'");
        target.personal_setting_user_delete = Utils.castView(view, R.id.personal_setting_user_delete, "field 'personal_setting_user_delete'", RelativeLayout.class);
        view7f0906b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
        target.imgUpdateNotice = Utils.findRequiredViewAsType(source, R.id.img_update_notice, "field 'imgUpdateNotice'", ImageView.class);
        target.ckRecommend = Utils.findRequiredViewAsType(source, R.id.ck_recommend, "field 'ckRecommend'", CheckBox.class);
        // From here on the views serve only Clicks, so the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicks'");
        view7f0905bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_setting_about, "method 'Clicks'");
        view7f0906b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_cooperation, "method 'Clicks'");
        view7f09067f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_setting_download_wifi_all, "method 'Clicks'");
        view7f0906b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_recommend, "method 'Clicks'");
        view7f0907ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'Clicks'");
        view7f0907c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user, "method 'Clicks'");
        view7f090c54 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private, "method 'Clicks'");
        view7f090bd9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalSettingActivity target = this.target;
        // Makes unbind one-shot; a repeated call fails here instead of dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the teardown so that any later call hits the guard above.
        this.target = null;

        // Nulling the activity's fields lets nothing use the views after unbinding.
        target.ck_wifi = null;
        target.main_top_title = null;
        target.personl_setting_exit = null;
        target.version_num = null;
        target.llSetUpClearCache = null;
        target.tvCache = null;
        target.personal_setting_user_delete = null;
        target.imgUpdateNotice = null;
        target.ckRecommend = null;

        // Removing each listener drops the anonymous listener's reference to the activity, and the
        // field is then nulled as well.
        view7f0906ba.setOnClickListener(null);
        view7f0906ba = null;
        view7f09055e.setOnClickListener(null);
        view7f09055e = null;
        view7f0906b7.setOnClickListener(null);
        view7f0906b7 = null;
        view7f0905bf.setOnClickListener(null);
        view7f0905bf = null;
        view7f0906b5.setOnClickListener(null);
        view7f0906b5 = null;
        view7f09067f.setOnClickListener(null);
        view7f09067f = null;
        view7f0906b6.setOnClickListener(null);
        view7f0906b6 = null;
        view7f0907ec.setOnClickListener(null);
        view7f0907ec = null;
        view7f0907c7.setOnClickListener(null);
        view7f0907c7 = null;
        view7f090c54.setOnClickListener(null);
        view7f090c54 = null;
        view7f090bd9.setOnClickListener(null);
        view7f090bd9 = null;
    }
}
