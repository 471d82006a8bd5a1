/*
 * Password login screen: it checks the account, password and agreement box, then sends an
 * encrypted, key-sorted parameter map to LoginPresenter.login and waits for loginSuc or onFail.
 * The LogGo flag is raised when a request goes out and cleared in both callbacks, so GoLogin never
 * has two password requests open at once. The other buttons go elsewhere: the forget-password
 * screen, the agreement web pages, a WeChat auth request, an EventBus switch to code login, and
 * the ShanYanLoginUtil phone flow. Both the keyboard Done action and the bound click listeners go
 * through onViewClicked.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.MiGlobalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.mvp.presenter.LoginPresenter;
import com.dalsarex.eduol.mvp.view.ILoginView;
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

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginByPwdFragment extends BaseLazyFragment<LoginPresenter> implements ILoginView {
    @BindView(R.id.et_fg_login_by_pwd_phone)
    EditText etFgLoginByPwdPhone;
    @BindView(R.id.et_fg_login_by_pwd_pwd)
    EditText etFgLoginByPwdPwd;
    @BindView(R.id.tv_fg_login_by_pwd_forget)
    TextView tvFgLoginByPwdForget;
    @BindView(R.id.tv_fg_login_by_pwd_login)
    TextView tvFgLoginByPwdLogin;
    @BindView(R.id.iv_fg_login_by_pwd_wechat)
    ImageView ivFgLoginByPwdWechat;
    @BindView(R.id.ck_private)
    CheckBox ck_private;
    /**
     * True from the moment GoLogin sends a request until loginSuc or onFail resets it. While it is
     * true, GoLogin skips the whole request, so repeated taps or Done presses add no second login.
     */
    private Boolean LogGo = false;
    /**
     * Rebuilt on every login attempt that passes the LogGo guard, so it never keeps values from an
     * earlier try.
     */
    private Map<String, Object> pMap = null;

    @Override
    public void finishCreateView(Bundle state) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_by_pwd_new;
    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(this);
    }

    private void initView() {
        // The keyboard Done action goes through onViewClicked, so it runs the same account,
        // agreement and length checks as the login button.
        EduolGetUtil.setEditTextInhibitInputSpace(etFgLoginByPwdPwd);
        // Returning true consumes Done. Any other action returns false and gets the keyboard's
        // default handling.
        etFgLoginByPwdPwd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onViewClicked(tvFgLoginByPwdLogin);
                return true;
            }
            return false;
        });
        // Caps typed or pasted input at 11 characters. Because of this cap, the length check in
        // the login branch only has to reject values that are too short.
        etFgLoginByPwdPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Without this the keyboard may not show a Done key, and the listener above would never
        // see IME_ACTION_DONE.
        etFgLoginByPwdPwd.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @OnClick({R.id.iv_fg_login_by_pwd_wechat, R.id.tv_login_wechat,
            R.id.tv_back, R.id.tv_fg_login_by_pwd_forget, R.id.tv_forget_pwd,
            R.id.tv_fg_login_by_pwd_login, R.id.tv_login_by_pwd_agreement, R.id.tv_login_by_pwd_privacy,
            R.id.tv_login_code, R.id.tv_login_phone})
    public void onViewClicked(View view) {
        // Dispatches on view id. Ids not in the list fall to default and do nothing.
        switch (view.getId()) {
            case R.id.tv_back :
                getActivity().finish();
                break;
            case R.id.tv_fg_login_by_pwd_forget :
            case R.id.tv_forget_pwd :
                startActivity(new Intent(getActivity(), ForgetActivity.class));
                break;
            case R.id.iv_fg_login_by_pwd_wechat :
            case R.id.tv_login_wechat :
                // The WeChat path only checks the agreement box, not the account or password
                // fields.
                if (!ck_private.isChecked()) {
                    ToastUtils.showShort("请确认勾选我已阅读条款");
                    return;
                }
                wxLogin();
                break;
            case R.id.tv_fg_login_by_pwd_login :
                // The checks run in a fixed order: empty account, empty password, agreement box,
                // account length. For example, "1380013800" (10 characters) passes the first three
                // and stops at "account error".
                if (etFgLoginByPwdPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入账号");
                    return;
                }
                if (etFgLoginByPwdPwd.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                if (!ck_private.isChecked()) {
                    ToastUtils.showShort("请确认勾选我已阅读条款");
                    return;
                }
                // Length is measured after trim. An 11-character entry with a leading space trims
                // to 10 and is rejected here.
                if (etFgLoginByPwdPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showShort("账号错误");
                    return;
                }
                hideSoftKeyboard();
                GoLogin();
                break;
            case R.id.tv_login_by_pwd_agreement :
                startActivity(new Intent(getActivity(), AgreementWebView.class)
                        .putExtra("Url", "https://www.study-app.example/apphtml/userxy.html"));
                break;
            case R.id.tv_login_by_pwd_privacy :
                startActivity(new Intent(getActivity(), AgreementWebView.class)
                        .putExtra("Url", "https://www.study-app.example/apphtml/zkwyszc.html"));
                break;
            case R.id.tv_login_code :
                // Only posts the event string; switching to code login is left to whichever
                // subscriber handles "switchLoglinCode".
                EventBus.getDefault().post(new MessageEvent("switchLoglinCode"));
                break;
            case R.id.tv_login_phone :
                // On success with a non-empty number, it hands the number to
                // loginAndRegisterWithPhonenum. Otherwise the same string is parsed as a JSON
                // error: its innerDesc is shown unless it is empty or "cancel", so a user cancel
                // stays silent. Parse failures, including a null string, are only printed.
                ShanYanLoginUtil.getInstance().shanYanLogin(getActivity(), new ShanYanLoginUtil.ShanYanCallBack() {
                    @Override
                    public void callback(boolean isSuccess, String phoneNumber) {
                        if (isSuccess && !TextUtils.isEmpty(phoneNumber)) {
                            ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(mContext, phoneNumber);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(phoneNumber);
                                if (jsonObject.has("innerDesc")) {
                                    String optString = jsonObject.optString("innerDesc");
                                    if (!StringUtils.isEmpty(optString) && !optString.equals("cancel")) {
                                        showToast(optString);
                                    }
                                }
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            default :
                break;
        }
    }

    /**
     * First runs the step picked by MyUtils.isOppoOrXiaoMi (1 calls initOppoData, 2 calls
     * sendXiaoMi; any other value does neither). Then it checks that WeChat is installed and sends
     * a SendAuth request with the userinfo scope.
     */
    public void wxLogin() {
        if (MyUtils.isOppoOrXiaoMi == 1) {
            MyUtils.initOppoData(mContext);
        } else if (MyUtils.isOppoOrXiaoMi == 2) {
            sendXiaoMi();
        }
        // Returns before sendReq, so no auth request is made without the client installed.
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zkw_wx_login";
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Fire-and-forget call. bindToLifecycle ties the subscription to this fragment's lifecycle.
     * Success and failure are only logged, and the calling login flow never waits on the result.
     */
    private void sendXiaoMi() {
        RetrofitHelper.getZKWService()
                .xiaomiGlobal(MyUtils.sendXiaoMi(mContext))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())//网络数据访问在子线程执行
                .observeOn(AndroidSchedulers.mainThread())//更新UI要在UI线程中更新
                .subscribe(
                        (MiGlobalBean successResponeBean) -> {
                            Log.d("TAG", successResponeBean.isSuccess() + "OnBannerClick: " + successResponeBean.getCode());
                        }, (Throwable t) -> {
                            t.printStackTrace();
                            Log.d("TAG", "OnBannerClick: " + t.getMessage());
                        }
                );
    }

    /**
     * Runs the same isOppoOrXiaoMi step as wxLogin, then builds and sends the password request
     * unless one is already pending.
     */
    private void GoLogin() {
        if (MyUtils.isOppoOrXiaoMi == 1) {
            MyUtils.initOppoData(mContext);
        } else if (MyUtils.isOppoOrXiaoMi == 2) {
            sendXiaoMi();
        }
        String device_token = MMKVUtils.getInstance().getDeviceToken();
        Log.d("TAG", "GoLogin: " + device_token);
        if (!LogGo) {
            String password = etFgLoginByPwdPwd.getText().toString().trim();
            String userName = etFgLoginByPwdPhone.getText().toString().trim();
            LogGo = true;
            // The comparator is plain String.compareTo, so keys iterate in sorted order: account,
            // appTag, appType, deviceToken, password, phoneType, tag. That sorted map is what
            // getEncryptionMap receives.
            pMap = new TreeMap<>((xkey, ykey) -> xkey.compareTo(ykey));
            pMap.put("account", userName);
            pMap.put("password", password);
            pMap.put("deviceToken", device_token);// 获取设备码
            // A zkw_id of "-1" switches both tag and appTag to xkw_id. For example, with zkw_id
            // "-1" and xkw_id "5", tag becomes "xkw5" and appTag becomes "5"; with zkw_id "7",
            // they are "xkw7" and "7".
            if (BaseApplication.getApplication().getString(R.string.zkw_id).equals("-1")) {
                pMap.put("tag", "xkw" + BaseApplication.getApplication().getString(R.string.xkw_id));
                pMap.put("appTag", BaseApplication.getApplication().getString(R.string.xkw_id));
            } else {
                pMap.put("tag", "xkw" + BaseApplication.getApplication().getString(R.string.zkw_id));
                pMap.put("appTag", BaseApplication.getApplication().getString(R.string.zkw_id));
            }
            pMap.put("phoneType", Build.MANUFACTURER);
            pMap.put("appType", SdkUtls.getUmengChannel() + "_com.dalsarex.eduol");
            // The loading view shown here is hidden only in loginSuc or onFail.
            showLoading(getResources().getString(R.string.lg_loading));
            mPresenter.login("password", CommonEncryptionUtils.getEncryptionMap(pMap));
        }
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuc(User user_Info) {
        // The loading view is hidden and LogGo reset before the null check, so a null user allows
        // another attempt but shows no message and saves nothing.
        hideLoading();
        LogGo = false;
        if (user_Info != null) {
            showToast(getResources().getString(R.string.lg_success));
            // Saves the login state in order: the islogin flag, the sign token in ACache, the
            // account, and the password-login marker. Only after that are the two events posted,
            // so subscribers see the stored state.
            SPUtils.getInstance().put("islogin", true);
            // 保存
            ACache.get(getActivity()).put("userToken", user_Info.getUserSignToken());
            ACacheUtils.getInstance().setAccount(user_Info);
            SharedPreferencesUtil.saveBoolean(getActivity(), "LOGIN_TYPE_PASSWORD", true);
            EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
            EventBus.getDefault().post(new MessageEvent("TO_SYNC", null));
            // finish only schedules the activity to close, so getNewerWelfare below still runs
            // with the same user.
            mContext.finish();
            MyUtils.getNewerWelfare(user_Info);
        }
    }

    @Override
    public void onFail(String msg, int code) {
        // Codes 1002 and 1005 show fixed string resources; any other code shows the message as
        // given. LogGo is reset after the toast so the user can retry.
        switch (code) {
            case 1002 :
                showToast(getResources().getString(R.string.lg_failure));
                break;
            case 1005 :
                showToast(getString(R.string.lg_failure_user_delete));
                break;
            default :
                showToast(msg);
                break;
        }
        hideLoading();
        LogGo = false;
    }
}
