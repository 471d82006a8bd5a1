/*
 * Builds and signs login-related requests. login and getUserToken stamp the map with an app marker
 * and a token from EduolGetUtil.getTimeStampToMd5 before calling the password, SMS or token
 * endpoint. getVCode and sendTokenEncryptDecryptForZKWANNoLogin flatten the map into text, append
 * the cached encryptToken, RSA-encrypt the result with a public key and add it as the sign
 * parameter. The other calls forward the caller's map untouched. login, getVCode and
 * sendTokenEncryptDecryptForZKWANNoLogin write into a map the caller passes in.
 */
package com.dalsarex.eduol.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.dalsarex.eduol.api.Api;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.UserToken;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.encryption.RSAUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 登录相关
 *
 */
public class LoginModel extends BaseModel {

    public Flowable<User> login(String type, Map<String, String> map) {

        // A null map is replaced so the fixed fields can always be added; a non-null map is
        // modified in place and keeps these entries afterwards.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("xkwphone", "app");
        // The token is computed on each call rather than cached in this class.
        String timeStampToMd5 = EduolGetUtil.getTimeStampToMd5();
        map.put("token", timeStampToMd5);

        // Because it is written as "password".equals(type), a null type selects the SMS branch
        // instead of throwing; any value other than exactly "password" also goes there, and both
        // branches use handleResult(1000).
        if ("password".equals(type)) { //  密码登录

            return RetrofitFactory.getRetrofit().create(Api.class)
                    .passwordLogin(map)
                    .compose(RxSchedulerHepler.handleResult(1000));
        } else {    // 短信登录

            return RetrofitFactory.getRetrofit().create(Api.class)
                    .smsLogin(map)
                    .compose(RxSchedulerHepler.handleResult(1000));
        }
    }


    /**
     * 获取登录验证码  不需要登录
     */
    public Flowable<String> getVCode(Map<String, String> map) {
        // The signed text begins with this fixed prefix, so editing it changes every signature
        // this method produces.
        String signSource = "sendTokenEncryptDecryptForZKWANNoLogin.do ?";

        // Entries are appended as key=value& in the map's iteration order, so the same parameters
        // can give different signed text in map types with different orderings; a null map throws
        // here.
        for (String key : map.keySet()) {
            signSource = signSource + key + "=" + map.get(key) + "&";
        }

        // The cached encryptToken is appended after the last &, so it is covered by the signature
        // but is not added to the map.
        signSource = signSource + ACacheUtils.getInstance().aCache.getAsString("encryptToken");

        // If encryption throws, the exception is only printed and sign stays null, so a null sign
        // value is put into the map.
        String sign = null;
        try {
            sign = RSAUtils.encryptByPublicKey(signSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sign is added after the text is built, so it is not part of what was signed; reusing the
        // same map for a later call would fold this entry into the next signature.
        map.put("sign", sign);

        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getVCode(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    //获取UserToken
    public Flowable<UserToken> getUserToken() {

        // A fresh map, so getUserToken takes no caller input and sends only these two fields.
        HashMap<String, String> map = new HashMap<>();

        map.put("xkwphone", "app");

        map.put("token", EduolGetUtil.getTimeStampToMd5());

        return RetrofitFactory.getRetrofit().create(Api.class)
                .getUserToken(map)
                .compose(RxSchedulerHepler.handleResult());
    }


    /**
     * 删除用户
     */
    public Flowable<String> userDelete(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .userDelete(map)
                .compose(RxSchedulerHepler.handleResult( ));
    }

    /**
     * 忘记密码  不需要登录
     */
    public Flowable<String> forgetPaswword(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .forgetPaswword(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 查询手机号码是否已经绑定微信  不需要登陆
     */
    public Flowable<User> getWxApibindingNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getWxApibindingNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }


    // 发送加密串接口（不需要登录）
    public Flowable<String> sendTokenEncryptDecryptForZKWANNoLogin(Map<String, String> map) {

        // Uses a different fixed prefix from getVCode; the remaining signing steps are the same.
        String  signSource = "sendTokenEncryptDecryptForAPPNoLogin.do ?";

        for (String key : map.keySet()) {
            signSource = signSource + key + "=" + map.get(key) + "&";
        }

        signSource = signSource + ACacheUtils.getInstance().aCache.getAsString("encryptToken");
        String sign = null;
        try {
            sign = RSAUtils.encryptByPublicKey(signSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in getVCode, a failed encryption leaves sign null, and the reply is converted with
        // handleResult(1) rather than the default.
        map.put("sign", sign);

        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .sendTokenEncryptDecryptForZKWANNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

}
