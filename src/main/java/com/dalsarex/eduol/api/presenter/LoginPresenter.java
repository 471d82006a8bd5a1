/*
 * Runs login and account requests for an ILoginView. Each method subscribes a CommonSubscriber to
 * the matching LoginModel Flowable, registers it with addSubscribe and maps success to a
 * request-specific view callback. Failures of login, forgetPaswword, getUserToken and userDelete
 * all go to the shared mView.onFail, so that callback alone does not tell the view which request
 * failed. getVCode, getWxApibindingNoLogin and sendTokenEncryptDecryptForZKWANNoLogin have
 * dedicated failure callbacks.
 */
package com.dalsarex.eduol.api.presenter;

import android.annotation.SuppressLint;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.dalsarex.eduol.api.model.LoginModel;
import com.dalsarex.eduol.api.view.ILoginView;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.UserToken;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginModel, ILoginView> {

    /**
     * Stores the view and a new LoginModel in the inherited mView and mModel fields used by every
     * request below.
     */
    public LoginPresenter(ILoginView mView) {
        initPresenter(mView, new LoginModel());
    }

    /**
     * The string t is forwarded unchanged to mModel.login together with the options; a successful
     * reply delivers a User to loginSuc.
     */
    @SuppressLint("CheckResult")
    public void login(String t, Map<String, String> options) {
        addSubscribe(mModel.login(t, options).subscribeWith(new CommonSubscriber<User>() {
            @Override
            protected void onSuccess(User user) {
                mView.loginSuc(user);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.onFail(error, errorCode);
            }
        }));
    }

    /**
     * The reply is the model's String, forwarded to getVCodeSuc; failure goes to getVCodeFail
     * rather than the shared onFail.
     */
    @SuppressLint("CheckResult")
    public void getVCode(Map<String, String> options) {
        addSubscribe(mModel.getVCode(options).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                mView.getVCodeSuc(s);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.getVCodeFail(error, errorCode);
            }
        }));
    }

    /**
     * The String result goes to forgetPaswwordSuc, while failure shares mView.onFail with login.
     */
    @SuppressLint("CheckResult")
    public void forgetPaswword(Map<String, String> options) {
        addSubscribe(mModel.forgetPaswword(options).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                mView.forgetPaswwordSuc(s);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.onFail(error, errorCode);
            }
        }));
    }

    /**
     * Takes no options, so whatever this request sends is assembled in LoginModel; the UserToken
     * reaches userTokenSuc.
     */
    @SuppressLint("CheckResult")
    public void getUserToken() {
        addSubscribe(mModel.getUserToken().subscribeWith(new CommonSubscriber<UserToken>() {
            @Override
            protected void onSuccess(UserToken token) {
                mView.userTokenSuc(token);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.onFail(error, errorCode);
            }
        }));
    }

    /**
     * Success passes a String, named token here, to userDeleteSuc; failure shares mView.onFail.
     */
    @SuppressLint("CheckResult")
    public void userDelete(Map<String, String> options) {
        addSubscribe(mModel.userDelete(options).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String token) {
                mView.userDeleteSuc(token);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.onFail(error, errorCode);
            }
        }));
    }

    /**
     * Returns a User like login does, but reports through its own getWxApibindingNoLoginSuc and
     * getWxApibindingNoLoginFail pair.
     */
    @SuppressLint("CheckResult")
    public void getWxApibindingNoLogin(Map<String, String> options) {
        addSubscribe(mModel.getWxApibindingNoLogin(options).subscribeWith(new CommonSubscriber<User>() {
            @Override
            protected void onSuccess(User user) {
                mView.getWxApibindingNoLoginSuc(user);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.getWxApibindingNoLoginFail(error, errorCode);
            }
        }));
    }

    /**
     * Both outcomes have dedicated callbacks, and the String reply is passed on as received.
     */
    @SuppressLint("CheckResult")
    public void sendTokenEncryptDecryptForZKWANNoLogin(Map<String, String> options) {
        addSubscribe(mModel.sendTokenEncryptDecryptForZKWANNoLogin(options).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                mView.sendTokenEncryptDecryptForZKWANNoLoginSuc(s);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.sendTokenEncryptDecryptForZKWANNoLoginFail(error, errorCode);
            }
        }));
    }

}
