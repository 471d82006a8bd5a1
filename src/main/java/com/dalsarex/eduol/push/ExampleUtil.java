/*
 * Two static checks: tag or alias text against a character whitelist, and the current network
 * state.
 */
package com.dalsarex.eduol.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/**
 * 推送标签/别名设置用到的工具方法
 */
public class ExampleUtil {

    /**
     * 标签、别名只能由汉字、字母、数字和 _!@#$&*+=.| 组成
     */
    public static boolean isValidTagAndAlias(String s) {
        // Pattern.matches needs the whole string to match, and + needs at least one character. So
        // "" gives false, "a_1" gives true, and null throws NullPointerException.
        return Pattern.matches("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$", s);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both end in false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
