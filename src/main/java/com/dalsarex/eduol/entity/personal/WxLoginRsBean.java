/*
 * V sits beside S and wraps openid and unionid as read-only strings. V is null when never filled,
 * so readers check it before calling getOpenid or getUnionid.
 */
package com.dalsarex.eduol.entity.personal;

import java.io.Serializable;

/**
 * 微信登录：未绑定手机号时带回 openid / unionid
 */
public class WxLoginRsBean implements Serializable {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private String openid;
        private String unionid;

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
