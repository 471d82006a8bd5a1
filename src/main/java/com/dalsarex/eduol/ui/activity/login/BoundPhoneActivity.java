/*
 * Screen that binds a phone number to the openId and unionid passed in the launching intent, using
 * a single input field in two steps. In step 0 the field takes the phone number. Once that number
 * passes the check, it is stored, the field is cleared for the verification code, and the get-code
 * button is shown. Get-code sends the stored number to the presenter, and a successful send starts
 * a 60-second countdown on the button. In step 1 the next button sends the bind request. On
 * success the callback caches the user and token, posts refresh events and opens MainActivity;
 * failure codes become toast messages.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ACache;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.mvp.presenter.LoginPresenter;
import com.dalsarex.eduol.mvp.view.ILoginView;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BoundPhoneActivity extends BaseActivity<LoginPresenter> implements ILoginView {


    @BindView(R.id.et_bound_phone_number)
    EditText etBoundPhoneNumber;
    @BindView(R.id.tv_bound_phone_message)
    TextView tvBoundPhoneMessage;
    @BindView(R.id.rtv_bound_phone_get_code)
    RTextView rtvBoundPhoneGetCode;
    @BindView(R.id.tv_bound_phone_next)
    TextView tvBoundPhoneNext;
    @BindView(R.id.iv_bound_phone_icon)
    ImageView ivBoundPhoneIcon;
    @BindView(R.id.tv_bound_phone_tag)
    TextView tvBoundPhoneTag;
    /**
     * 0 means the field holds the phone number and 1 means it holds the code. It only moves from 0
     * to 1 and is never reset.
     */
    private int state = 0;
    private String openId;
    private String unionid;
    /**
     * Assigned only when the step-0 check passes; both sendMessage and login read it as the phone,
     * because the field is reused for the code afterwards.
     */
    private String phoneNumber;
    /**
     * 验证码倒计时
     */
    private CountDownTimer timer;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bound_phone;
    }

    private void initView() {
        // Read once and passed unchanged into the bind request; they are null if the intent lacks
        // them.
        openId = getIntent().getStringExtra("openId");
        unionid = getIntent().getStringExtra("unionid");

    }

    @OnClick({R.id.rtv_bound_phone_get_code, R.id.tv_bound_phone_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_bound_phone_get_code:
                //验证码。
                sendMessage();
                break;
            case R.id.tv_bound_phone_next:
                if (state == 0) {
                    if (EduolGetUtil.checkIphone(this, etBoundPhoneNumber.getText().toString().trim())) {
                        rtvBoundPhoneGetCode.setVisibility(View.VISIBLE);
                        ivBoundPhoneIcon.setImageResource(R.drawable.icon_login_code);
                        tvBoundPhoneTag.setText("验证码");
                        phoneNumber = etBoundPhoneNumber.getText().toString().trim();
                        // The field is cleared so the code can be typed into the same input, which
                        // is why the phone was copied into phoneNumber first.
                        etBoundPhoneNumber.setText("");
                        etBoundPhoneNumber.setHint("请输入验证码");
                        state = 1;
                    }
                } else {
                    login();
                }
                break;
        }
    }

    private void login() {
        etBoundPhoneNumber.getText().toString().trim();
        EduolGetUtil.getShrotName();
        EduolGetUtil.getChannel(BaseApplication.getApplication(), "JPUSH_CHANNEL");
        //调用微信绑定接口
        Map<String, Object> data = new HashMap<>();
        data.put("openId", openId);
        data.put("account", phoneNumber);
        // In step 1 the field holds the verification code, not the phone.
        data.put("checksms", etBoundPhoneNumber.getText().toString().trim());
        data.put("unionid", unionid);
        data.put("hobby", EduolGetUtil.getShrotName());
        // The channel value plus a fixed suffix, e.g. channel "abc" gives "abc_com.dalsarex.eduol".
        data.put("appType", EduolGetUtil.getChannel(BaseApplication.getApplication(), "JPUSH_CHANNEL") + "_com.dalsarex.eduol");
        // The map is encrypted before the presenter sends it; the outcome returns through
        // getWxApibindingNoLoginSuc or getWxApibindingNoLoginFail.
        mPresenter.getWxApibindingNoLogin(CommonEncryptionUtils.getEncryptionMap(data));
    }

    @Override
    public void getWxApibindingNoLoginSuc(User data) {
        // A null user counts as a failure, with the same generic message as an unknown error code.
        if (data != null) {
            ToastUtils.showShort("登入成功！");
            // Stores the sign token under "userToken" and then the full account, so later screens
            // see the user as logged in.
            ACache.get(this).put("userToken", data.getUserSignToken());
            ACacheUtils.getInstance().setAccount(data);
            // Marks this login as not made by password.
            SharedPreferencesUtil.saveBoolean(this, "LOGIN_TYPE_PASSWORD", false);
            //刷新个人信息
            EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
            //刷新个人信息
            EventBus.getDefault().post(new MessageEvent("WX_BIND", null));
            startActivity(new Intent(this, MainActivity.class));
        } else {
            ToastUtils.showShort("服务器维护中……登入失败！");
        }
    }

    @Override
    public void getWxApibindingNoLoginFail(String data, int code) {
        // Server codes 1003 (wrong code), 1004 (code does not match the phone) and 1005 (no such
        // account) get specific messages; any other code gets the generic failure toast.
        switch (code) {
            case 1003:
                ToastUtils.showShort("验证码错误");
                break;
            case 1004:
                ToastUtils.showShort("验证码与手机号码不匹配");
                break;
            case 1005:
                ToastUtils.showShort("账号不存在");
                break;
            default:
                ToastUtils.showShort("服务器维护中……登入失败！");
                break;
        }

    }

    private void sendMessage() {
        // Disabled at once to stop repeat sends; it is enabled again by the failure callback or
        // when the countdown finishes.
        rtvBoundPhoneGetCode.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        //发送验证码
        params.clear();
        params.put("phone", phoneNumber);
        // Timestamp in whole seconds as a string, e.g. 1234567 ms gives "1234".
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        mPresenter.sendTokenEncryptDecryptForZKWANNoLogin(CommonEncryptionUtils.getEncryptionMap(params));
    }

    @Override
    public void sendTokenEncryptDecryptForZKWANNoLoginSuc(String data) {
        tvBoundPhoneMessage.setText("验证码已发送至"+phoneNumber);
        ToastUtils.showShort("验证码发送成功,请注意查收");
        rtvBoundPhoneGetCode.setTextColor(getResources().getColor(R.color.black));
        // Runs for 60000 ms and ticks every 1000 ms; integer division shows, e.g., 59998 ms left
        // as "还剩59s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                rtvBoundPhoneGetCode.setText("还剩" + (millisUntilFinished / 1000) + "s");

            }

            @Override
            public void onFinish() {
                // After a successful send, this is the only place that enables the button again.
                rtvBoundPhoneGetCode.setEnabled(true);
                rtvBoundPhoneGetCode.setText("重新获取");
                rtvBoundPhoneGetCode.setTextColor(getResources().getColor(R.color.colorGetSMS));
            }
        }.start();
    }

    @Override
    public void sendTokenEncryptDecryptForZKWANNoLoginFail(String data, int code) {
        ToastUtils.showShort("验证码发送失败");
        rtvBoundPhoneGetCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer stays null if no code was ever sent successfully.
        if (timer != null) {
            timer.cancel();
        }
    }


}
