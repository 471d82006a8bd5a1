/*
 * Runs the SMS-code login screen. The user enters an 11-digit phone number and taps get-code,
 * which has LoginPresenter send a code. The user then taps login or types the sixth code digit,
 * and either one calls GoLogin, which posts a sorted, encrypted parameter map through
 * mPresenter.login. The presenter answers through the ILoginView callbacks
 * getVCodeSuc/getVCodeFail and loginSuc/onFail; these drive the resend countdown, the loading
 * dialog and the LogGo in-flight flag. The screen also starts WeChat authorization and one-tap
 * phone login, opens the agreement pages, and switches to password login through EventBus, with
 * the terms checkbox gating the login paths.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.ACache;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.mvp.presenter.LoginPresenter;
import com.dalsarex.eduol.mvp.view.ILoginView;
import com.dalsarex.eduol.ui.activity.course.NewerWelfareActivity;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;
import com.dalsarex.eduol.util.ui.ShanYanLoginUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by LoginBySMSFragment_ViewBinding before finishCreateView runs; getPresenter
 * and getLayoutId supply BaseLazyFragment with the presenter and the layout.
 */
public class LoginBySMSFragment extends BaseLazyFragment<LoginPresenter>
        implements ILoginView {
    @BindView(R.id.et_fg_login_by_sms_phone)
    EditText etFgLoginBySmsPhone;
    @BindView(R.id.et_fg_login_by_sms_code)
    EditText etFgLoginBySmsCode;
    @BindView(R.id.rtv_fg_login_by_sms_get_code)
    RTextView rtvFgLoginBySmsGetCode;
    @BindView(R.id.tv_fg_login_by_sms_login)
    TextView tvFgLoginBySmsLogin;
    @BindView(R.id.tv_fg_login_by_sms_register)
    TextView tvFgLoginBySmsRegister;
    @BindView(R.id.iv_fg_login_by_sms_wechat)
    ImageView ivFgLoginBySmsWechat;
    @BindView(R.id.ck_private)
    CheckBox ck_private;

    /**
     * Request parameters of the latest login attempt; GoLogin replaces this with a fresh TreeMap
     * on each attempt that passes checkIphone, so the initial HashMap is never sent.
     */
    private Map<String, Object> pMap = new HashMap<>();
    /**
     * Resend countdown created in getVCodeSuc; kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    private void initView() {
        // Caps the phone field at 11 characters, the same length GoLogin later requires.
        etFgLoginBySmsPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etFgLoginBySmsCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addEditWatch();
    }

    private void addEditWatch() {
        etFgLoginBySmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Auto-submits once the code field holds exactly 6 characters: typing the sixth
                // digit of 123456 calls GoLogin without a tap on login. A pasted 7-character
                // string does not trigger it, and deleting back to 6 triggers it again, so LogGo
                // is what prevents overlapping requests.
                if (s.length() == 6) {
                    GoLogin();
                }
            }
        });
    }


    /**
     * Sends a WeChat authorization request through the app-wide mWxApi; the response is not
     * handled in this class. The same channel activation as in GoLogin runs first when
     * MyUtils.isOppoOrXiaoMi is 1 or 2.
     */
    public void wxLogin() {
        //判断手机渠道，若是小米和OPPO需要先激活该渠道
        if (MyUtils.isOppoOrXiaoMi == 1) {
            MyUtils.initOppoData(mContext);
        } else if (MyUtils.isOppoOrXiaoMi == 2)
            sendXiaoMi();
        if (BaseApplication.mWxApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests profile scope, and the state string is returned with the
            // authorization response so the receiver can tell this request apart from others.
            req.scope = "snsapi_userinfo";
            req.state = "zkw_wx_login";
            BaseApplication.mWxApi.sendReq(req);
        } else {
            showToast("您还未安装微信客户端");
        }
    }

    /**
     * Disables get-code before the request so repeated taps cannot ask for a second code;
     * getVCodeFail or the end of the countdown re-enables it. The timestamp is whole seconds by
     * integer division, e.g. 5,999 ms gives "5".
     */
    private void sendMessage() {
        rtvFgLoginBySmsGetCode.setEnabled(false);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", etFgLoginBySmsPhone.getText().toString().trim());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        mPresenter.getVCode(params);
    }

    /**
     * True while a login request is in flight. GoLogin returns early while it is set, and loginSuc
     * and onFail clear it, so quick taps together with the auto-submit watcher produce one
     * request.
     */
    private Boolean LogGo = false;

    @Override
    public void getVCodeSuc(String msg) {
        showToast("验证码发送成功,请注意查收");
        rtvFgLoginBySmsGetCode.setTextColor(getActivity().getResources().getColor(R.color.black));
        // 启动倒计时
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled again on each tick so the button stays locked for the whole countdown.
                rtvFgLoginBySmsGetCode.setEnabled(false);
                rtvFgLoginBySmsGetCode.setText("还剩" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                rtvFgLoginBySmsGetCode.setEnabled(true);
                rtvFgLoginBySmsGetCode.setText("重新获取");
                rtvFgLoginBySmsGetCode.setTextColor(getActivity().getResources().getColor(R.color.personal_report_analysis));

            }
        }.start();
    }

    @Override

    public void getVCodeFail(String msg, int ServiceCode) {
        showToast("验证码发送失败");
        rtvFgLoginBySmsGetCode.setEnabled(true);
    }

    /**
     * Checks run in a fixed order: empty phone, empty code, unchecked terms, then phone length
     * other than 11. The first failure shows a toast and stops, so with both fields empty only the
     * missing phone is reported.
     */
    private void GoLogin() {

        if (etFgLoginBySmsPhone.getText().toString().trim().isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etFgLoginBySmsCode.getText().toString().trim())) {
            showToast("请输入验证码");
            return;
        }
        if (!ck_private.isChecked()) {
            showToast("请确认勾选我已阅读条款");
            return;
        }

        if (etFgLoginBySmsPhone.getText().toString().trim().length() != 11) {
            ToastUtils.showShort("账号错误");
            return;
        }

        // The channel activation runs on every attempt that passed validation, including one that
        // LogGo then skips.
        if (MyUtils.isOppoOrXiaoMi == 1) {
            MyUtils.initOppoData(mContext);
        } else if (MyUtils.isOppoOrXiaoMi == 2)
            sendXiaoMi();

        hideSoftKeyboard();
        Log.d("TAG", android.os.Build.MANUFACTURER + "GoLogin:111111 " + SdkUtls.getUmengChannel());
        if (LogGo) return;

        String deviceToken = MMKVUtils.getInstance().getDeviceToken();
        Log.d("TAG", EduolGetUtil.getShrotName() + "GoLogin: " + deviceToken);
        String phone = etFgLoginBySmsPhone.getText().toString().trim();
        // checkIphone decides whether anything is sent; LogGo is set only after it accepts the
        // number, so a rejected number leaves the next attempt open.
        if (EduolGetUtil.checkIphone(getActivity(), phone)) {
            LogGo = true;
            // The comparator is plain string order, so the keys reach getEncryptionMap sorted:
            // appTag, appType, deviceToken, hobby, phone, phoneType, smscode, then tag when
            // present.
            pMap = new TreeMap<String, Object>((s1, s2) -> s1.compareTo(s2));
            pMap.put("phone", phone);
            pMap.put("smscode", etFgLoginBySmsCode.getText().toString().trim());
            pMap.put("hobby", EduolGetUtil.getShrotName());
            pMap.put("phoneType", android.os.Build.MANUFACTURER);
            pMap.put("deviceToken", deviceToken);
            // A zkw_id of "-1" sends appTag from xkw_id and no tag at all; otherwise, e.g. zkw_id
            // "12", it sends tag "xkw12" and appTag "12".
            if ("-1".equals(BaseApplication.getApplication().getString(R.string.zkw_id))) {
                pMap.put("appTag", BaseApplication.getApplication().getString(R.string.xkw_id));
            } else {
                pMap.put("tag", "xkw" + BaseApplication.getApplication().getString(R.string.zkw_id));
                pMap.put("appTag", BaseApplication.getApplication().getString(R.string.zkw_id));
            }
            // Channel plus a fixed suffix, e.g. channel "abc" gives "abc_com.dalsarex.eduol".
            pMap.put("appType", SdkUtls.getUmengChannel() + "_com.dalsarex.eduol");
            // The loading dialog shown here is dismissed by loginSuc or onFail.
            showLoading(getResources().getString(R.string.lg_loading));
            mPresenter.login("sms", CommonEncryptionUtils.getEncryptionMap(pMap));
        }
    }

    @Override
    public void loginSuc(User user_Info) {
        // A null user still dismisses loading and clears LogGo, but leaves the screen open with no
        // message.
        if (user_Info != null) {
            ACache.get(getActivity()).put("userToken", user_Info.getUserSignToken());
            showToast(getResources().getString(R.string.lg_success));
            SPUtils.getInstance().put("islogin", true);
            ACacheUtils.getInstance().setAccount(user_Info);
            // Records that this login was not password-based, then posts LOGIN_STATE and TO_SYNC
            // so subscribers elsewhere refresh before the activity closes.
            SharedPreferencesUtil.saveBoolean(getActivity(), "LOGIN_TYPE_PASSWORD", false);
            EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
            EventBus.getDefault().post(new MessageEvent("TO_SYNC", null));
            getActivity().finish();
            MyUtils.getNewerWelfare(user_Info);
        }
        hideLoading();
        LogGo = false;
    }

    private void sendXiaoMi() {
        // Request body comes from MyUtils.sendXiaoMi; bindToLifecycle disposes the stream with the
        // fragment, the call runs on the IO scheduler and the outcome is only logged, so a failure
        // never blocks login.
        RetrofitHelper.getZKWService().xiaomiGlobal(MyUtils.sendXiaoMi(mContext))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    Log.d("TAG", bean.isSuccess() + "OnBannerClick: " + bean.getCode());
                }, e -> {
                    e.printStackTrace();

                    Log.d("TAG", "OnBannerClick: " + e.getMessage());
                });
    }

    @Override
    public void onFail(String mes, int ServiceCode) {
        // Three service codes get fixed messages, and any other code shows the server text mes.
        // Loading and LogGo are reset in every case so the user can try again.
        switch (ServiceCode) {
            case 1005:
                showToast(getString(R.string.lg_failure_user_delete));
                break;
            case 2000:
                showToast("登录失败，验证码错误");
                break;
            case 1002:
                showToast("登录失败，账号不存在");
                break;
            default:
                showToast(mes);
        }
        hideLoading();

        LogGo = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from running after destruction, where it would call
        // getActivity() and set views of a finished screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.iv_fg_login_by_sms_wechat,
            R.id.rtv_fg_login_by_sms_get_code, R.id.tv_fg_login_by_sms_login,
            R.id.tv_fg_login_by_sms_register,
            R.id.tv_login_wechat, R.id.tv_login_by_sms_agreement,
            R.id.tv_login_by_sms_privacy, R.id.tv_back, R.id.tv_login_pwd,
            R.id.tv_login_phone, R.id.iv_bg})
    public void onViewClicked(View view) {
        // Every bound clickable view arrives here. The WeChat and get-code paths check the terms
        // box first, while the login button relies on the check inside GoLogin.
        switch (view.getId()) {
            case R.id.iv_fg_login_by_sms_wechat:
            case R.id.tv_login_wechat:
                if (!ck_private.isChecked()) {
                    ToastUtils.showShort("请确认勾选我已阅读条款");
                    return;
                }
                wxLogin();
                break;
            case R.id.rtv_fg_login_by_sms_get_code:
                if (!ck_private.isChecked()) {
                    ToastUtils.showShort("请确认勾选我已阅读条款");
                    return;
                }
                // A code is requested only when checkIphone accepts the entered number.
                if (EduolGetUtil.checkIphone(getActivity(), etFgLoginBySmsPhone.getText().toString().trim())) {
                    sendMessage();
                }
                break;
            case R.id.tv_fg_login_by_sms_login:
                GoLogin();
                break;
            case R.id.tv_login_by_sms_agreement:
                // Both agreement links open the same web view activity and differ only in the page
                // passed as the Url extra.
                startActivity(new Intent(getActivity(), AgreementWebView.class)
                        .putExtra("Url", "https://www.edu-app.example/apphtml/userxy.html"));
                break;
            case R.id.tv_login_by_sms_privacy:
                startActivity(new Intent(getActivity(), AgreementWebView.class)
                        .putExtra("Url", "https://www.edu-app.example/apphtml/zkwyszc.html"));
                break;
            case R.id.tv_back:
                getActivity().finish();
                break;
            case R.id.tv_login_pwd:
                // The switch to password login is left to whatever subscriber handles this event.
                EventBus.getDefault().post(new MessageEvent("switchLoglinPwd"));
                break;
            case R.id.tv_login_phone:
                ShanYanLoginUtil.getInstance().shanYanLogin(getActivity(), new ShanYanLoginUtil.ShanYanCallBack() {
                    @Override
                    public void callback(boolean loginOnclickSuccess, String information) {
                        // A success flag with a non-empty string means the string is passed on to
                        // log in or register. Otherwise the string is read as JSON, and innerDesc
                        // is shown unless it is empty or "cancel".
                        if (loginOnclickSuccess && !TextUtils.isEmpty(information)) {
                            // 登录注册
                            ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(mContext, information);
                        } else {
                            // 一键登录失败时提示原因，用户取消则不提示
                            try {
                                JSONObject object = new JSONObject(information);
                                if (object.has("innerDesc")) {
                                    String innerDesc = object.optString("innerDesc");
                                    if (!StringUtils.isEmpty(innerDesc)) {
                                        if (!innerDesc.equals("cancel")) {
                                            showToast(innerDesc);
                                        }
                                    }
                                }

                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                break;
            case R.id.iv_bg:
                startActivity(new Intent(getActivity(), NewerWelfareActivity.class));
                break;
        }
    }


    @Override
    public void finishCreateView(Bundle state) {
        // Input setup runs here because this hook comes after the views are bound.
        initView();
    }

    @Override
    protected LoginPresenter getPresenter() {
        // The presenter gets this fragment as its ILoginView, which makes it the target of every
        // getVCode and login callback.
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_by_sm_new;
    }


}
