/*
 * Carries a token and a relogin flag; the flag is fixed at construction, while the token starts
 * null and is filled only through setToken.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok.ck;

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
