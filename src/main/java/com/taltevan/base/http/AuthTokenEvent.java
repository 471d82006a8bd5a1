/*
 * Carries a token string and a relogin flag. Only the flag is set at construction, so the token
 * stays null until setToken is called.
 */
package com.taltevan.base.http;

/**
 * token 事件
 */

public class AuthTokenEvent {
    private String token;
    private boolean isNeedRelogin;

    public AuthTokenEvent(boolean isNeedRelogin) {
        this.isNeedRelogin = isNeedRelogin;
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
