/*
 * Receives the WeChat app's callback after an authorization or share request, and turns a
 * successful authorization code into an app login. onCreate hands the launching intent to the
 * shared API object, which calls back onResp. Any error code closes the screen at once, while a
 * login response passes its code to login, which posts it to the server with encrypted parameters.
 * The server's status then decides the outcome: a logged-in user is cached and announced through
 * EventBus, an account without a phone goes to the binding screen, and a deleted account is
 * reported.
 */
package com.dalsarex.eduol.wxapi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ACache;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.WxLoginRsBean;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.login.BoundPhoneActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.json.JsonData;
import com.dalsarex.eduol.util.json.JsonUtils;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();
    // 微信：登录 为 1，分享 为2
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseApplication.mWxApi must already exist before this activity starts; handleIntent
        // dispatches the result to onReq or onResp on this object.
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancel, denial and other failures all close the activity without any message.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) { // 判断结果;
            finish();
        } else {
            int type = resp.getType(); // 判断请求类型;
            switch (type) {
                case RETURN_MSG_TYPE_LOGIN:
                    //拿到了微信返回的code,用code登录
                    String code = ((SendAuth.Resp) resp).code;
                    login(code);
                    break;
                case RETURN_MSG_TYPE_SHARE:
                    finish();
                    break;
                default:
                    finish();
                    // 其他类型结束后刷新直播列表
                    EventBusUtils.sendEvent(new MessageEvent("UPDATE_LIVELIST"));
            }
        }
    }

    /**
     * 使用微信登录返回code, 然后通过code 登录;
     *
     * @param code 微信返回的code
     */
    private void login(String code) {
        Map params = new HashMap<>();
        params.put("code", code);
        params.put("appTag", "10040");
        params.put("phoneType", Build.MANUFACTURER);
        params.put("appType", SdkUtls.getUmengChannel() + "_com.dalsarex.eduol");
        // The parameter map is encrypted as a whole before sending; failures reach onFail, which
        // only shows a toast and leaves this activity open.
        RetrofitFactory.getRetrofit().create(Api.class)
                .getWxApiUserInfoNoLogin(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(RxSchedulerHepler.handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String message, int code, boolean isNetError) {
                        ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.logo_failure));
                    }

                    @Override
                    protected void onSuccess(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            // The status read from the response picks the branch; a value other
                            // than 0, 1 or 1005 leaves the activity open with no message.
                            int ret = EduolGetUtil.ReJsonStr(data);
                            if (ret == 0) {
                                String voData = EduolGetUtil.ReJsonVtr(data);
                                User user = (User) new JsonData().jsonToBean(voData, User.class);
                                // If parsing yields no user, nothing is saved and the activity
                                // stays open.
                                if (user != null) {
                                    SPUtils.getInstance().put("islogin", true);
                                    ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.lg_success));
                                    // An empty string is stored when the token is missing, so any
                                    // token previously under that key is replaced rather than
                                    // kept.
                                    if (!StringUtils.isEmpty(user.getUserSignToken())) {
                                        ACache.get(BaseApplication.getApplication()).put("userToken", user.getUserSignToken());
                                    } else {
                                        ACache.get(BaseApplication.getApplication()).put("userToken", "");
                                    }
                                    ACacheUtils.getInstance().setAccount(user);
                                    SharedPreferencesUtil.saveBoolean(WXEntryActivity.this, "LOGIN_TYPE_PASSWORD", false);
                                    // The account and token are stored before these events are
                                    // posted, so handlers of LOGIN_STATE, TO_SYNC, FINISH_LOGIN
                                    // and WX_BIND, sent in that order, can already read them.
                                    EventBus.getDefault().post(
                                            new MessageEvent("LOGIN_STATE", null));
                                    EventBus.getDefault().post(
                                            new MessageEvent("TO_SYNC", null));

                                    // 通知目标界面 更新数据
                                    EventBus.getDefault().post(new MessageEvent("FINISH_LOGIN", null));
                                    // 用户登录成功 发送微信绑定消息
                                    EventBus.getDefault().post(new MessageEvent("WX_BIND", null));
                                    WXEntryActivity.this.finish();
                                    // finish only schedules the close, so this welfare check still
                                    // runs with the logged-in user.
                                    MyUtils.getNewerWelfare(user);
                                }
                            } else if (ret == 1) {
                                //微信没有绑定手机号 请绑定手机
                                /**
                                 * 到注册绑定界面（手机登录注册页）
                                 */
                                WxLoginRsBean wxbean = JsonUtils.deserialize(data, WxLoginRsBean.class);
                                // The whole response is deserialized, and its v part supplies the
                                // openid and unionid passed to the binding screen.
                                WXEntryActivity.this.startActivity(new Intent(WXEntryActivity.this, BoundPhoneActivity.class)
                                        .putExtra("openId", wxbean.getV().getOpenid())
                                        .putExtra("unionid", wxbean.getV().getUnionid()));
                                WXEntryActivity.this.finish();
                            } else if (ret == 1005) { // 从服务器返回的code中获知  (用户已删除)
                                ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.lg_failure_user_delete));
                                WXEntryActivity.this.finish();
                            }
                        } else {
                            ToastUtils.showShort("服务器异常，请稍后尝试");
                        }
                    }
                });
    }
}
