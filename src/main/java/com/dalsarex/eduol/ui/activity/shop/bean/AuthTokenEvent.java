/*
 * Event object that carries a relogin flag, set at construction or later, and a token that stays
 * null until setToken is called.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

public class AuthTokenEvent {
    private boolean isNeedRelogin=false;
    private String token;

    public AuthTokenEvent(boolean needRelogin) {
        this.isNeedRelogin=needRelogin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isNeedRelogin() {
        return isNeedRelogin;
    }

    public void setNeedRelogin(boolean needRelogin) {
        isNeedRelogin = needRelogin;
    }
}
