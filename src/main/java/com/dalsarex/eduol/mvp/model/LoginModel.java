/*
 * Builds login, verification-code, token, account-deletion and password-reset requests for the Api
 * service. Some methods add client and timestamp keys or an RSA signature to the parameters first.
 * Password and SMS login share one entry point, and getVCode and
 * sendTokenEncryptDecryptForZKWANNoLogin sign their maps with the same scheme. getVCode and
 * getUserToken pass their maps through CommonEncryptionUtils before sending. The signing methods
 * read an encryptToken string from ACacheUtils, so that value must be cached beforehand for the
 * signature to include it.
 */
package com.dalsarex.eduol.mvp.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.UserToken;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.encryption.RSAUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel {

    public LoginModel() {
    }

    /**
     * Mutates the caller's map, or a fresh one if null, by adding xkwphone and token. A loginType
     * of "password" picks passwordLogin, and any other value, null included, picks smsLogin; both
     * use handleResult(1000).
     */
    public Flowable<User> login(String loginType, Map<String, String> map) {
        if (map == null) map = new HashMap<>();
        map.put("xkwphone","app");
        map.put("token", EduolGetUtil.getTimeStampToMd5());
        if ("password".equals(loginType)) {
            return RetrofitFactory.getRetrofit().create(Api.class)
                    .passwordLogin(map)
                    .compose(RxSchedulerHepler.handleResult(1000));
        } else {
            return RetrofitFactory.getRetrofit().create(Api.class)
                    .smsLogin(map)
                    .compose(RxSchedulerHepler.handleResult(1000));
        }


    }


    public Flowable<String> getVCode(Map<String, Object> paMap) {
        // The signed text is the literal prefix, then key=value& for each entry in the map's
        // iteration order, then the cached encryptToken. For entries a=1 then b=2 it ends
        // "a=1&b=2&" followed by the token. If encryption throws, the trace is printed and sign is
        // put as null.
        String sb = "sendTokenEncryptDecryptForZKWANNoLogin.do ?" +
                "" +
                "";

        for (String key : paMap.keySet()) {
            sb += (key + "=" + paMap.get(key) + "&");
        }

        sb += ACacheUtils.getInstance().aCache.getAsString("encryptToken");
        String encrypt = null;
        try {
            encrypt = RSAUtils.encryptByPublicKey(sb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sign is added after the text is built, so it is not part of what it signs.
        paMap.put("sign", encrypt);

        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVCode(CommonEncryptionUtils.getEncryptionMap(paMap))
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<UserToken> getUserToken() {
        Map<String,Object> remap=new HashMap<>();
        remap.put("xkwphone","app");
        remap.put("token",EduolGetUtil.getTimeStampToMd5());
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getUserToken(CommonEncryptionUtils.getEncryptionMap(remap))
                .compose(RxSchedulerHepler.handleResult());
    }


    public Flowable<String> userDelete(Map<String,String> requestData){
        return RetrofitFactory.getRetrofit().create(Api.class)
                .userDelete(requestData)
                .compose(RxSchedulerHepler.handleResult());
    }


    public Flowable<String> forgetPaswword(Map<String,String> requestData){
        return RetrofitFactory.getRetrofit().create(Api.class)
                .forgetPaswword(requestData)
                .compose(RxSchedulerHepler.handleResult());
    }

    //微信登陆首先判断是否绑定
    public Flowable<User> getWxApibindingNoLogin(Map<String,String> requestData){
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getWxApibindingNoLogin(requestData)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<String> sendTokenEncryptDecryptForZKWANNoLogin(Map<String, String> map) {
        String sb = "sendTokenEncryptDecryptForAPPNoLogin.do ?" +
                "" +
                "";

        for (String key : map.keySet()) {
            sb += (key + "=" + map.get(key) + "&");
        }
        sb += ACacheUtils.getInstance().aCache.getAsString("encryptToken");
        String encrypt = null;
        try {
            encrypt = RSAUtils.encryptByPublicKey(sb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("sign", encrypt);

        return RetrofitFactory.getRetrofit().create(Api.class)
                .sendTokenEncryptDecryptForZKWANNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

}
