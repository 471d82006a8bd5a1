/*
 * Lists the callbacks LoginPresenter reports to, each with an empty default. onFail here receives
 * failures from login, password reset, the guest token and account cancellation.
 */
package com.dalsarex.eduol.mvp.view;

import com.taltevan.base.common.IBaseView;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.UserToken;

public interface ILoginView extends IBaseView {

    // 登录 成功
    default void loginSuc(User data) {
    }

    // 获取数据 失败
    default void onFail(String errorMsg, int code) {
    }

    // 获取验证码 成功
    default void getVCodeSuc(String msg) {
    }

    // 获取验证码 失败
    default void getVCodeFail(String errorMsg, int code) {
    }

    // 忘记密码
    default void forgetPaswwordSuc(String msg) {
    }

    // 获取用户的初始token
    default void userTokenSuc(UserToken msg) {
    }

    // 作废账号
    default void userDeleteSuc(String msg) {
    }

    /**
     * Receives a User, the same type loginSuc gets, so a view can reuse the same User-handling
     * code for both.
     */
    default void getWxApibindingNoLoginSuc(User msg) {
    }

    default void getWxApibindingNoLoginFail(String msg, int code) {
    }

    // 加密解密 成功
    default void sendTokenEncryptDecryptForZKWANNoLoginSuc(String data) {
    }

    // 加密解密 失败
    default void sendTokenEncryptDecryptForZKWANNoLoginFail(String msg, int code) {
    }
}
