/*
 * Runs phone-number one-key login through the OneKeyLoginManager SDK. It fetches phone info, opens
 * the authorization page, reads a token from the login-button result, exchanges the token with the
 * backend for the phone number, and reports the outcome to a ShanYanCallBack.
 * loginAndRegisterWithPhonenum then posts a phone number to the register-or-login endpoint and
 * stores the returned user's session. The single shared instance keeps the callback in one field,
 * so a new shanYanLogin call replaces the callback that the later stages of an earlier flow will
 * use.
 */
package com.dalsarex.eduol.util.ui;

import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ACache;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 闪验的相关操作
 */

public class ShanYanLoginUtil {
    /**
     * Set by shanYanLogin and read by dataProcessing and getPhone; the first two stages use the
     * callback parameter instead.
     */
    private ShanYanCallBack callBack;
    private static ShanYanLoginUtil instance;

    /**
     * Created on first call; every later call returns the same object and so shares its callBack
     * field.
     */
    public static ShanYanLoginUtil getInstance() {
        if (instance == null)
            instance = new ShanYanLoginUtil();
        return instance;
    }

    /**
     *闪验登录
     */
    public void shanYanLogin(FragmentActivity activity, ShanYanCallBack callBack) {
        //闪验授权页面的配置信息
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getAuthThemeConfigBuilderFromSp(activity));
        // Stored before getPhoneInfo so the login-button result, handled through dataProcessing,
        // reaches this callback.
        this.callBack = callBack;
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {

                // Only 1022 continues to the authorization page; any other code reports failure
                // with the SDK's result text.
                if (code == 1022) {
                    openLoginAuth(callBack);
                } else {
                    //取号失败
                    callBack.callback(false,result);
                }

            }
        });

    }

    /**
     *失败回调
     */
    private void getShanYanInfoFail(ShanYanCallBack callBack) {
        // Reports failure with null info and does nothing when no callback is set.
        if (callBack != null) {
            callBack.callback(false,null);
        }
    }

    /**
     *拉起授权页
     * @param callBack
     */
    private void openLoginAuth(ShanYanCallBack callBack) {
        // The first listener gets the result of opening the page: any code other than 1000 reports
        // failure, while 1000 leaves the flow waiting for the login button, whose result goes to
        // the second listener.
        OneKeyLoginManager.getInstance().openLoginAuth(true, (i, s) -> {
            if (i != 1000)
                callBack.callback(false,null);

        }, (code, result) -> {
            //登录点击的回调
            dataProcessing(code, result);
        });

    }

    /**
     *点击登录按钮后的回调处理
     * @param code
     * @param result
     */
    private void dataProcessing(int code, String result) {
        // On 1000 the result is parsed as JSON and its "token" is sent on; optString yields ""
        // when the key is missing, and a parse error reports failure. Code 1011 produces no
        // callback at all, and every other code reports failure with the result text.
        if (code == 1000) {
            //取号成功，获取token
            try {
                JSONObject jsonObject = new JSONObject(result);
                String token = jsonObject.optString("token");
                getPhone(token);
            } catch (Exception e) {
                callBack.callback(false,null);
            }
        } else if (code != 1011) {
            //登录失败
            callBack.callback(false,result);
        }
    }

    /**
     *根据token获取手机号
     * @param token
     */
    private void getPhone(String token) {
        // Sends appId and token through CommonEncryptionUtils.getEncryptionMap, and handles the
        // reply through RxSchedulerHepler.handleResult with argument 1.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", BaseApplication.getApplication().getString(R.string.appId));
        params.put("token", token);
        RetrofitFactory.getRetrofit().create(Api.class)
                .flashGetPhoneNoLogin(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(RxSchedulerHepler.handleResult(1))
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        getShanYanInfoFail(callBack);//获取手机号失败
                    }
                    @Override
                    protected void onSuccess(String response) {

                        // Success needs a non-null, non-empty response, which is passed on as
                        // info; anything else reports failure.
                        if (response != null && !"".equals(response)) {
                            if (callBack != null)
                                callBack.callback(true, response);
                        } else {
                            getShanYanInfoFail(callBack);//获取手机号失败
                        }
                    }
                });   //获取手机号接口
    }

    /**
     *手机号登录并注册
     * @param phonenum 手机号
     */
    public void loginAndRegisterWithPhonenum(final Activity context, String phonenum) {
        // Without a network connection the method returns silently, without a toast.
        String deviceToken = MMKVUtils.getInstance().getDeviceToken();
        if (EduolGetUtil.isNetWorkConnected(context)) {

            // Only the length is checked, so any 11-character string is sent; other lengths show a
            // number-error toast.
            if (phonenum != null && phonenum.length() == 11) {

                // The comparator gives natural String order, so keys reach getEncryptionMap
                // sorted: account, appTag, appType, deviceToken, hobby, phoneType, state, tag.
                Map<String, Object> map = new TreeMap<>(new Comparator<String>() {
                    @Override
                    public int compare(String a1, String b1) {

                        return a1.compareTo(b1);
                    }
                });
                map.put("account", phonenum);//传入的手机号
                map.put("state", 4 + "");
                map.put("hobby", EduolGetUtil.getShrotName());

                //渠道
                map.put("tag", "xkw" + BaseApplication.getApplication().getString(R.string.xkw_id));
                map.put("appTag", BaseApplication.getApplication().getString(R.string.xkw_id));
                //设备唯一标识
                map.put("deviceToken", deviceToken);
                map.put("phoneType", android.os.Build.MANUFACTURER);
                map.put("appType", SdkUtls.getUmengChannel() + "_com.dalsarex.eduol");

                RetrofitFactory.getRetrofit()
                        .create(Api.class)
                        .flashRegistLoginNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                        .compose(RxSchedulerHepler.handleResult(1000))
                        .subscribeWith(new CommonSubscriber<User>() {
                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetError) {
                                // 1002 and unlisted codes clear islogin and show a failure toast;
                                // 1005 shows the deleted-user toast and closes the authorization
                                // page without touching islogin.
                                if (code == 1002) {
                                    SPUtils.getInstance().put("islogin", false);
                                    ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.lg_failure));
                                } else if (code == 1005) {
                                    ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.lg_failure_user_delete));
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                } else {
                                    ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.logo_failure));
                                    SPUtils.getInstance().put("islogin", false);
                                }

                            }

                            @Override
                            protected void onSuccess(User user) {
                                //关闭授权页
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                                if (user != null) {

                                    ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.lg_success));
                                    SPUtils.getInstance().put("islogin", true);
                                    // The session token is cached under "userToken", and then the
                                    // account is stored before the LOGIN_STATE and TO_SYNC events
                                    // are posted.
                                    ACache.get(BaseApplication.getApplication()).put("userToken", user.getUserSignToken());
                                    ACacheUtils.getInstance().setAccount(user);
                                    SharedPreferencesUtil.saveBoolean(context, "LOGIN_TYPE_PASSWORD", false);
                                    EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
                                    //同步学习记录
                                    EventBus.getDefault().post(new MessageEvent("TO_SYNC", null));
                                    MyUtils.getNewerWelfare(user);
                                } else {
                                    SPUtils.getInstance().put("islogin", false);
                                    ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.logo_failure));
                                }

                            }
                        });
            } else {
                ToastUtils.showShort(context.getString(R.string.eg_number_error));

            }
        }
    }

    /**
     *闪验结果监听回调
     */
    public interface ShanYanCallBack {
        /**
         * isSuccess is true only when getPhone gets a non-empty response, and info is then that
         * response; on failure, info is either the SDK's result text or null.
         */
        void callback(boolean isSuccess, String info);
    }



}
