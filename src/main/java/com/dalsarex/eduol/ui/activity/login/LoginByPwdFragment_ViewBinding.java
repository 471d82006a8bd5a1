/*
 * Connects LoginByPwdFragment to its layout. The constructor finds each required view in source,
 * fills the fragment's view fields, and gives ten views a debouncing listener that forwards to
 * onViewClicked. unbind undoes all of it: it clears the fragment fields, removes every listener
 * and drops its own references. The view fields exist only so unbind can reach the views it gave
 * listeners to.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class LoginByPwdFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes the null check there reject a second call.
     */
    private LoginByPwdFragment target;
    /**
     * Each of these ten fields holds one view that got a click listener, kept only for unbind. The
     * agreement, privacy, back, forget_pwd, login_wechat, login_code and login_phone views have no
     * field in the fragment itself.
     */
    private View view2131299028;
    private View view2131299027;
    private View view2131297289;
    private View view2131299179;
    private View view2131299180;
    private View view2131298907;
    private View view2131299041;
    private View view2131299186;
    private View view2131299183;
    private View view2131299184;

    /**
     * findRequiredView and findRequiredViewAsType throw if the id is missing from source; the
     * description strings name the field or method in that error. The layout must therefore
     * contain every listed id.
     */
    public LoginByPwdFragment_ViewBinding(final LoginByPwdFragment target, View source) {
        this.target = target;
        target.etFgLoginByPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_fg_login_by_pwd_phone, "field 'etFgLoginByPwdPhone'", EditText.class);
        target.etFgLoginByPwdPwd = Utils.findRequiredViewAsType(source, R.id.et_fg_login_by_pwd_pwd, "field 'etFgLoginByPwdPwd'", EditText.class);
        // One lookup serves both purposes: castView checks the view's type for the field, and the
        // same view then gets the listener.
        View view = Utils.findRequiredView(source, R.id.tv_fg_login_by_pwd_login, "field 'tvFgLoginByPwdLogin' and method 'onViewClicked'");
        target.tvFgLoginByPwdLogin = Utils.castView(view, R.id.tv_fg_login_by_pwd_login, "field 'tvFgLoginByPwdLogin'", TextView.class);
        view2131299028 = view;
        // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
        // has handled the current one, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.tv_fg_login_by_pwd_forget, "field 'tvFgLoginByPwdForget' and method 'onViewClicked'");
        target.tvFgLoginByPwdForget = Utils.castView(view, R.id.tv_fg_login_by_pwd_forget, "field 'tvFgLoginByPwdForget'", TextView.class);
        view2131299027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.iv_fg_login_by_pwd_wechat, "field 'ivFgLoginByPwdWechat' and method 'onViewClicked'");
        target.ivFgLoginByPwdWechat = Utils.castView(view, R.id.iv_fg_login_by_pwd_wechat, "field 'ivFgLoginByPwdWechat'", ImageView.class);
        view2131297289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
        // The checkbox gets no listener. onViewClicked only reads its checked state.
        target.ck_private = Utils.findRequiredViewAsType(source, R.id.ck_private, "field 'ck_private'", CheckBox.class);
        // Views bound only for clicks are looked up and stored just in the view fields, never in
        // the fragment.
        view = Utils.findRequiredView(source, R.id.tv_login_by_pwd_agreement, "method 'onViewClicked'");
        view2131299179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.tv_login_by_pwd_privacy, "method 'onViewClicked'");
        view2131299180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view2131298907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
        view2131299041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.tv_login_wechat, "method 'onViewClicked'");
        view2131299186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.tv_login_code, "method 'onViewClicked'");
        view2131299183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.tv_login_phone, "method 'onViewClicked'");
        view2131299184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
    }

    @Override
    public void unbind() {
        // Reads target into a local first, so the fragment fields can still be cleared after
        // this.target is set to null.
        LoginByPwdFragment target = this.target;
        // Throws if unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etFgLoginByPwdPhone = null;
        target.etFgLoginByPwdPwd = null;
        target.tvFgLoginByPwdLogin = null;
        target.tvFgLoginByPwdForget = null;
        target.ivFgLoginByPwdWechat = null;
        target.ck_private = null;
        // Each anonymous listener captures target. Removing them stops views that outlive the
        // fragment from keeping it reachable, and nulling the fields drops this binding's own hold
        // on the views.
        view2131299028.setOnClickListener(null);
        view2131299028 = null;
        view2131299027.setOnClickListener(null);
        view2131299027 = null;
        view2131297289.setOnClickListener(null);
        view2131297289 = null;
        view2131299179.setOnClickListener(null);
        view2131299179 = null;
        view2131299180.setOnClickListener(null);
        view2131299180 = null;
        view2131298907.setOnClickListener(null);
        view2131298907 = null;
        view2131299041.setOnClickListener(null);
        view2131299041 = null;
        view2131299186.setOnClickListener(null);
        view2131299186 = null;
        view2131299183.setOnClickListener(null);
        view2131299183 = null;
        view2131299184.setOnClickListener(null);
        view2131299184 = null;
    }
}
