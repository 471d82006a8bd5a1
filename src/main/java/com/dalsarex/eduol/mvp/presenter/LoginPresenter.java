/*
 * Handles the login screen's network calls: login, verification codes, password reset, the guest
 * token, account cancellation, getWxApibindingNoLogin and a token encrypt/decrypt request. Each
 * method passes its arguments straight to a LoginModel and subscribes to the result with a
 * CommonSubscriber, which it registers through addSubscribe. That subscriber forwards the outcome
 * to an ILoginView callback. Four requests share the view's single onFail, so that callback alone
 * does not say which of them failed. The other three have their own failure methods.
 */
package com.dalsarex.eduol.mvp.presenter;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.UserToken;
import com.dalsarex.eduol.mvp.model.LoginModel;
import com.dalsarex.eduol.mvp.view.ILoginView;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginModel, ILoginView> {
    public LoginPresenter(ILoginView mView) {
        initPresenter(mView,new LoginModel());
    }

    /**
     * 登录
     *
     * @param body 登录信息
     */
    public void login(String type, Map<String, String> body) {
        // type and body are forwarded as is. The presenter reads neither of them, so LoginModel
        // decides what they mean.
        addSubscribe(mModel.login(type, body)
                .subscribeWith(new CommonSubscriber<User>() {
                    @Override
                    protected void onSuccess(User loginBean) {
                        mView.loginSuc(loginBean);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // Login failures go to the shared onFail, as do failures of
                        // forgetPaswword, getUserToken and userDelete. getVCode has getVCodeFail
                        // instead.
                        mView.onFail(errorMsg, code);
                    }
                }));
    }

    /**
     * 获取验证码
     *
     * @param body 手机号等信息
     */
    public void getVCode(Map<String, Object> body) {
        // Only this request takes a Map<String, Object> body, so values other than strings can be
        // passed in here.
        addSubscribe(mModel.getVCode(body)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        mView.getVCodeSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getVCodeFail(errorMsg, code);
                    }
                }));
    }

    /**
     * 忘记密码
     *
     * @param body 修改密码所信息
     */
    public void forgetPaswword(Map<String, String> body) {
        addSubscribe(mModel.forgetPaswword(body)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        mView.forgetPaswwordSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.onFail(errorMsg, code);
                    }
                }));
    }

    /**
     * 生成游客 token
     *
     */
    public void getUserToken() {
        // The caller supplies nothing. The model produces the guest token request, and the
        // UserToken it returns goes to userTokenSuc.
        addSubscribe(mModel.getUserToken()
                .subscribeWith(new CommonSubscriber<UserToken>() {
                    @Override
                    protected void onSuccess(UserToken msg) {
                        mView.userTokenSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.onFail(errorMsg, code);
                    }
                }));
    }

    /**
     * 作废账号
     */
    public void userDelete(Map<String, String> body) {
        // Success hands back the raw response string. A failure goes to onFail, so the view sees
        // it exactly as it would see a failed login.
        addSubscribe(mModel.userDelete(body)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        mView.userDeleteSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.onFail(errorMsg, code);
                    }
                }));
    }


    public void getWxApibindingNoLogin(Map<String, String> body) {
        // Success yields a User, just as login does. Failure goes to getWxApibindingNoLoginFail
        // rather than the shared onFail.
        addSubscribe(mModel.getWxApibindingNoLogin(body)
                .subscribeWith(new CommonSubscriber<User>() {
                    @Override
                    protected void onSuccess(User msg) {
                        mView.getWxApibindingNoLoginSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.getWxApibindingNoLoginFail(errorMsg, code);
                    }
                }));
    }

       /**
     * 加密解密
     */
    public void sendTokenEncryptDecryptForZKWANNoLogin(Map<String, String> body) {
        // The returned string reaches the view unchanged, because no encryption or decryption
        // happens in the presenter.
        addSubscribe(mModel.sendTokenEncryptDecryptForZKWANNoLogin(body)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        mView.sendTokenEncryptDecryptForZKWANNoLoginSuc(msg);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.sendTokenEncryptDecryptForZKWANNoLoginFail(errorMsg, code);
                    }
                }));
    }
}
