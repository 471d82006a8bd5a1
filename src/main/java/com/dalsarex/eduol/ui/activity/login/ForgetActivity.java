/*
 * Drives a password-reset screen where the user requests an SMS code and then submits phone, code
 * and new password through LoginPresenter. onViewClicked routes taps to the code request, the
 * agreement pages or forGetpwd. forGetpwd validates the input, builds a key-sorted map, encrypts
 * it through CommonEncryptionUtils and calls the presenter. The Forget flag and the spinner dialog
 * block resubmission until forgetPaswwordSuc or onFail clears them. A successful code send starts
 * a 60-second countdown on the code button, and onDestroy cancels it.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.mvp.presenter.LoginPresenter;
import com.dalsarex.eduol.mvp.view.ILoginView;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class ForgetActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.iv_forget_back)
    ImageView ivForgetBack;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.et_forget_code)
    EditText etForgetCode;
    @BindView(R.id.rtv_forget_get_code)
    RTextView rtvForgetGetCode;
    @BindView(R.id.et_forget_pwd)
    EditText etforGetpwd;
    @BindView(R.id.tv_forget_reset)
    TextView tvForgetReset;
    @BindView(R.id.tv_forget_to_login)
    TextView tvForgetToLogin;
    @BindView(R.id.tv_forget_agreement)
    TextView tvForgetAgreement;
    @BindView(R.id.ck_private)
    CheckBox checkBox;
    @BindView(R.id.tv_forget_privacy)
    TextView tvForgetPrivacy;
    /**
     * Set true when a reset request is sent and cleared in forgetPaswwordSuc and onFail; while it
     * is true forGetpwd returns early, so repeated taps or Done presses send one request.
     */
    private Boolean Forget = false;
    private SpotsDialog spdialog;
    /**
     * Replaced on each successful code send and cancelled on destroy so its callbacks stop
     * updating the button once the activity is gone.
     */
    private CountDownTimer timer;
    /**
     * Holds the parameters of the last reset request; the code-request branch in onViewClicked
     * builds its own local map of the same name instead.
     */
    private Map<String, Object> pMap = null;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Created once here; forGetpwd shows it and both result callbacks dismiss it.
        spdialog = new SpotsDialog(this, BaseApplication.getApplication().getString(R.string.forget_loading));
        // Pressing Done on the password keyboard hides the keyboard and submits, the same as
        // tapping reset; returning true consumes that action, and any other action returns false
        // so default handling applies.
        etforGetpwd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                forGetpwd();
                return true;
            }
            return false;
        });

    }

    /**
     * Checks run in a fixed order: agreement checkbox, pending-request flag, phone, password, then
     * code length; the first failing check returns without sending anything.
     */
    private void forGetpwd() {
        if (!checkBox.isChecked()) {
            ToastUtils.showShort("请确认勾选我已阅读条款");
            return;
        }
        if (Forget) {
            return;
        }
        String phone = etForgetPhone.getText().toString().trim();
        String newPassword = etforGetpwd.getText().toString().trim();
        String checksms = etForgetCode.getText().toString().trim();
        boolean b = EduolGetUtil.checkIphone(ForgetActivity.this, phone);
        if (!b) {
            return;
        } else {
            b = EduolGetUtil.checkPwd(ForgetActivity.this, newPassword);
            if (!b) return;
        }
        // Only the length is checked locally, so "12345" is rejected here while any six characters
        // go on to the server.
        if (checksms.length() != 6) {
            ToastUtils.showShort("验证码错误！");
            return;
        }
        // The TreeMap with natural string ordering keeps keys sorted as checksms, newPassword,
        // phone, so getEncryptionMap always receives them in the same order.
        pMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        pMap.put("phone", phone);
        pMap.put("newPassword", String.valueOf(newPassword));
        pMap.put("checksms", checksms);
        // Set before the presenter call so a second submit during the pending request is ignored.
        Forget = true;
        mPresenter.forgetPaswword(CommonEncryptionUtils.getEncryptionMap(pMap));
        spdialog.show();


    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void forgetPaswwordSuc(String msg) {
        Forget = false;
        spdialog.dismiss();
        ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.forget_sucess));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void onFail(String msg, int error) {
        if (error == 0 || error == 1003) {
            ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.forget_failure));

        } else {
            ToastUtils.showShort("验证码错误！");
        }
        Forget = false;
        spdialog.dismiss();
    }

    @Override
    public void getVCodeSuc(String msg) {
        ToastUtils.showShort("验证码发送成功,请注意查收");
        rtvForgetGetCode.setTextColor(getResources().getColor(R.color.black));
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                rtvForgetGetCode.setEnabled(false);
                rtvForgetGetCode.setText("还剩" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                rtvForgetGetCode.setEnabled(true);
                rtvForgetGetCode.setText("重新获取");
                rtvForgetGetCode.setTextColor(getResources().getColor(R.color.personal_report_analysis));
            }
        }.start();
    }

    @Override
    public void getVCodeFail(String msg, int code) {
        switch (code) {
            case 0:
                ToastUtils.showShort(getString(R.string.forget_sent_failed));
                break;
            case 1003:
                ToastUtils.showShort("获取验证码失败，请检查手机号是否正确");
                break;
            case 1004:
                ToastUtils.showShort(getString(R.string.forget_sent_often));
                break;
        }

    }

    @OnClick({R.id.iv_forget_back, R.id.tv_forget_to_login, R.id.tv_forget_agreement, R.id.tv_forget_privacy, R.id.rtv_forget_get_code, R.id.tv_forget_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forget_back:
            case R.id.tv_forget_to_login:
                finish();
                break;
            // Only the phone is validated; the map holds the phone and a timestamp in whole
            // seconds (1,234,567,890 ms becomes "1234567") and goes to getVCode without
            // getEncryptionMap.
            case R.id.rtv_forget_get_code:
                String phone = etForgetPhone.getText().toString().trim();
                boolean b = EduolGetUtil.checkIphone(ForgetActivity.this, phone);
                if (!b) return;
                Map<String, Object> pMap = new TreeMap<>(new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareTo(o2);
                    }
                });
                pMap.put("phone", phone);
                pMap.put("timestamp", System.currentTimeMillis() / 1000 + "");
                mPresenter.getVCode(pMap);
                break;
            // Both links open the same web view, each passing its own page through the "Url"
            // extra.
            case R.id.tv_forget_agreement:
                startActivity(new Intent(this, AgreementWebView.class).putExtra("Url", "https://www.school.example/apphtml/userxy.html"));
                break;
            case R.id.tv_forget_privacy:
                startActivity(new Intent(this, AgreementWebView.class).putExtra("Url", "https://www.school.example/apphtml/zkwyszc.html"));
                break;
            case R.id.tv_forget_reset:
                forGetpwd();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
