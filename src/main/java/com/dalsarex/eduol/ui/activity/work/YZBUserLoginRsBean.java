/*
 * Holds the login token behind a getter only, in a Serializable class.
 */
package com.dalsarex.eduol.ui.activity.work;

import java.io.Serializable;

/**
 * 就业平台登录
 */
public class YZBUserLoginRsBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
