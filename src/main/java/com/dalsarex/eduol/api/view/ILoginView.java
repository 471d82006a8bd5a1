/*
 * Declares login-related view hooks, all with empty default bodies, so implementers override only
 * what they need.
 */
package com.dalsarex.eduol.api.view;

import com.taltevan.base.common.IBaseView;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.UserToken;

public interface ILoginView extends IBaseView {

    /**
     * Shared failure hook. The login, token, delete and forgot-password successes have no Fail
     * method of their own, unlike the Wx binding, code and token encryption pairs.
     */
    default void onFail(String msg, int code) {
    }

    /**
     * 登录
     */
    default void loginSuc(User value) {
    }

    default void userTokenSuc(UserToken value) {
    }

    default void userDeleteSuc(String value) {
    }
    /**获取微信个人信息*/
    default void getWxApibindingNoLoginSuc(User value) {
    }
    default void getWxApibindingNoLoginFail(String msg, int code) {
    }
    /**验证码*/
    default void getVCodeSuc(String value) {
    }
    default void getVCodeFail(String msg, int code) {
    }
    /**忘记密码*/
    default void forgetPaswwordSuc(String value) {
    }
    /**获取zk加密Token*/
    default void sendTokenEncryptDecryptForZKWANNoLoginSuc(String value) {
    }
    default void sendTokenEncryptDecryptForZKWANNoLoginFail(String msg, int code) {
    }
}
