/*
 * Binds the layout of LoginBySMSFragment to the fragment. The constructor looks up each required
 * view in source and stores seven of them in the fragment's fields. It also gives eleven views a
 * debouncing click listener that forwards to onViewClicked. Each of those views is kept in a field
 * here so unbind can detach it. unbind reverses the wiring, may run only once, and clears both the
 * fragment's fields and the listeners.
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

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

/**
 * A null target marks bindings that have already been cleared.
 */
public class LoginBySMSFragment_ViewBinding implements Unbinder {
    private LoginBySMSFragment target;

    /**
     * Kept only so unbind can remove listeners; the fragment itself never reads these.
     */
    private View getCodeClickView;
    private View loginClickView;
    private View registerClickView;
    private View wechatClickView;
    private View agreementClickView;
    private View privacyClickView;
    private View backClickView;
    private View wechatTextClickView;
    private View pwdClickView;
    private View phoneClickView;
    private View bgClickView;

    /**
     * findRequiredView throws when the layout lacks an id, and its description text names the
     * missing field or method. The layout must therefore contain every id used here.
     */
    public LoginBySMSFragment_ViewBinding(final LoginBySMSFragment target, View source) {
        this.target = target;

        target.etFgLoginBySmsPhone = Utils.findRequiredViewAsType(source, R.id.et_fg_login_by_sms_phone, "field 'etFgLoginBySmsPhone'", EditText.class);
        target.etFgLoginBySmsCode = Utils.findRequiredViewAsType(source, R.id.et_fg_login_by_sms_code, "field 'etFgLoginBySmsCode'", EditText.class);

        // The get-code view is looked up once, cast to RTextView for the fragment field, and
        // reused for the click listener.
        View getCodeView = Utils.findRequiredView(source, R.id.rtv_fg_login_by_sms_get_code, "field 'rtvFgLoginBySmsGetCode' and method 'onViewClicked'");
        target.rtvFgLoginBySmsGetCode = Utils.castView(getCodeView, R.id.rtv_fg_login_by_sms_get_code, "field 'rtvFgLoginBySmsGetCode'", RTextView.class);
        getCodeClickView = getCodeView;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, which guards every button here against double taps.
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View loginView = Utils.findRequiredView(source, R.id.tv_fg_login_by_sms_login, "field 'tvFgLoginBySmsLogin' and method 'onViewClicked'");
        target.tvFgLoginBySmsLogin = Utils.castView(loginView, R.id.tv_fg_login_by_sms_login, "field 'tvFgLoginBySmsLogin'", TextView.class);
        loginClickView = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View registerView = Utils.findRequiredView(source, R.id.tv_fg_login_by_sms_register, "field 'tvFgLoginBySmsRegister' and method 'onViewClicked'");
        target.tvFgLoginBySmsRegister = Utils.castView(registerView, R.id.tv_fg_login_by_sms_register, "field 'tvFgLoginBySmsRegister'", TextView.class);
        registerClickView = registerView;
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View wechatView = Utils.findRequiredView(source, R.id.iv_fg_login_by_sms_wechat, "field 'ivFgLoginBySmsWechat' and method 'onViewClicked'");
        target.ivFgLoginBySmsWechat = Utils.castView(wechatView, R.id.iv_fg_login_by_sms_wechat, "field 'ivFgLoginBySmsWechat'", ImageView.class);
        wechatClickView = wechatView;
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The checkbox gets no click handler; the fragment only reads its checked state.
        target.ck_private = Utils.findRequiredViewAsType(source, R.id.ck_private, "field 'ck_private'", CheckBox.class);

        // Views that only take clicks have no fragment field, only a local reference here.
        View agreementView = Utils.findRequiredView(source, R.id.tv_login_by_sms_agreement, "method 'onViewClicked'");
        agreementClickView = agreementView;
        agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View privacyView = Utils.findRequiredView(source, R.id.tv_login_by_sms_privacy, "method 'onViewClicked'");
        privacyClickView = privacyView;
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View backView = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backClickView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View wechatTextView = Utils.findRequiredView(source, R.id.tv_login_wechat, "method 'onViewClicked'");
        wechatTextClickView = wechatTextView;
        wechatTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View pwdView = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onViewClicked'");
        pwdClickView = pwdView;
        pwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View phoneView = Utils.findRequiredView(source, R.id.tv_login_phone, "method 'onViewClicked'");
        phoneClickView = phoneView;
        phoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View bgView = Utils.findRequiredView(source, R.id.iv_bg, "method 'onViewClicked'");
        bgClickView = bgView;
        bgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because the first call set target to null; unbind is single-use.
        LoginBySMSFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that any later call hits the guard.
        this.target = null;

        // Nulls the injected fields so the fragment no longer refers to views of a destroyed
        // layout.
        target.etFgLoginBySmsPhone = null;
        target.etFgLoginBySmsCode = null;
        target.rtvFgLoginBySmsGetCode = null;
        target.tvFgLoginBySmsLogin = null;
        target.tvFgLoginBySmsRegister = null;
        target.ivFgLoginBySmsWechat = null;
        target.ck_private = null;

        // Removing listeners drops the anonymous classes that capture the fragment, so these views
        // can no longer keep it reachable.
        getCodeClickView.setOnClickListener(null);
        getCodeClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        registerClickView.setOnClickListener(null);
        registerClickView = null;
        wechatClickView.setOnClickListener(null);
        wechatClickView = null;
        agreementClickView.setOnClickListener(null);
        agreementClickView = null;
        privacyClickView.setOnClickListener(null);
        privacyClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        wechatTextClickView.setOnClickListener(null);
        wechatTextClickView = null;
        pwdClickView.setOnClickListener(null);
        pwdClickView = null;
        phoneClickView.setOnClickListener(null);
        phoneClickView = null;
        bgClickView.setOnClickListener(null);
        bgClickView = null;
    }
}
