/*
 * Builds the live login request URL from a room id, password, nickname and role.
 */
package com.dalsarex.eduol.talkfun.consts;

import android.net.Uri;

/**
 * 直播相关常量
 */
public class MainConsts {
    /**
     * 直播登录地址，返回 {"code":0,"data":{"access_token":...}}
     */
    private static final String LIVE_LOGIN_URL = "https://live.example/live/login";

    public static String getLiveLogInUrl(String roomId, String password, String nickName, int role) {
        // appendQueryParameter encodes each value, so a nickname containing spaces or & stays one
        // parameter. role 2 becomes role=2.
        return Uri.parse(LIVE_LOGIN_URL).buildUpon()
                .appendQueryParameter("roomid", roomId)
                .appendQueryParameter("password", password)
                .appendQueryParameter("nickname", nickName)
                .appendQueryParameter("role", String.valueOf(role))
                .build().toString();
    }
}
